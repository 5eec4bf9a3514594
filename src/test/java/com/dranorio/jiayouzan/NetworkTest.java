package com.dranorio.jiayouzan;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NetworkTest extends AppTest {

    private static MainActivity profileTab() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.wode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void profileTabShowsTheUserPostedFor() {
        final MainActivity main = profileTab();
        waitFor(() -> text(main.getWindow().getDecorView(), R.id.name).equals("加油达人"));
        assertEquals("一路向前", text(main.getWindow().getDecorView(), R.id.xixi));
        assertEquals("杭州市", text(main.getWindow().getDecorView(), R.id.city));
    }

    @Test
    public void walletListsTheCouponsOfTheUserAskedFor() {
        final juanbaoActivity wallet = start(juanbaoActivity.class);
        final ListView lv = wallet.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("2", text(wallet.getWindow().getDecorView(), R.id.youhuiquan));
        assertEquals("1", text(wallet.getWindow().getDecorView(), R.id.fenxiangquan));
        TextView title = lv.getAdapter().getView(0, null, lv).findViewById(R.id.title);
        assertEquals("精洗满100减20", title.getText().toString());
    }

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
