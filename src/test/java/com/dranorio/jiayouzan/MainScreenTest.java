/*
 * Checks MainActivity's location handling and its back-key exit. A GPS fix, delivered through
 * Robolectric's LocationManager shadow, must reach the seller search screen. There, sellers are
 * ordered by distance from the fix and place suggestions are limited to the city that
 * ShanghaiGeocoder reports. Destroying the activity must leave no location listeners registered.
 * The back test moves the main looper's virtual clock across the three-second window between
 * presses.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow is installed for every test in this class, so no Geocoder lookup here leaves the JVM.
 */
@Config(shadows = MainScreenTest.ShanghaiGeocoder.class)
public class MainScreenTest extends AppTest {

    /** The device's geocoder, answering every position with one address in Shanghai. */
    @Implements(Geocoder.class)
    public static class ShanghaiGeocoder {
        /**
         * Latitude, longitude and maxResults are all ignored, and the returned list is immutable
         * and always holds exactly one address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("上海市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void locationFixIsKeptAndSentBySearch() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        // A Location built without setTime has time 0, so the fix is stamped with the current
        // clock.
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to every listener registered on lm, which is how
        // MainActivity receives it here.
        shadowOf(lm).simulateLocation(fix);
        settle();

        // the sellers come nearest first from the fix (from the "0" defaults 城西汽车美容 would lead)
        shouzuoActivity search = start(shouzuoActivity.class);
        final ListView list = search.findViewById(R.id.list);
        // The adapter is set after start returns, so the test polls for it instead of asserting at
        // once.
        waitFor(() -> list.getAdapter() != null);
        assertEquals("一鸣真鲜奶吧", text(list.getAdapter().getView(0, null, list), R.id.items));

        // the suggestions are limited to the city of the fix
        ((AutoCompleteTextView) search.findViewById(R.id.editor)).setText("站");
        // Waiting for a count of one also waits out the seller list, which holds more rows.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("上海站", text(list.getAdapter().getView(0, null, list), R.id.dizhi));

        // destroy drives the activity through pause, stop and destroy; the assertion then requires
        // every update listener it registered on lm to be gone.
        screen.destroy();
        assertTrue("no updates after the main screen is gone", shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        MainActivity main = start(MainActivity.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown is called directly instead of dispatching the event, so only the activity's
        // own back handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用程序", toast());
        assertFalse(main.isFinishing());

        // after 3 s the first press is forgotten
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // Clearing the recorded toasts makes the next assertion see only the toast of this second
        // press.
        ShadowToast.reset();
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用程序", toast());
        assertFalse(main.isFinishing());

        // This press falls within the window opened by the previous one, so the activity finishes.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
