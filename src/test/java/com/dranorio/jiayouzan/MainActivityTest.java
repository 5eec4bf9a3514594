/*
 * Drives MainActivity through its bottom tabs. Each click must swap the fragment shown in fl_main
 * and recolour the labels, with the selected tab in #FF7800 and the others in #333333. A second
 * case switches the location service off before launch and checks that the home tab still comes
 * up.
 */
package com.dranorio.jiayouzan;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = start(MainActivity.class);
        assertNotNull(main.findViewById(R.id.homepage_car_iv));
        // A count of one shows the home fragment sits alone in the container at launch rather than
        // stacked on another.
        assertEquals("one home tab", 1, ((ViewGroup) main.findViewById(R.id.fl_main)).getChildCount());
        assertEquals(Color.parseColor("#FF7800"), ((TextView) main.findViewById(R.id.shouye)).getCurrentTextColor());

        main.findViewById(R.id.zhaoxiang).performClick();
        // settle() sits between the click and the lookup so the newly shown fragment's views can
        // be found.
        settle();
        assertNotNull(main.findViewById(R.id.oilFrgament_recyclerview));
        assertEquals(Color.parseColor("#FF7800"), ((TextView) main.findViewById(R.id.zhaoxiang)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) main.findViewById(R.id.shouye)).getCurrentTextColor());

        main.findViewById(R.id.wode).performClick();
        settle();
        assertNotNull(main.findViewById(R.id.qianbao));
        assertEquals(Color.parseColor("#FF7800"), ((TextView) main.findViewById(R.id.wode)).getCurrentTextColor());
    }

    @Test
    public void startsWithLocationSwitchedOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The service must be disabled before start so MainActivity's creation meets it switched
        // off; the assertion below only requires that launch completes and the home view exists.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        MainActivity main = start(MainActivity.class);
        assertNotNull(main.findViewById(R.id.homepage_car_iv));
    }
}
