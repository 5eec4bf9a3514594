/*
 * Checks the seller's coupon screens: the coupon list with its two tabs, the publish form with its
 * date wheels and note editor, and the keeping of a published coupon. The stored id5 selects the
 * seller whose coupons are listed. form builds the publish screen with the flag extra that the two
 * tabs pass, 1 or 2. ask bypasses the app and reads the back-end over HTTP, so a test can check
 * what was stored and not only what a screen shows.
 */
package com.dranorio.jiayouzan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dranorio.jiayouzan.utils.SPUtils;
import com.dranorio.jiayouzan.view.NumericWheelAdapter;
import com.dranorio.jiayouzan.view.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SellerCouponTest extends AppTest {

    private static baocunActivity form(String flag) {
        // The flag extra alone decides which form sections the activity shows.
        return start(baocunActivity.class, new Intent().putExtra("flag", flag));
    }

    private static int color(View v) {
        // The background is read as a ColorDrawable; a view with any other background kind would
        // throw ClassCastException here.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static boolean shown(View root, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both count as hidden.
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private String ask(String path) {
        // The request goes to the in-process back-end on its local port, with a fresh OkHttpClient
        // and none of the app's settings.
        Request r = new Request.Builder().url("http://127.0.0.1:" + backend.port() + path).build();
        // try-with-resources closes the response once its body has been read into a string.
        try (Response res = new OkHttpClient().newCall(r).execute()) {
            return res.body().string();
        } catch (java.io.IOException e) {
            // An IOException is rethrown unchecked, so a failed call fails the test instead of
            // returning an empty string.
            throw new RuntimeException(e);
        }
    }

    @Test
    public void couponManagementListsCouponsAndSwapsTabs() {
        // id5 is the seller id the screen sends; seller 1 has three coupons.
        SPUtils.put(RuntimeEnvironment.getApplication(), "id5", "1");
        youhuanjuanActivity a = start(youhuanjuanActivity.class);
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
        // getView with a null convert view builds row 1 fresh from the adapter, so no laid-out row
        // is needed.
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("打蜡立减15", text(second, R.id.man));
        assertEquals("07-01", text(second, R.id.kaishi));
        assertEquals("10-31", text(second, R.id.jieshu));

        View root = a.getWindow().getDecorView(), fenxiang = a.findViewById(R.id.fenxiang), lin3 = a.findViewById(R.id.lin3);
        // fenxiang and lin3 form a tab pair: clicking one colours it #FF7800, turns the other
        // white and swaps which panel is visible.
        fenxiang.performClick();
        settle(); // its couponPage answer is read
        assertEquals(Color.parseColor("#FF7800"), color(fenxiang));
        assertEquals(Color.WHITE, color(lin3));
        assertTrue(shown(root, R.id.fenxia) && !shown(root, R.id.youhui));
        a.findViewById(R.id.fenxia).performClick();
        // The share panel opens the form with flag 2; the discount panel below opens it with flag
        // 1.
        assertEquals("2", next(a).getStringExtra("flag"));

        lin3.performClick();
        assertEquals(Color.parseColor("#FF7800"), color(lin3));
        assertEquals(Color.WHITE, color(fenxiang));
        assertTrue(shown(root, R.id.youhui) && !shown(root, R.id.fenxia));
        a.findViewById(R.id.youhui).performClick();
        Intent publish = next(a);
        assertEquals(baocunActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("1", publish.getStringExtra("flag"));
    }

    @Test
    public void publishFormShowsTheSectionsOfItsKind() {
        View one = form("1").getWindow().getDecorView();
        assertEquals("优惠券", text(one, R.id.mingcheng));
        // With flag 1 only the youhuanjuan section is visible; flag 2 hides it and shows both
        // share sections.
        assertTrue(shown(one, R.id.youhuanjuan) && !shown(one, R.id.fenxiang2) && !shown(one, R.id.tuiguang2));
        View two = form("2").getWindow().getDecorView();
        assertEquals("分享劵", text(two, R.id.mingcheng));
        assertTrue(!shown(two, R.id.youhuanjuan) && shown(two, R.id.fenxiang2) && shown(two, R.id.tuiguang2));
    }

    @Test
    public void dateDialogWheelsFollowTheMonth() {
        baocunActivity a = form("1");
        a.findViewById(R.id.kaishi).performClick();
        // The dialog appears after the click has been settled, and it is then read as the latest
        // dialog.
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WheelView years = (WheelView) dialog.findViewById(R.id.wheel1);
        WheelView months = (WheelView) dialog.findViewById(R.id.wheel2);
        WheelView days = (WheelView) dialog.findViewById(R.id.wheel3);
        NumericWheelAdapter y = (NumericWheelAdapter) years.getViewAdapter();
        // The year wheel's items begin at 2015, and the wheel opens on the current year.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), y.getItemText(years.getCurrentItem()));
        assertEquals("2015", y.getItemText(0));
        assertEquals(31, days.getViewAdapter().getItemsCount());

        // Month items count from 0, so item 1 is February and item 3 is April. setCurrentItem
        // places the wheel, drag then moves it one item on, and the day wheel's count is checked
        // after each move.
        months.setCurrentItem(0);
        drag(months, 1);
        assertEquals(1, months.getCurrentItem());
        assertEquals(29, days.getViewAdapter().getItemsCount());
        drag(months, 1);
        drag(months, 1);
        assertEquals(3, months.getCurrentItem());
        assertEquals(30, days.getViewAdapter().getItemsCount());
        days.setCurrentItem(29);
        drag(days, 1); // cyclic: past the 30th comes the 1st
        assertEquals(0, days.getCurrentItem());
        // Year item 0 is 2015, so one step on gives 2016.
        years.setCurrentItem(0);
        drag(years, 1);
        assertEquals("2016", y.getItemText(years.getCurrentItem()));

        a.findViewById(R.id.jiesu).performClick();
        // Each date field opens a dialog of its own, so the end date does not reuse the start
        // date's dialog.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void publishedCouponIsKeptWithItsNote() {
        baocunActivity a = form("1");
        // lin6 opens the note editor for a result. The editor is started from the intent that was
        // asked for, and its result is handed back by hand.
        a.findViewById(R.id.lin6).performClick();
        Intent asked = next(a);
        bianjixiangActivity note = start(bianjixiangActivity.class, asked);
        ((EditText) note.findViewById(R.id.editor)).setText("仅限周末");
        note.findViewById(R.id.btn4).performClick();
        shadowOf(a).receiveResult(asked, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        assertEquals("仅限周末", text(a.getWindow().getDecorView(), R.id.shuoming));

        ((EditText) a.findViewById(R.id.quanmingcheng)).setText("新店立减5");
        ((EditText) a.findViewById(R.id.mianzhi)).setText("5");
        ((EditText) a.findViewById(R.id.tiaojian)).setText("50");
        ((EditText) a.findViewById(R.id.renshu)).setText("10");
        // The year is read before picking because the dialog opens on the current year and both
        // stored dates carry it.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Month item 2 with day item 4 is month 3, day 5, shown unpadded as year-3-5. Month item 5
        // with day item 9 is month 6, day 10.
        pick(a, R.id.kaishi, 2, 4);
        pick(a, R.id.jiesu, 5, 9);
        assertEquals(year + "-3-5", text(a.getWindow().getDecorView(), R.id.kaishi));
        // text sends the form. The coupon exists only once the back-end has answered, so the
        // seller's coupons are polled until the new title appears.
        a.findViewById(R.id.text).performClick();
        // The coupon is kept under seller 0, the id the form sends in this test.
        waitFor(() -> ask("/api/seller/coupons?sellerId=0").contains("新店立减5"));
        String kept = ask("/api/seller/couponList?sellerId=0");
        assertTrue(kept.contains("\"introduce\":\"仅限周末\""));
        // The back-end stores days padded as yyyy-MM-dd, so the 3-5 shown on screen is kept as
        // 03-05, and the note is kept as introduce.
        assertTrue(kept.contains("\"startTime\":\"" + year + "-03-05\",\"endTime\":\"" + year + "-06-10\""));
    }

    /** Opens the date dialog of field, turns month and day to the given items and closes it. */
    private static void pick(baocunActivity a, int field, int month, int day) {
        a.findViewById(field).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView) d.findViewById(R.id.wheel2)).setCurrentItem(month);
        ((WheelView) d.findViewById(R.id.wheel3)).setCurrentItem(day);
        // The date is written into the field when the dialog closes, so cancel is enough and no
        // confirm button is needed.
        d.cancel();
        // Idling the main looper runs the queued close handling before the caller reads the field.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void couponManagementShowsTheStoredSeller() {
        // Seller 2 has two coupons of its own, which shows the list follows the stored id5.
        SPUtils.put(RuntimeEnvironment.getApplication(), "id5", "2");
        youhuanjuanActivity a = start(youhuanjuanActivity.class);
        waitForList(a, R.id.lv);
        assertEquals(2, ((ListView) a.findViewById(R.id.lv)).getAdapter().getCount());
        assertEquals("小吃满30减5", text(row(a, R.id.lv, 0), R.id.man));
        // No seller: the back-end refuses both requests and sends no data.
        SPUtils.put(RuntimeEnvironment.getApplication(), "id5", "");
        youhuanjuanActivity none = start(youhuanjuanActivity.class);
        // The share tab's request is sent as well, so settle covers both refused answers before
        // the list is read.
        none.findViewById(R.id.fenxiang).performClick();
        settle();
        // A refused answer never sets the adapter, so not even an empty list is shown.
        assertNull(((ListView) none.findViewById(R.id.lv)).getAdapter());
    }
}
