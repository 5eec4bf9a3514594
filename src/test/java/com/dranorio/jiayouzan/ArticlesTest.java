/*
 * Checks the home article list and its carousel, the detail screen, the popup menu, the scan
 * screen and payment. They run against the per-test back-end or against a second server that
 * answers every request with one fixed body. answerWith points the proxy port at that second
 * server, so from then on every request of the test gets the same body. stopOther shuts that
 * server after each test, and AppTest resets the proxy at the next set-up. Rows are read either
 * from the ListView's laid-out children or from adapter views made on demand.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dranorio.jiayouzan.ZXing.CaptureActivity;
import com.dranorio.jiayouzan.fragment.shouyeFragment;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticlesTest extends AppTest {
    /**
     * Set only by answerWith, and null in tests that use the usual back-end.
     */
    private HttpServer other;

    /** Another back-end, answering every path with body, as a server that differs from the stand-in might. */
    private void answerWith(String body) throws Exception {
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The context "/" matches every path, so any request the app makes gets this body with
        // status 200.
        other.createContext("/", ex -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The length is the byte count of the UTF-8 encoding, not the string length, so
            // Chinese characters are counted correctly.
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        other.start();
        System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
    }

    @After
    public void stopOther() {
        // Tests that never call answerWith leave the field null.
        if (other != null) {
            other.stop(0);
        }
    }

    private static View shouye() {
        MainActivity main = start(MainActivity.class);
        shouyeFragment fragment = new shouyeFragment();
        // The new fragment replaces whatever MainActivity put in fl_main, and commitNow makes its
        // view exist on return.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.fl_main, fragment).commitNow();
        return fragment.getView();
    }

    /** The carousel's pages, once each has its picture from Glide. */
    private static ViewPager loadedPages(View cycle) {
        // The carousel view's first child is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) cycle).getChildAt(0);
        // All pages must be attached, and both the first and the last must carry a Glide drawable;
        // only the two ends are checked for pictures.
        waitFor(() -> pager.getChildCount() == pager.getAdapter().getCount()
                && loaded(pager.getChildAt(0)) && loaded(pager.getChildAt(pager.getChildCount() - 1)));
        return pager;
    }

    private static boolean loaded(View image) {
        // A placeholder or an empty image fails the instanceof, so this is true only after Glide
        // has delivered.
        return ((ImageView) image).getDrawable() instanceof GlideDrawable;
    }

    @Test
    public void homeListsArticlesAndOpensTheTappedOne() throws Exception {
        View home = shouye();
        ListView lv = home.findViewById(R.id.lv);
        // Children appear only after the adapter is set and a layout pass runs on the looper.
        waitFor(() -> lv.getChildCount() > 0);
        View row = lv.getChildAt(0);
        // The back-end's article table holds three rows.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("新店开业，精洗优惠进行中", text(row, R.id.content));
        assertEquals("40.00", text(row, R.id.price));
        assertEquals("精洗满100减20", text(row, R.id.xiche));
        assertEquals("100", text(row, R.id.yuan2));
        assertEquals("20", text(row, R.id.yuan3));
        assertEquals("36", text(row, R.id.zhang));
        assertEquals("100", text(row, R.id.ming));
        assertEquals("2016-12-31", text(row, R.id.jiesu));
        // Each article shows its last comment.
        assertEquals("价格实惠", text(row, R.id.content2));
        assertEquals("2", text(row, R.id.dianzan2));
        // image5 and the carousel load separately, so each is waited on.
        waitFor(() -> loaded(row.findViewById(R.id.image5)));
        assertEquals(2, loadedPages(row.findViewById(R.id.imag)).getAdapter().getCount());

        lv.setSelection(1);
        // setSelection takes effect on a later layout, so the wait makes child 0 the second
        // article.
        waitFor(() -> lv.getFirstVisiblePosition() == 1);
        View row2 = lv.getChildAt(0);
        assertEquals("下次一起去", text(row2, R.id.content2));

        // image4 of the second row opens the detail screen with that article's id, which is 2.
        row2.findViewById(R.id.image4).performClick();
        Intent detail = next((MainActivity) home.getContext());
        assertEquals(xiangqiangActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
    }

    @Test
    public void homeListIsNotDoubledWhenItsViewIsMadeAgain() {
        // The fragment's view context is the hosting MainActivity.
        MainActivity main = (MainActivity) shouye().getContext();
        shouyeFragment fragment = (shouyeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main);
        waitFor(() -> ((ListView) fragment.getView().findViewById(R.id.lv)).getAdapter() != null);
        // Detaching and attaching rebuilds the fragment's view and its load; a count of 3 shows
        // the earlier rows were not appended again.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ListView lv = fragment.getView().findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getAdapter().getCount());
    }

    @Test
    public void homeRowsWithoutCouponOrCommentsShowOnlyTheirOwn() throws Exception {
        // Article 7 has a coupon and one comment; article 8 has neither and an empty images
        // string.
        answerWith("{\"success\":\"true\",\"data\":[{\"id\":7,\"content\":\"有券有评\",\"coupon\":{\"title\":\"洗车券\"},"
                + "\"comments\":[{\"content\":\"不错\"}]},{\"id\":8,\"content\":\"无券无评\",\"images\":\"\"}]}");
        ListView lv = shouye().findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null);
        assertEquals("不错", text(lv.getAdapter().getView(0, null, lv), R.id.content2));
        View second = lv.getAdapter().getView(1, null, lv);
        assertEquals("无券无评", text(second, R.id.content));
        // Without comments or a coupon, content2 and xiche are empty rather than keeping text from
        // another row.
        assertEquals("", text(second, R.id.content2));
        assertEquals("", text(second, R.id.xiche));
    }

    @Test
    public void popupOpensScanPayAndHelp() {
        View home = shouye();
        MainActivity main = (MainActivity) home.getContext();
        home.findViewById(R.id.image).performClick();
        // Takes the latest popup shown anywhere in the app.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // All three items are clicked on the same popup, and each queues a start that next
        // consumes in order.
        pop.getContentView().findViewById(R.id.sao).performClick();
        assertEquals(CaptureActivity.class.getName(), next(main).getComponent().getClassName());
        pop.getContentView().findViewById(R.id.fukuan).performClick();
        assertEquals(shoufukuanActivity.class.getName(), next(main).getComponent().getClassName());
        pop.getContentView().findViewById(R.id.bangzhu).performClick();
        assertEquals(bangzhuActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void scanShowsTheTextOfAQrCodeInAPreviewFrame() throws Exception {
        CaptureActivity scan = start(CaptureActivity.class);
        // The activity's camera field is read by reflection so the test can feed it a preview
        // frame.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode("jiayouzan:seller:1", BarcodeFormat.QR_CODE, 240, 240);
        // NV21 holds a full-size luma plane followed by a half-size chroma plane, so it needs
        // width*height*3/2 bytes; 640x480 gives 460800.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // Setting every byte to 255 makes the luma white; the chroma bytes are left at 255 as
        // well.
        Arrays.fill(nv21, (byte) 255);
        for (int y = 0; y < qr.getHeight(); y++) {
            for (int x = 0; x < qr.getWidth(); x++) {
                if (qr.get(x, y)) {
                    // Only luma bytes are written, with dark modules set to 0 at 200 pixels right
                    // and 100 down, so the 240-pixel code fits only in a preview at least 440 wide
                    // and 340 high.
                    nv21[(y + 100) * size.width + x + 200] = 0;
                }
            }
        }
        // invokePreviewCallback hands the frame straight to the activity's preview callback, so
        // the result is checked right after.
        shadowOf(camera).invokePreviewCallback(nv21);
        assertEquals("jiayouzan:seller:1", text(scan.getWindow().getDecorView(), R.id.result));
    }

    @Test
    public void payFetchesTheOrderAndToastsPayTasksAnswer() {
        shoufukuanActivity pay = start(shoufukuanActivity.class);
        pay.findViewById(R.id.fukuan).performClick();
        // Before any answer is set, the first attempt ends in the failure toast.
        waitFor(() -> "支付失败".equals(toast()));
        // PayResult reads the status out of the SDK's answer: 9000 is paid.
        PayTask.setNextResult("resultStatus={9000};memo={};result={partner=\"2088000000000000\"&success=\"true\"}");
        // The next click gets the status-9000 answer and must report success.
        pay.findViewById(R.id.fukuan).performClick();
        waitFor(() -> "支付成功".equals(toast()));
    }

    @Test
    public void payReportsAFailedOrderAnswer() throws Exception {
        // An order answer whose success is false must end in the failure toast.
        answerWith("{\"success\":\"false\",\"msg\":\"下单失败\"}");
        start(shoufukuanActivity.class).findViewById(R.id.fukuan).performClick();
        waitFor(() -> "支付失败".equals(toast()));
    }

    @Test
    public void detailShowsArticleAndKeepsANewComment() {
        // The id goes in as a String extra, the same form the home list sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), xiangqiangActivity.class).putExtra("id", "3");
        xiangqiangActivity detail = start(xiangqiangActivity.class, intent);
        ListView lv = detail.findViewById(R.id.lv2);
        waitFor(() -> lv.getChildCount() > 0);
        // One row per comment.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("洗得很干净", text(lv.getChildAt(0), R.id.content2));
        // The second comment is made through the adapter, since only child 0 is known to be laid
        // out.
        View second = row(detail, R.id.lv2, 1);
        assertEquals("价格实惠", text(second, R.id.content2));
        waitFor(() -> loaded(second.findViewById(R.id.image5)));
        assertEquals(2, loadedPages(detail.findViewById(R.id.imag)).getAdapter().getCount());

        ((EditText) detail.findViewById(R.id.editor2)).setText("下周再来");
        // The click on text sends the comment; settle is used because nothing on this screen is
        // checked for the change.
        detail.findViewById(R.id.text).performClick();
        settle();

        // A new detail screen fetches the article again; the kept comment is the third row, after
        // the two already there.
        xiangqiangActivity again = start(xiangqiangActivity.class, intent);
        waitForList(again, R.id.lv2);
        View added = row(again, R.id.lv2, 2);
        assertEquals("下周再来", text(added, R.id.content2));
        waitFor(() -> loaded(added.findViewById(R.id.image5)));
    }

    @Test
    public void detailOfAMissingArticleStaysEmpty() {
        // Article 99 does not exist on the back-end.
        xiangqiangActivity detail = start(xiangqiangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), xiangqiangActivity.class).putExtra("id", "99"));
        settle();
        // No adapter is set at all, so the screen stays empty rather than showing zero rows.
        assertNull(((ListView) detail.findViewById(R.id.lv2)).getAdapter());
    }

    @Test
    public void detailOfAnArticleWithoutCommentsHasNoRows() throws Exception {
        // Article 8 exists but has no comments; unlike a missing article, it gets an adapter with
        // zero rows.
        answerWith("{\"success\":\"true\",\"data\":{\"id\":8,\"images\":\"\",\"coupon\":{},\"comments\":[]}}");
        xiangqiangActivity detail = start(xiangqiangActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), xiangqiangActivity.class).putExtra("id", "8"));
        waitForList(detail, R.id.lv2);
        assertEquals(0, ((ListView) detail.findViewById(R.id.lv2)).getAdapter().getCount());
    }
}
