/*
 * Starts MainActivity, waits until the home tab has a price, then hands it a location by calling
 * onLocationChanged directly. Once the distance text changes, it prints the visible view tree, one
 * id: text line per TextView, indented by nesting.
 */
package com.dranorio.jiayouzan;

import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dranorio.jiayouzan.fragment.HomePagerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start here (README): MainActivity under Robolectric against the back-end stand-in.
 * Once AMap has had its one chance to answer, it does the phone's part: the home tab
 * (HomePagerFragment) gets the fix from -Dfix=latitude,longitude (default among the seed's
 * stations and coupons) through onLocationChanged, as the SDK does; then it prints the home tab.
 * Not part of the test run: `mvn -B -q test -Dtest=StartApp`.
 */
public class StartApp extends AppTest {

    /** The app itself takes AMap's one answer here. */
    @Override
    protected void takeAmapAnswer() {
    }

    @Test
    public void start() {
        // Each half of the property is trimmed, so a space after the comma is allowed. A value
        // without a comma makes fix[1] throw ArrayIndexOutOfBoundsException.
        String[] fix = System.getProperty("fix", "30.27,120.15").split(",");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        // The looper runs until a HomePagerFragment shows a price starting with ￥, so the fragment
        // and its first answer exist before the location is set.
        idleUntil(() -> filled(fragments));
        AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(fix[0].trim()));
        location.setLongitude(Double.parseDouble(fix[1].trim()));
        // The home fragment is expected in fl_main; the cast fails if another fragment sits there.
        HomePagerFragment home = (HomePagerFragment) fragments.findFragmentById(R.id.fl_main);
        View top = home.getView();
        // The earlier distance text is kept so the wait below can tell the new distance apart from
        // the one shown before the fix.
        final String before = text(top, R.id.homepage_location_distance_tv);
        home.onLocationChanged(location);
        waitFor(() -> text(top, R.id.homepage_price_tv).startsWith("￥")
                && !text(top, R.id.homepage_location_distance_tv).equals(before));
        System.out.println("==== " + activity.getClass().getSimpleName() + ": home tab at " + fix[0] + "," + fix[1] + " ====");
        print(top, "");
    }

    private static boolean filled(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof HomePagerFragment && fragment.getView() != null
                    && text(fragment.getView(), R.id.homepage_price_tv).startsWith("￥")) {
                return true;
            }
        }
        return false;
    }

    /**
     * An invisible view is skipped together with all its children. Children are indented two more
     * spaces only under a view that has an id, so unnamed layout wrappers add no depth.
     */
    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // getId() > 0 leaves out NO_ID, which is -1, so views without an id get an empty name.
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView) {
            System.out.println(indent + name + ": " + ((TextView) v).getText());
        } else if (v instanceof ImageView && !name.isEmpty()) {
            System.out.println(indent + "[image " + name + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + (name.isEmpty() ? "" : "  "));
            }
        }
    }
}
