/*
 * Main screen with three tabs: a RadioGroup switches the content of fl_main between fragments and
 * slides an indicator view under the checked tab. onCreate needs the screen width and the
 * FragmentManager before anything else, because the first fragment is shown right away and the
 * indicator position is computed from the width. initview also asks LocationManager for updates.
 * Each fix is reverse-geocoded to a city, and the latitude, longitude and city are written to
 * SPUtils for other screens to read. Pressing back twice within three seconds exits through
 * AppManager.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dranorio.jiayouzan.fragment.HomePagerFragment;
import com.dranorio.jiayouzan.fragment.OilFragment;
import com.dranorio.jiayouzan.fragment.huyongxieyiFragment;
import com.dranorio.jiayouzan.fragment.wodeFragment;
import com.dranorio.jiayouzan.utils.AppManager;
import com.dranorio.jiayouzan.utils.SPUtils;

import java.util.List;

public class MainActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {


    private static final String TAG = "MainActivity";

    private FrameLayout fl_main;
    private RadioGroup radio;
    private TextView shouye;
    private TextView faxian;
    private TextView wode;
    private TextView jiayou;
    private FragmentManager mFragmentManager;
    private Fragment currentfragment;
    private boolean islogin = false;
    private TextView mainActivity_point_tv;
    private ImageView title_rigth_iv;
    private TextView zhaoxiang;

    private int screenwidth;
    private int screenheigth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        //获取屏幕宽高
        getScreen(this);
        //获取FragmentManager对象
        getFragmentself();

        // This runs before setContentView, which works because the commit only schedules the
        // transaction. By the time it executes, the layout that holds fl_main has been set on the
        // next line.
        showfragment(0,true);

        setContentView(R.layout.activity_main);
        initview();
    }


    /**
     * These are static, so every instance shares them, and getlat and getlng return them.
     */
    public static double lat;
    public static double lng;

    private double latitude = 0.0;
    private double longitude = 0.0;
    private String city;


    public double getlat()
    {
        return lat;
    }

    public double getlng(){
        return lng;
    }

    //RadioGroup点击事件
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // All three labels are reset to grey first, so that only the checked tab ends up orange.
        shouye.setTextColor(Color.parseColor("#333333"));
        zhaoxiang.setTextColor(Color.parseColor("#333333"));
        wode.setTextColor(Color.parseColor("#333333"));

        // The indicator is one third of the screen wide and 10 px tall, which is one slot per tab.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenwidth /3, 10);

        // left is the index of the checked tab, from 0 to 2. An id that matches no case leaves it
        // at 0.
        int left = 0;

        switch (checkedId) {
            case R.id.shouye:
                shouye.setTextColor(Color.parseColor("#FF7800"));
                showfragment(0,true);
                left = 0;
                break;
            case R.id.zhaoxiang:
                zhaoxiang.setTextColor(Color.parseColor("#FF7800"));
                showfragment(1,true);
                left = 1;
                break;
            case R.id.wode:
                wode.setTextColor(Color.parseColor("#FF7800"));
                showfragment(2,true);
                left = 2;

                break;
        }

        // Integer division happens before the multiply. For example, on a 1080 px screen the third
        // tab gives 1080 / 3 * 2 = 720, and on 1081 px it also gives 360 * 2 = 720.
        layoutParams.leftMargin = screenwidth / 3 * left;
        mainActivity_point_tv.setLayoutParams(layoutParams);
    }

    private LocationManager locationManager;

    private void initview() {
        Log.i("QQQ", "QQQQQQQQQQQQQQQQQQQQQQ22222222222222222222222222222222222222222");
        // 获取LocationManager对象
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        // Accuracy（准确度）：高
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        // 海拔信息：Altitude
        criteria.setAltitudeRequired(false);
        // 方位信息：Bearing
        criteria.setBearingRequired(false);


        // 是否允许付费
        criteria.setCostAllowed(true);
        // 电量要求（Battery）：低
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // 返回最合理的定位信息提供者
        String bestProvider = locationManager.getBestProvider(criteria, true);
        try {
            Log.i("QQQ", "QQQQQQQQQQQQQQQQQQQQQQ333333333333333333333333333333333333333333333");
            // Updates arrive at most every 2000 ms and after at least 10 m of movement. Without
            // location permission a SecurityException is thrown and caught, and no updates come.
            if (bestProvider != null) locationManager.requestLocationUpdates(bestProvider, 2000, 10, GPS_listener);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        shouye = (TextView) findViewById(R.id.shouye);
        title_rigth_iv = (ImageView) findViewById(R.id.title_rigth_iv);


        // The first tab starts highlighted, to match showfragment(0, true) in onCreate.
        shouye.setTextColor(Color.parseColor("#FF7800"));
        fl_main = (FrameLayout) findViewById(R.id.fl_main);
        wode = (TextView) findViewById(R.id.wode);
        zhaoxiang = (TextView) findViewById(R.id.zhaoxiang);
        radio = (RadioGroup) findViewById(R.id.radio);
        mainActivity_point_tv = (TextView) findViewById(R.id.mainActivity_point_tv);
        radio.setOnCheckedChangeListener(this);



        // LoginActivity writes this flag on a successful login, and it defaults to false.
        islogin = (boolean) SPUtils.get(getApplicationContext(),"islogin", false);
    }


    private boolean isBackPressed = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only a back key-down is consumed here, by returning true, so the activity is not
        // finished on the first press. All other keys go to the default handling.
        boolean returnValue = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            doublePressBackToast();

        } else {

            returnValue = super.onKeyDown(keyCode, event);

        }

        return returnValue;

    }

    //需要双击返回键退出程序的时候，调用该方法
    private void doublePressBackToast() {
        // The first press sets the flag and shows the toast. A second press while the flag is
        // still set exits the app.
        if (!isBackPressed) {
            isBackPressed = true;
            Toast.makeText(this, "再按一次退出应用程序", Toast.LENGTH_SHORT).show();
        } else {
            //退出应用
            AppManager.getAppManager().appExit();
        }
        // Every press schedules the flag to be cleared 3000 ms later. For example, presses at 0 s
        // and 2.5 s exit, while presses at 0 s and 4 s show the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isBackPressed = false;
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        Log.i("EE", "7777777777777777777777777777777777");
        // This must be the same listener that initview registered, so that the updates actually
        // stop.
        locationManager.removeUpdates(GPS_listener);
        super.onDestroy();
    }

    public void getFragmentself() {
        mFragmentManager = getSupportFragmentManager();
    }

    /**
     * Each call builds a new fragment and replaces whatever fl_main holds, so no fragment state
     * survives a tab switch.
     */
    private void showfragment(int i, boolean isReplace) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        Fragment fragment = null;
        String mFragmentTag = "";
        switch (i) {
            case 0:
                fragment = new HomePagerFragment();
                mFragmentTag = HomePagerFragment.class.getSimpleName();
                break;
            case 1:
                fragment = new OilFragment();
                mFragmentTag = OilFragment.class.getSimpleName();
                break;
            case 2:
                fragment = new huyongxieyiFragment();
                mFragmentTag = wodeFragment.class.getSimpleName();
                break;
            default:
                break;
        }
        fragmentTransaction.replace(R.id.fl_main, fragment, mFragmentTag);
        // Unlike commit, this does not throw if the activity's state has already been saved, but
        // the change can be lost if the state is then restored.
        fragmentTransaction.commitAllowingStateLoss();

    }

    //定位start
    LocationListener GPS_listener = new LocationListener() {

        //当地理位置发生改变调用的方法

        public void onLocationChanged(Location location) {

            gps_loc(location);

        }

        public void onProviderDisabled(String provider) {

        }

        public void onProviderEnabled(String provider) {

        }

        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

    };

    /**
     * Runs for every fix from GPS_listener. It reverse-geocodes the point and persists the
     * coordinates as strings.
     */
    private void gps_loc(Location location) {

        if (location != null) {

            //得到坐标
            double self_weidu = location.getLatitude();

            double self_jindu = location.getLongitude();

            Geocoder ge = new Geocoder(this);


            Log.i("PP", "VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV" + self_weidu + ",,,,,," + self_jindu);

            //逆地理解析
            List<Address> addList = null;
            try {
                // Asking for at most one result keeps the lookup small. The call can fail, for
                // example with an IOException when no geocoding service is reachable, and the
                // catch below handles that.
                addList = ge.getFromLocation(self_weidu, self_jindu, 1);
                if (addList != null && addList.size() > 0) {
                    for (int index = 0; index < addList.size(); index++) {
                        Address ad = addList.get(index);
                        // If no address comes back, city keeps the value from an earlier fix, or
                        // null before the first success, and that value is what gets saved.
                        city = ad.getLocality();

                        Log.i("PP", "PPPPPPPPPPPPPPPPPPPPPPPPPPPPPP" + ad.getLocality());
                        Log.i("PP", "iiiiiiiiiiiiiiiiiiiiiiiiiiiiiiii" + addList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The coordinates are stored as strings through String.valueOf, for example 31.23
            // becomes "31.23".
            SPUtils.put(getApplicationContext(), "self_jindu", String.valueOf(self_jindu));
            SPUtils.put(getApplicationContext(), "city", city);
            SPUtils.put(getApplicationContext(), "self_weidu", String.valueOf(self_weidu));

        }
    }

    //定位end


    private void showfragment(int i) {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(i + "");
        FragmentTransaction fragmenttranstion = getSupportFragmentManager().beginTransaction();
        if (fragment == null) {
            if (i == 4) {
                if (islogin) {
                    fragment = new huyongxieyiFragment();
                } else {
                    fragment = new wodeFragment();
                }
            } else if (i == 0) {
                fragment = new HomePagerFragment();
            } else if (i == 2) {
                fragment = new OilFragment();
            }
            fragmenttranstion.add(R.id.fl_main, fragment, i + "");
        }

        if (currentfragment != null) {
            fragmenttranstion.hide(fragment);
            currentfragment.setUserVisibleHint(false);
            fragmenttranstion.show(fragment);
        }
        fragmenttranstion.commit();
        // The visibility hint and currentfragment together record which fragment is in front.
        fragment.setUserVisibleHint(true);
        currentfragment = fragment;
    }

    /**
     * Holds the callback that setononLocalChange registers.
     */
    private MainActivity.onLocalChangeData onLocalChangeData;

    public void setononLocalChange(MainActivity.onLocalChangeData onLocalChangeData) {
        this.onLocalChangeData = onLocalChangeData;
    }

    public interface onLocalChangeData {
        void setonLocalChangeData(double wei, double jing);

    }

    /**
     * Reads the display size in pixels. It must run before onCheckedChanged, which divides
     * screenwidth to size and place the indicator.
     */
    public void getScreen(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenwidth = outMetrics.widthPixels;
        screenheigth = outMetrics.heightPixels;
    }

}
