/*
 * Base for the app's Robolectric tests. Each test gets a fresh back-end with the JVM's HTTP proxy
 * pointed at it, plus location and camera permissions; afterwards the back-end is stopped and
 * shared client caches are cleared. The static helpers all advance the main looper by hand, often
 * with short real sleeps in between, so that network threads can answer before the callbacks they
 * posted are run. Subclasses start activities with start, act through views, wait with waitFor,
 * settle or idleUntil, and read results through toast, next, text and row.
 */
package com.dranorio.jiayouzan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up: a fresh back-end stand-in per test on a free loopback port, reached through the
 * JVM proxy settings (so the app's own urls stay as written), and the manifest's permissions
 * granted as an installer would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server pick any free port, and port() reports the one it took.
        backend = BackendServer.start(0);
        // Only the plain-http proxy properties are set, so only http requests are redirected; they
        // are rewritten at every set-up.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        takeAmapAnswer();
    }

    /**
     * Static, so it survives across test instances in one JVM and the location answer is consumed
     * only once.
     */
    private static boolean amapAnswered;

    /**
     * AMap answers once per JVM (error 13, at 0,0), to whichever client listens when the answer
     * comes, so it could move a later test's home tab to 0,0; it is taken here, before any test.
     */
    protected void takeAmapAnswer() {
        if (amapAnswered) return;
        // The flag is set before waiting, so a timeout does not make every later test wait again.
        amapAnswered = true;
        AMapLocationClient client = new AMapLocationClient(RuntimeEnvironment.getApplication());
        // A one-element array, because the lambda can only capture effectively final locals.
        boolean[] answered = {false};
        client.setLocationListener(location -> answered[0] = true);
        client.startLocation();
        // idleUntil gives up after 40 rounds; if no answer comes, the flag stays false and the
        // test goes on anyway.
        idleUntil(() -> answered[0]);
        // Destroys the client so that it no longer listens in later tests.
        client.onDestroy();
    }

    /** Runs the main looper a second at a time, with short real sleeps, for AMap: up to 40 s or until done. */
    protected static void idleUntil(BooleanSupplier done) {
        // At most 40 rounds of one virtual second plus a 100 ms real sleep: about 4 s of real time
        // and 40 s of looper time.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            sleep(100);
        }
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Evicts pooled connections, so none to the stopped server's port is reused by the next
        // test.
        OkHttpUtils.getClient().connectionPool().evictAll();
        // Glide keeps one engine per JVM: a load whose answer was still queued on the looper when
        // a test ended would hold the same picture in later tests, so each test gets its own.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
        // Also clears the retriever's cached applicationManager, so the next request does not go
        // through a manager tied to the torn-down engine.
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
    }

    /** Runs the main looper, with short real sleeps for the network threads, until done. */
    protected static void waitFor(BooleanSupplier done) {
        // Ten seconds of real time in total; when that runs out, the assertion fails with the
        // message "timed out".
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round sleeps 20 ms for network threads, then runs 50 ms of looper time for the
            // callbacks they posted.
            sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lets pending requests finish when nothing visible is expected to change. */
    protected static void settle() {
        // 25 rounds of a 20 ms sleep and 50 ms of looper time: about half a second real and 1.25 s
        // virtual, with no condition checked.
        for (int i = 0; i < 25; i++) {
            sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Wrapped as unchecked, so callers need no throws clause.
            throw new RuntimeException(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start and resume and makes it visible, so views
        // are laid out before the test touches them.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits until the screen's ListView has its adapter. */
    protected static void waitForList(Activity a, int list) {
        waitFor(() -> ((ListView) a.findViewById(list)).getAdapter() != null);
    }

    /** Row position of the screen's list, as its adapter draws it. */
    protected static View row(Activity a, int list, int position) {
        ListView lv = (ListView) a.findViewById(list);
        // Asks the adapter for a new view with no view to recycle, so off-screen positions can be
        // read too; it is not the row the ListView shows.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** MainActivity switched to its profile tab. */
    protected static MainActivity profileTab() {
        MainActivity main = start(MainActivity.class);
        // settle gives the profile tab's requests time to answer before the caller reads the tab.
        main.findViewById(R.id.wode).performClick();
        settle();
        return main;
    }

    /** Drags the wheel up by rows items, as a finger would. */
    protected static void drag(WheelView wheel, int rows) {
        // Example: with height 300, item height 50 and rows 2, the finger goes from y 150 to y 50.
        float y = wheel.getHeight() / 2f, to = y - rows * wheel.getItemHeight();
        // Down, move and up come at 0, 10 and 20 ms, all at x 10, so the wheel sees a single quick
        // stroke.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, to, 0));
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static Intent next(Activity activity) {
        // Removes and returns the next queued started Intent, so each call sees a different start.
        return shadowOf(activity).getNextStartedActivity();
    }
}
