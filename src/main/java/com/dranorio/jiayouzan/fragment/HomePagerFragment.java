/*
 * Shows nearby coupons on ten fixed block views and refetches them whenever the location moves or
 * the drag car reaches an end. onCreate builds an AMap location client in battery-saving mode with
 * this fragment as listener, and onCreateView configures and starts it. Each fix reaches
 * onLocationChanged, which forwards it to the Handler. The Handler stores the coordinates here and
 * in MainActivity, then calls netWorkChange. netWorkChange requests the current page for those
 * coordinates through okHttpUser, caches a successful response under TAG and falls back to that
 * cache on failure. setHomePagerAdapter parses the JSON into HomePagerBean and hands it with the
 * block views to ChangeHomePageControll, whose click callback opens a dialog that can start
 * ShopdiscountActivity.
 */
package com.dranorio.jiayouzan.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.dranorio.jiayouzan.MainActivity;
import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.ShopdiscountActivity;
import com.dranorio.jiayouzan.adapter.ChangeHomePageControll;
import com.dranorio.jiayouzan.bean.HomePagerBean;
import com.dranorio.jiayouzan.gaode.Utils;
import com.dranorio.jiayouzan.utils.ACache;
import com.dranorio.jiayouzan.utils.okHttpUser;
import com.dranorio.jiayouzan.view.mDragCar;

import java.util.ArrayList;
import java.util.List;

public class HomePagerFragment extends Fragment implements AMapLocationListener {
    /**
     * This serves both as the log tag and as the ACache key for the last successful coupon
     * response.
     */
    private static final String TAG = "HomePagerFragment";
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;
    //声明mLocationOption对象
    private AMapLocationClientOption locationOption = null;
    /**
     * Only read by getInstance; when it is null, getInstance returns a fresh fragment without
     * storing it here.
     */
    private static HomePagerFragment homePagerFragment;
    /**
     * The page number sent with each request. It starts at 1 and drops by one when a response
     * carries no data items; netWorkChange raises 0 back to 1.
     */
    private int mPagerNumber = 1;
    /**
     * Set from each fix and sent as the lat and lng query values; both stay 0.0 until the first
     * fix is handled.
     */
    private double mLat, mlng;
    private Gson gson;
    /**
     * The ten block views in a fixed order, five "oneblock" views and then five "twoblock" views,
     * as ChangeHomePageControll receives them.
     */
    private List<View> mListViews;
    private ACache aCache;

    private View homepage_oneblock_first;
    private View homepage_oneblock_second;
    private View homepage_oneblock_third;
    private View homepage_oneblock_fourth;
    private View homepage_oneblock_fivty;

    private View homepage_twoblock_first;
    private View homepage_twoblock_second;
    private View homepage_twoblock_third;
    private View homepage_twoblock_fourth;
    private View homepage_twoblock_fivty;

    /**
     * The returned fragment is chainable with setononLocalChange.
     */
    public static HomePagerFragment getInstance() {
        return homePagerFragment == null ? new HomePagerFragment() : homePagerFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache and location client are created before onCreateView, because onCreateView
        // configures and starts the client.
        aCache = ACache.get(getContext());
        gson = new Gson();
        locationClient = new AMapLocationClient(getActivity());
        locationOption = new AMapLocationClientOption();
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置定位监听
        locationClient.setLocationListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_homepage, container, false);

