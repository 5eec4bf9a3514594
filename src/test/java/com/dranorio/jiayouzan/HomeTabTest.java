/*
 * Tests the home tab's ten coupon blocks, which are filled after a location is fed straight to
 * HomePagerFragment.onLocationChanged. The cases are a failed location, a real one, drags of the
 * car image that ask again, the answer kept in ACache while the back-end is down, the step back
 * from an empty page, and the path from a block to the shop and its rules. Blocks are read as
 * distance|price|seller strings, and "..|..|.." is what an unfilled block shows. publish adds a
 * coupon for seller 1 directly on the back-end, so the next request sees it.
 */
package com.dranorio.jiayouzan;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.dranorio.jiayouzan.fragment.HomePagerFragment;
import com.dranorio.jiayouzan.utils.ACache;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTabTest extends AppTest {
    /**
     * Used both as the log tag and as the ACache key under which the fragment keeps its last
     * answer.
     */
    private static final String TAG = "HomePagerFragment";
    /** Seller 1's place (加油赞洗车中心), where coupons 1-3 are 0 km away. */
    private static final double LAT = 30.2795, LNG = 120.129;
    /**
     * The five first-row blocks come first, then the five second-row blocks; block i reads
     * BLOCKS[i].
     */
    private static final int[] BLOCKS = {R.id.homepage_oneblock_first, R.id.homepage_oneblock_second,
            R.id.homepage_oneblock_third, R.id.homepage_oneblock_fourth, R.id.homepage_oneblock_fivty,
            R.id.homepage_twoblock_first, R.id.homepage_twoblock_second, R.id.homepage_twoblock_third,
            R.id.homepage_twoblock_fourth, R.id.homepage_twoblock_fivty};

    /** The home fragment MainActivity starts with. */
    private static HomePagerFragment home() {
        MainActivity main = start(MainActivity.class);
        // MainActivity puts HomePagerFragment into fl_main during setup.
        return (HomePagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
    }

    private static void fix(HomePagerFragment home, double lat, double lng) {
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        // Calls the listener directly, bypassing AMap, so the test chooses the coordinates.
        home.onLocationChanged(loc);
    }

    /** Block i as "distance|price|seller". */
    private static String block(HomePagerFragment home, int i) {
        View b = home.getView().findViewById(BLOCKS[i]);
        return text(b, R.id.homepage_location_distance_tv) + "|" + text(b, R.id.homepage_price_tv)
                + "|" + text(b, R.id.homepage_gasstation_tv);
    }

    private static String cached() {
        return ACache.get(RuntimeEnvironment.getApplication()).getAsString(TAG);
    }

    @Test
    public void fixLoadsNearestCouponsIntoTheBlocks() {
        HomePagerFragment home = home();
        AMapLocation failed = new AMapLocation("lbs");
        // Error 13 with its message, in the form a location failure is reported.
        failed.setErrorCode(13);
        failed.setErrorInfo("网络定位失败");
        home.onLocationChanged(failed);
        // A failed location still leads to a request, and the first block fills with a distance
        // beginning with 1.
        waitFor(() -> block(home, 0).startsWith("1"));
        // The error code and its info are logged on two lines under TAG.
        assertTrue(ShadowLog.getLogsForTag(TAG).stream().anyMatch(l -> l.msg.contains("错误码: 13\n错误信息: 网络定位失败")));

        fix(home, LAT, LNG);
        waitFor(() -> block(home, 0).startsWith("0.0|"));
        assertTrue(ShadowLog.getLogsForTag(TAG).stream().anyMatch(l -> l.msg.contains("经    度: 120.129")));
        // The fragment also stores the location in MainActivity's static lat and lng.
        assertEquals(LAT, MainActivity.lat, 0);
        assertEquals(LNG, MainActivity.lng, 0);
        // Nearest first: blocks 0 and 2 are seller 1's coupons at 0 km, and block 9, at 4.89 km,
        // is the farthest of the ten.
        assertEquals("0.0|￥20|加油赞洗车中心", block(home, 0));
        assertEquals("0.0|￥10|加油赞洗车中心", block(home, 2));
        assertEquals("4.89|￥6|好运来快餐", block(home, 9));
    }

    private static void drag(View car, int dy) {
        // All three events share one down time from uptimeMillis, so the view treats them as one
        // gesture.
        long t = SystemClock.uptimeMillis();
        // Down at y 300 and up at 300 + dy, so a positive dy drags down and a negative one drags
        // up.
        car.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        car.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 + dy, 0));
        car.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300 + dy, 0));
    }

    /** A coupon seller 1 publishes on the stand-in: it comes right after seller 1's others. */
    private void publish(String money) throws Exception {
        // NO_PROXY with the explicit port reaches the back-end directly instead of going through
        // the proxy properties.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port()
                + "/api/seller/coupon").openConnection(Proxy.NO_PROXY);
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // A form body for seller 1 with the given money; the response must be 200.
            out.write(("sellerId=1&title=t&money=" + money + "&totalNum=5&startTime=2016-6-1&endTime=2016-12-31")
                    .getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void draggingTheCarToALimitAsksAgain() throws Exception {
        HomePagerFragment home = home();
        View car = home.getView().findViewById(R.id.homepage_car_iv);
        fix(home, LAT, LNG);
        waitFor(() -> block(home, 0).startsWith("0.0|"));

        publish("99");
        // A 5-pixel drag asks nothing new, so block 3 still holds the list from before the
        // publish.
        drag(car, 5);
        settle();
        assertEquals("2.36|￥5|老王小吃", block(home, 3));
        // A 2000-pixel drag up reaches a limit and asks again; the new coupon lands in block 3,
        // after seller 1's three others.
        drag(car, -2000);
        waitFor(() -> block(home, 3).equals("0.0|￥99|加油赞洗车中心"));

        publish("77");
        settle();
        // The second coupon follows the first, so after the drag down to the other limit it fills
        // block 4.
        drag(car, 2000);
        waitFor(() -> block(home, 4).equals("0.0|￥77|加油赞洗车中心"));
    }

    @Test
    public void keptAnswerFillsTheBlocksWhenOfflineUntilItExpires() {
        HomePagerFragment first = home();
        fix(first, LAT, LNG);
        // Waits until the fragment has stored its answer under TAG.
        waitFor(() -> cached() != null);
        String kept = cached();

        // With the back-end stopped, the request fails and the kept answer fills the blocks.
        backend.stop();
        HomePagerFragment offline = home();
        fix(offline, LAT, LNG);
        waitFor(() -> block(offline, 0).equals("0.0|￥20|加油赞洗车中心"));

        // Stores the same answer with a 1 s lifetime, and the 1.1 s real sleep lets it expire, so
        // the blocks stay unfilled.
        ACache.get(RuntimeEnvironment.getApplication()).put(TAG, kept, 1);
        sleep(1100);
        HomePagerFragment expired = home();
        fix(expired, LAT, LNG);
        settle();
        assertEquals("..|..|..", block(expired, 0));
    }

    @Test
    public void emptyPageStepsThePageBack() throws Exception {
        HomePagerFragment home = home();
        fix(home, LAT, LNG);
        waitFor(() -> block(home, 0).startsWith("0.0|"));
        // Nothing in the app turns the page; seed 12 coupons: page 2 holds 2, page 3 none.
        Field page = HomePagerFragment.class.getDeclaredField("mPagerNumber");
        page.setAccessible(true);
        // Page 3 is empty, so the first request leaves every block unfilled, and the second, after
        // the fragment steps back, loads page 2.
        page.setInt(home, 3);

        fix(home, LAT, LNG);
        waitFor(() -> block(home, 0).equals("..|..|.."));
        assertEquals("..|..|..", block(home, 9));
        fix(home, LAT, LNG);
        // Page 2 holds two coupons, in blocks 0 and 1, so block 2 stays unfilled.
        waitFor(() -> block(home, 0).startsWith("11"));
        assertEquals("11.12|￥40|途虎养车工场店", block(home, 1));
        assertEquals("..|..|..", block(home, 2));
    }

    @Test
    public void filledBlockLeadsToTheShopAndItsRules() {
        HomePagerFragment home = home();
        fix(home, LAT, LNG);
        waitFor(() -> block(home, 0).startsWith("0.0|"));

        // The fourth block's click opens a dialog naming its seller, and the positive button
        // queues the shop screen.
        home.getView().findViewById(BLOCKS[3]).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("老王小吃", text(dialog.getWindow().getDecorView(), R.id.message));
        dialog.findViewById(R.id.positiveButton).performClick();

        // Starting from the queued Intent passes its extras to the shop screen.
        ShopdiscountActivity shop = start(ShopdiscountActivity.class, next(home.getActivity()));
        assertEquals("示例商家", text(shop.getWindow().getDecorView(), R.id.shop_name_tv));
        assertEquals("示例市示例路1号", text(shop.getWindow().getDecorView(), R.id.shop_adress_tv));
        RecyclerView rows = (RecyclerView) shop.findViewById(R.id.shop_recycl);
        // Ten rows and three pager pages, as the back-end answers for this shop.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(3, ((ViewPager) shop.findViewById(R.id.shop_vp)).getAdapter().getCount());

        // The first row's detail link queues UserRuleActivity, which is started from that Intent
        // in turn.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.shop_detail_tv).performClick();
        UserRuleActivity rule = start(UserRuleActivity.class, next(shop));
        assertEquals(3, ((ViewPager) rule.findViewById(R.id.rule_shop_vp)).getAdapter().getCount());
    }
}
