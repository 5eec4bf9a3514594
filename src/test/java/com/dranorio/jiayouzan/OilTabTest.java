/*
 * Exercises the oil-station tab against the test backend. openOilTab hands a fix straight to
 * HomePagerFragment and then switches tabs. rows waits for the station RecyclerView to be bound
 * and lays it out so its children exist. Rows open SitedetailsActivity through the intent the tab
 * fires, sent through parcelled so the station object must survive marshalling. The cases cover
 * distance order, discount badges, pull-to-refresh after a failure, the kept list while the
 * backend is down, picture pages and the grade spinners.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.dranorio.jiayouzan.bean.OilFragmentBean;
import com.dranorio.jiayouzan.fragment.HomePagerFragment;
import com.google.gson.Gson;

import org.junit.Test;

import java.lang.reflect.Field;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class OilTabTest extends AppTest {

    @Test
    public void tabListsStationsNearestTheFix() {
        // Standing on station 4 (秋涛路, no discount); the nearest other is 滨江 (hasDiscount 3).
        RecyclerView list = rows(openOilTab(30.26, 120.195));
        View first = list.getChildAt(0), second = list.getChildAt(1);
        assertEquals("中石化秋涛路加油站", text(first, R.id.oil_stations_name_tv));
        assertEquals("上城区秋涛北路77号", text(first, R.id.oil_adress_tv));
        // The fix coincides with the station, so the distance is zero, shown with one decimal and
        // the unit suffix.
        assertEquals("0.0千米", text(first, R.id.oil_km_tv));
        // The badge is hidden for a station without a discount and shown for the next row, which
        // has one.
        assertEquals(View.GONE, first.findViewById(R.id.oil_discount_select_iv).getVisibility());
        assertEquals("中海油滨江加油站", text(second, R.id.oil_stations_name_tv));
        assertEquals(View.VISIBLE, second.findViewById(R.id.oil_discount_select_iv).getVisibility());
        // All five stations are in the adapter, though only the first two laid-out rows are
        // inspected.
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshAsksAgainAndStopsTheSpinner() throws Exception {
        // The backend stops before the tab opens, so the first load fails.
        backend.stop();
        MainActivity main = openOilTab(30.26, 120.195);
        settle();
        RecyclerView list = (RecyclerView) main.findViewById(R.id.oilFrgament_recyclerview);
        // With the first load failed and no earlier list kept, the fragment never sets an adapter.
        assertNull("nothing kept, nothing bound", list.getAdapter());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.findViewById(R.id.SwipeRefreshLayout);
        // SwipeRefreshLayout has no getter for its listener, so the private mListener field is
        // read by reflection instead of simulating a swipe; a renamed field in the support library
        // breaks this line.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        // The spinner is turned on by hand as a swipe would, so the assertion shows the callback
        // itself turns it off even when the request fails.
        swipe.setRefreshing(true);
        refresh.onRefresh();
        settle();
        assertFalse("a failed pull stops the spinner too", swipe.isRefreshing());

        // A fresh backend takes a free port (0), and http.proxyPort is set to that port before the
        // second pull.
        backend = BackendServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        swipe.setRefreshing(true);
        refresh.onRefresh();
        // These rows can only come from the retried request, so onRefresh issued a new one.
        assertEquals("中石化秋涛路加油站", text(rows(main).getChildAt(0), R.id.oil_stations_name_tv));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void keptListIsShownWhenTheBackEndIsDown() {
        MainActivity main = openOilTab(30.26, 120.195);
        // Called only to wait until the list has loaded once while the backend is still up.
        rows(main);
        backend.stop();
        // Leaving the tab and coming back rebuilds it while the backend is down, so the rows
        // asserted below must come from the list kept after the first load.
        main.findViewById(R.id.shouye).performClick();
        main.findViewById(R.id.zhaoxiang).performClick();
        assertEquals("中石化秋涛路加油站", text(rows(main).getChildAt(0), R.id.oil_stations_name_tv));
    }

    @Test
    public void rowOpensStationDetailsWithItsPictures() {
        // Standing on station 2 (two pictures); next nearest is station 1 (no pictures).
        MainActivity main = openOilTab(30.273, 120.12);
        RecyclerView list = rows(main);
        // The click only fires an intent; next(main) takes it and start launches the details
        // screen with it.
        list.getChildAt(0).findViewById(R.id.oil_btn).performClick();
        SitedetailsActivity two = start(SitedetailsActivity.class, parcelled(next(main)));
        assertEquals("中石油天目山路加油站", text(two, R.id.stations_name_tv));
        assertEquals("西湖区天目山路256号", text(two, R.id.sitedetails_adress_tv));
        // The pager holds one page per picture of the station.
        assertEquals(2, ((ViewPager) two.findViewById(R.id.sitedetails_vp)).getAdapter().getCount());

        list.getChildAt(1).findViewById(R.id.oil_btn).performClick();
        SitedetailsActivity one = start(SitedetailsActivity.class, parcelled(next(main)));
        assertEquals("中石化文三路加油站", text(one, R.id.stations_name_tv));
        assertEquals(3, ((ViewPager) one.findViewById(R.id.sitedetails_vp)).getAdapter().getCount());

        // without a station the layout keeps its defaults; empty picture entries are skipped
        assertEquals("", text(start(SitedetailsActivity.class), R.id.stations_name_tv));
        Bundle bundle = new Bundle();
        // The JSON sets only the image field: three comma-separated slots with an empty middle
        // one, giving two pages. The bean goes into a Bundle under "oil", and that Bundle goes
        // under the "oilfragmentbean" extra.
        bundle.putParcelable("oil", new Gson().fromJson("{\"image\":\"http://192.168.1.9:8080/upload/a.png,,"
                + "http://192.168.1.9:8080/upload/b.png\"}", OilFragmentBean.DataBean.class));
        SitedetailsActivity gaps = start(SitedetailsActivity.class, new Intent().putExtra("oilfragmentbean", bundle));
        assertEquals(2, ((ViewPager) gaps.findViewById(R.id.sitedetails_vp)).getAdapter().getCount());
    }

    @Test
    public void goToOilOpensTheGradeSpinners() {
        MainActivity main = openOilTab(30.273, 120.12);
        rows(main).getChildAt(0).findViewById(R.id.oil_btn).performClick();
        SitedetailsActivity details = start(SitedetailsActivity.class, parcelled(next(main)));
        // Tapping the go-to-oil row fires the next intent, which must target OilStationsActivity.
        details.findViewById(R.id.sitedetails_gotoOil_rl).performClick();
        settle();
        Intent go = next(details);
        assertEquals(OilStationsActivity.class.getName(), go.getComponent().getClassName());
        OilStationsActivity oil = start(OilStationsActivity.class, parcelled(go));
        // Both spinners must list the same five grades in the same order.
        for (int id : new int[]{R.id.goOil_spinner_model, R.id.goOil_spinner_number}) {
            Spinner spinner = (Spinner) oil.findViewById(id);
            StringBuilder grades = new StringBuilder();
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                // With a null convertView, getView inflates a fresh row for each position, so
                // every entry is read even though a spinner shows only one.
                View v = spinner.getAdapter().getView(i, null, spinner);
                grades.append(text(v, R.id.oil_spinner_items_tv)).append(' ');
            }
            assertEquals("90# 93# 97# 92# 95# ", grades.toString());
        }
    }

    /** MainActivity with a location fix handed to its home tab, as AMap would, then the oil tab. */
    private static MainActivity openOilTab(double latitude, double longitude) {
        MainActivity main = start(MainActivity.class);
        AMapLocation loc = new AMapLocation("gps");
        loc.setLatitude(latitude);
        loc.setLongitude(longitude);
        ((HomePagerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_main)).onLocationChanged(loc);
        // Idling runs the work posted by the fix before the tab switch, and again after the click.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.zhaoxiang).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    /** The station list once bound, laid out as on screen. */
    private static RecyclerView rows(MainActivity main) {
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.oilFrgament_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Exact 480×1600 specs make the RecyclerView create and attach its row views; without a
        // measure and layout pass getChildAt would find none.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The intent as another process gets it: written to a Parcel and read back. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        // Writing and reading back means only what the intent marshals reaches the activity;
        // setDataPosition(0) rewinds the parcel, or createFromParcel would start reading at its
        // end.
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /**
     * An activity overload of text, reading the TextView with the given id.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
