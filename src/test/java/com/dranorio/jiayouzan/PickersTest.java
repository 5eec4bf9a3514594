/*
 * Covers shouzuoActivity, the seller search and place-suggestion screen, and shijianActivity, a
 * two-date picker built from six WheelViews. The search uses the fix stored under SPUtils keys
 * self_jindu and self_weidu and lists sellers. Typed text switches it to place suggestions. A
 * tapped seller comes back as the "id" extra with result code 1000. The picker returns both dates
 * as intent extras with the same code.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dranorio.jiayouzan.utils.SPUtils;
import com.dranorio.jiayouzan.view.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickersTest extends AppTest {

    @Test
    public void sellerSearchListsSellersSuggestsPlacesAndReturnsTheTappedSeller() {
        Context app = RuntimeEnvironment.getApplication();
        // self_jindu holds the longitude and self_weidu the latitude, matching the fix simulated
        // further down.
        SPUtils.put(app, "self_jindu", "120.129"); // as MainActivity keeps the fix
        SPUtils.put(app, "self_weidu", "30.2795");
        shouzuoActivity search = start(shouzuoActivity.class);
        ListView list = search.findViewById(R.id.list);
        // More than one child means at least two sellers are bound and laid out.
        waitFor(() -> list.getChildCount() > 1);
        assertEquals("加油赞洗车中心", text(list.getChildAt(0), R.id.items));
        assertEquals("西湖区文三路88号", text(list.getChildAt(0), R.id.dizhi));
        assertEquals("老王小吃", text(list.getChildAt(1), R.id.items));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.2795);
        fix.setLongitude(120.129);
        // The same fix is also simulated on the platform LocationManager before any text is typed.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        ((EditText) search.findViewById(R.id.editor)).setText("广州");
        waitFor(() -> list.getAdapter().getCount() == 3 && !ShadowLog.getLogsForTag("WWW").isEmpty());
        // A second wait, because the first row's text can change after the count has already
        // reached three.
        waitFor(() -> "广州塔".equals(text(list.getChildAt(0), R.id.dizhi)));
        assertEquals("广州市", text(list.getChildAt(0), R.id.items));

        shouzuoActivity again = start(shouzuoActivity.class);
        ListView sellers = again.findViewById(R.id.list);
        waitFor(() -> sellers.getChildCount() > 1);
        // Position 1 is the second seller; its id "2" comes back in the result, and the screen
        // finishes.
        sellers.performItemClick(sellers.getChildAt(1), 1, 1);
        assertEquals(1000, shadowOf(again).getResultCode());
        assertEquals("2", shadowOf(again).getResultIntent().getStringExtra("id"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void placeSuggestionsFollowTheLatestKeyAndNameNoSeller() {
        shouzuoActivity search = start(shouzuoActivity.class);
        ListView list = search.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() > 1);
        EditText editor = search.findViewById(R.id.editor);
        // A prefix is typed and settled before the full key, so the answer for the earlier key is
        // already in when the later one is typed.
        editor.setText("广");
        settle();
        editor.setText("广州");
        waitFor(() -> "广州塔".equals(text(list.getChildAt(0), R.id.dizhi)));
        assertEquals(3, list.getAdapter().getCount());
        // A tapped suggestion is a place, not a seller, so the screen does not finish.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(search.isFinishing());
    }

    @Test
    public void dateRangePickerOpensOnToday() {
        shijianActivity picker = start(shijianActivity.class);
        // Confirming at once returns the wheels' starting values, so both years equal the current
        // year.
        picker.findViewById(R.id.queding).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), result.getIntExtra("year", 0));
        assertEquals(now.get(Calendar.YEAR), result.getIntExtra("year2", 0));
    }

    /**
     * The cast assumes a plain colour background; any other drawable throws ClassCastException and
     * fails the test.
     */
    private static int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    @Test
    public void dateRangePickerReturnsBothDatesFromItsWheels() {
        shijianActivity picker = start(shijianActivity.class);
        // Each wheel is reset to row 0 and dragged down by its count. With the year wheels
        // starting at 2015, rows 1 and 2 give 2016 and 2017. The month and day wheels start at 1,
        // so rows 1, 2, 3 and 4 give 2, 3, 4 and 5, matching the expected result.
        int[] ids = {R.id.wheel1, R.id.wheel2, R.id.wheel3, R.id.wheel4, R.id.wheel5, R.id.wheel6};
        int[] rows = {1, 1, 2, 2, 3, 4};
        for (int i = 0; i < ids.length; i++) {
            WheelView wheel = picker.findViewById(ids[i]);
            wheel.setCurrentItem(0);
            drag(wheel, rows[i]);
        }
        // February leaves 29 days on the first date's day wheel.
        assertEquals(29, ((WheelView) picker.findViewById(R.id.wheel3)).getViewAdapter().getItemsCount());

        int on = picker.getResources().getColor(R.color.color12), off = picker.getResources().getColor(R.color.color13);
        // zhou, yue and nian act as one group: the tapped one takes color12 and the others return
        // to color13.
        picker.findViewById(R.id.zhou).performClick();
        assertEquals(on, background(picker.findViewById(R.id.zhou)));
        picker.findViewById(R.id.nian).performClick();
        assertEquals(on, background(picker.findViewById(R.id.nian)));
        assertEquals(off, background(picker.findViewById(R.id.zhou)));
        assertEquals(off, background(picker.findViewById(R.id.yue)));

        // queding sets the result from the six wheels and finishes the picker.
        picker.findViewById(R.id.queding).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(1000, shadowOf(picker).getResultCode());
        int[] got = {result.getIntExtra("year", 0), result.getIntExtra("month", 0), result.getIntExtra("day", 0),
                result.getIntExtra("year2", 0), result.getIntExtra("month2", 0), result.getIntExtra("day2", 0)};
        assertEquals("[2016, 2, 3, 2017, 4, 5]", java.util.Arrays.toString(got));
        assertTrue(picker.isFinishing());
    }
}