        // initOption must fill locationOption before setLocationOption passes it to the client and
        // startLocation begins locating.
        initOption();
        //设置locationClient的参数
        locationClient.setLocationOption(locationOption);
        //启动定位
        locationClient.startLocation();
        // This queues a what=0 message, which only logs that locating has started.
        mHandler.sendEmptyMessage(0);
        // mListViews is built here. setHomePagerAdapter passes that list to
        // ChangeHomePageControll, so no response should be bound before this runs.
        initView(v);
        return v;
    }

    private void initData() {
        netWorkChange();
    }

    /**
     * Requests address text, allows cached fixes, asks for a fix every 180000 ms (3 × 60 × 1000)
     * and leaves setOnceLocationLatest off.
     */
    private void initOption() {
        /**
         * 设置是否需要显示地址信息
         */
        locationOption.setNeedAddress(true);
        //设置启用缓存
        locationOption.setLocationCacheEnable(true);
        //设置定位间隔时间为3分钟
        locationOption.setInterval(3 * 60 * 1000l);
        //设置是否等待设备wifi刷新
        locationOption.setOnceLocationLatest(false);
    }

    private void netWorkChange() {
        // A page of 0 comes from setHomePagerAdapter's decrement and is raised to 1 so page 0 is
        // not requested. Example: page 1 returns no items, leaving 0, and the next call asks for
        // page 1 again.
        if (mPagerNumber == 0) {
            mPagerNumber = 1;
        }
        // Both callbacks end in setHomePagerAdapter, with either the fresh JSON or the cached
        // copy.
        okHttpUser.getInstance().AsyGet(new okHttpUser.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The response is cached for 18200 seconds (ACache times are in seconds, about
                // five hours) before it is bound.
                aCache.put(TAG, result, 18200);
                setHomePagerAdapter(result);
            }

            @Override
            public void onFailure(String errorType) {
                // getAsString returns null when nothing is cached or the copy has expired. In that
                // case, and for an empty copy, nothing is rebound and the blocks keep their
                // current content.
                String cachedResult = aCache.getAsString(TAG);
                if (cachedResult != null && !cachedResult.equals("")) {
                    setHomePagerAdapter(cachedResult);
                    System.out.println(errorType);
                }
            }
        }, "http://192.168.1.9:8080/api/coupons?page=" + mPagerNumber + "&lat=" + mLat + "&lng=" + mlng);


    }

    /**
     * Collects the block views into mListViews and makes both drag end points refetch coupons.
     */
    private void initView(View v) {
        mListViews=new ArrayList<>();

        homepage_oneblock_first = v.findViewById(R.id.homepage_oneblock_first);
        homepage_oneblock_second = v.findViewById(R.id.homepage_oneblock_second);
        homepage_oneblock_third = v.findViewById(R.id.homepage_oneblock_third);
        homepage_oneblock_fourth = v.findViewById(R.id.homepage_oneblock_fourth);
        homepage_oneblock_fivty = v.findViewById(R.id.homepage_oneblock_fivty);

        homepage_twoblock_first = v.findViewById(R.id.homepage_twoblock_first);
        homepage_twoblock_second = v.findViewById(R.id.homepage_twoblock_second);
        homepage_twoblock_third = v.findViewById(R.id.homepage_twoblock_third);
        homepage_twoblock_fourth = v.findViewById(R.id.homepage_twoblock_fourth);
        homepage_twoblock_fivty = v.findViewById(R.id.homepage_twoblock_fivty);

        mListViews.add(homepage_oneblock_first);
        mListViews.add(homepage_oneblock_second);
        mListViews.add(homepage_oneblock_third);
        mListViews.add(homepage_oneblock_fourth);
        mListViews.add(homepage_oneblock_fivty);

        mListViews.add(homepage_twoblock_first);
        mListViews.add(homepage_twoblock_second);
        mListViews.add(homepage_twoblock_third);
        mListViews.add(homepage_twoblock_fourth);
        mListViews.add(homepage_twoblock_fivty);

        // Reaching either the top or the bottom point triggers the same request with the current
        // page number and coordinates.
        mDragCar mDragCar = (mDragCar) v.findViewById(R.id.homepage_car_iv);
        mDragCar.setOntoPointLocalTion(new mDragCar.OntoPointLocalTion() {
            @Override
            public void onPointTop() {
                initData();
            }

            @Override
            public void onPointBottom() {
                initData();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated() called with: savedInstanceState = [" + savedInstanceState + "]");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView() called with: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client and clears both references, so the null check skips this
        // block if it runs again.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        Log.d(TAG, "onDestroy() called with: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop() called with: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach() called with: ");
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // A null fix is dropped. A valid one goes to the Handler as what=1, so storing it and
        // starting the request happen on the Handler's thread, not inside the listener callback.
        if (null != loc) {
            //把定位结果交给Handler处理
            Message msg = mHandler.obtainMessage();
            msg.obj = loc;
            msg.what = 1;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * The Handler is bound to the looper of the thread that constructs this fragment. It overrides
     * dispatchMessage, so messages are handled here directly rather than through handleMessage or
     * a Message callback.
     */
    Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                //开始定位
                case 0:
                    Log.d(TAG, "dispatchMessage() called with:" + " msg = [" + "正在定位" + "]");
                    break;
                // 定位完成
                case 1:
                    // Each fix, including the periodic one every three minutes, replaces the
                    // stored coordinates and issues a new request.
                    AMapLocation loc = (AMapLocation) msg.obj;
                    String result = Utils.getLocationStr(loc);
                    mLat = loc.getLatitude();
                    mlng = loc.getLongitude();
                    // The host must be MainActivity for this cast. OilFragment later reads the
                    // activity's coordinates through getlat and getlng.
                    MainActivity activity = (MainActivity) getActivity();
                    activity.lat = mLat;
                    activity.lng = mlng;
                    initData();
                    Log.d(TAG, "dispatchMessage() called with:" + " msg = [" + result + "]");
                    break;
                case 2:
                    Log.d(TAG, "dispatchMessage() called with:" + " msg = [" + "停止定位" + "]");
                    break;

            }
        }
    };

    /**
     * An empty string is skipped; other input is parsed by Gson. A bean whose data list is null or
     * empty steps mPagerNumber back by one. Example: an empty page 1 leaves 0, which netWorkChange
     * turns back into 1.
     */
    public void setHomePagerAdapter(String result) {
        if (result == null || !result.equals("")) {
            final HomePagerBean homePagerBean = gson.fromJson(result, HomePagerBean.class);
            if (homePagerBean != null && (homePagerBean.getData() == null || homePagerBean.getData().isEmpty())) {
                --mPagerNumber;
            }
            // A new controller is built for every response over the same ten views, and its click
            // callback captures this response's bean.
            ChangeHomePageControll changeHomePageControll = new ChangeHomePageControll(homePagerBean,mListViews);
            changeHomePageControll.setOnHomepageChildClickListen(new ChangeHomePageControll.OnHomepageChildClickListen() {
                @Override
                public void OndoleClick(int position, View v) {
                    AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_normal_layout, null);
                    final TextView message = (TextView) view.findViewById(R.id.message);
                    final Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
                    final Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
                    // position indexes this response's data list, and the dialog shows that
                    // entry's seller name.
                    message.setText(""+homePagerBean.getData().get(position).getSellerName());

                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The intent carries no extras, so the tapped coupon is not passed on.
                            Intent intent=new Intent(getActivity(),ShopdiscountActivity.class);
                            startActivity(intent);
                        }
                    });

                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    builder.setView(view);
                    builder.show();
                }
            });

        }

    }

    private onLocalChangeData onLocalChangeData;

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public HomePagerFragment setononLocalChange(onLocalChangeData onLocalChangeData) {
        this.onLocalChangeData = onLocalChangeData;
        return this;
    }

    /**
     * A callback type that carries a latitude/longitude pair to a listener.
     */
    public interface onLocalChangeData {
        void setonLocalChangeData(double lat, double lng);
    }
}
