/*
 * Stops the backend, then opens the profile tab and the wallet screen and waits until OkHttp has
 * no call running. Both screens must stay open with their defaults: the name field keeps its
 * placeholder and the wallet list never gets an adapter.
 */
package com.dranorio.jiayouzan;

import android.os.Looper;
import android.widget.ListView;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The failure path of the network layer; its GET (wallet) and POST (profile) answers are shown in
 * ProfileTest.
 */
public class NetworkTest extends AppTest {

    @Test
    public void unreachableBackendLeavesTheScreensUpAndUnfilled() {
        backend.stop();
        MainActivity main = profileTab();
        juanbaoActivity wallet = start(juanbaoActivity.class);
        waitFor(() -> OkHttpUtils.getClient().dispatcher().runningCallsCount() == 0);
        settle();
        assertEquals("昵称", text(main.getWindow().getDecorView(), R.id.name));
        assertNull(((ListView) wallet.findViewById(R.id.lv)).getAdapter());
        assertFalse(main.isFinishing() || wallet.isFinishing());
    }
}
