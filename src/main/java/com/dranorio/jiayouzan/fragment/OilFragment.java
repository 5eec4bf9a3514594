/*
 * Lists stations for the host activity's coordinates, with pull-to-refresh. onCreate reads the
 * coordinates once from MainActivity. initview then starts the first fetch through okHttpUser, and
 * each pull repeats it. A successful JSON response is cached for two days and bound; a failure
 * falls back to the cached copy if one is still present. setRecycleViewAdapter parses the JSON
 * into OilFragmentBean and feeds its data list to OilRecycleAdapter. Tapping an item opens
 * SitedetailsActivity with that item and its id.
 */
package com.dranorio.jiayouzan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.dranorio.jiayouzan.MainActivity;
import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.SitedetailsActivity;
import com.dranorio.jiayouzan.adapter.OilRecycleAdapter;
import com.dranorio.jiayouzan.bean.OilFragmentBean;
import com.dranorio.jiayouzan.utils.ACache;
import com.dranorio.jiayouzan.utils.okHttpUser;

public class OilFragment extends Fragment {
    private static final String TAG = "OilFragment";
    private RecyclerView recyclerviwew;
    /**
     * Holds the two-day copy of the last successful response under the fixed key oilfragmentcache.
     */
    ACache aCache;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Captured once in onCreate, so every request from this instance, refreshes included, uses the
     * same point.
     */
    double mLat, mLng;

    /**
     * Nothing in this class changes it, so every request and refresh asks for page 1.
     */
    int mPagenumber = 1;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be MainActivity for this cast. The coordinates are read here because
        // initview starts the first request as soon as the view is built.
        MainActivity instance = (MainActivity) getActivity();
        aCache = ACache.get(getActivity());
        mLat = instance.getlat();
        mLng = instance.getlng();
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStat) {
        // Inflated with a null root, so the layout's root parameters are not resolved against
        // container.
        View view = inflater.inflate(R.layout.fragment_oil, null);
        initview(view);
        Log.d(TAG, "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = ]");
        return view;
    }

    private void initview(View view) {
        recyclerviwew = (RecyclerView) view.findViewById(R.id.oilFrgament_recyclerview);

        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.SwipeRefreshLayout);
        // The refresh spinner cycles through these four colours.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestNetWork();
            }
        });
        // The first load runs when the view is built; the spinner is not shown for it because it
        // is only set to stop.
        requestNetWork();

    }

    public void requestNetWork() {
        okHttpUser.getInstance().AsyGet(new okHttpUser.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Cached for 172800 seconds (2 × 24 × 3600, two days), overwriting the previous
                // copy.
                aCache.put("oilfragmentcache", result, 172800);
                // Stops the spinner that a pull started, before the list is rebound.
                swipeRefreshLayout.setRefreshing(false);
                Log.d(TAG, "onSuccess() called with: result = [" + result + "]");
                setRecycleViewAdapter(result);
            }

            @Override
            public void onFailure(String errorType) {
                // getAsString returns null when nothing is cached or the copy has expired. Either
                // way the spinner stops, and with no copy the list stays as it was.
                String result = aCache.getAsString("oilfragmentcache");
                if (result == null) {
                    // 第一次初始化时网络异常
                    swipeRefreshLayout.setRefreshing(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                    setRecycleViewAdapter(result);

                }
            }
        }, "http://192.168.1.9:8080//api/stations?&page=" + mPagenumber + "&lat=" + mLat + "&lng="
                + mLng);
    }

    /**
     * Each call builds a new Gson, layout manager and adapter, replacing whatever the list showed
     * before.
     */
    private void setRecycleViewAdapter(String result) {
        Log.d(TAG, "setRecycleViewAdapter() called with: result!==== = [" + result + "]");
        Gson gson = new Gson();
        final OilFragmentBean oilFragmentBean = gson.fromJson(result, OilFragmentBean.class);


        recyclerviwew.setLayoutManager(new LinearLayoutManager(getActivity()));
        final OilRecycleAdapter oilRecycleAdapter = new OilRecycleAdapter(oilFragmentBean.getData());

        // position indexes the same data list the adapter was built from, so both the parcelled
        // item and the id come from the tapped row.
        oilRecycleAdapter.setonItemClickListen(new OilRecycleAdapter.onItemClickListen() {
            @Override
            public void onItemClick(int position, View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The data item is a Parcelable. SitedetailsActivity
                // receives it under "oilfragmentbean" and also gets the id as a String.
                bundle.putParcelable("oil", oilFragmentBean.getData().get(position));
                // Concatenating with an empty string turns the id into a String, whatever its
                // numeric type.
                intent.putExtra("id", "" +oilFragmentBean.getData().get(position).getId());
                intent.putExtra("oilfragmentbean", bundle);
                intent.setClass(getActivity(), SitedetailsActivity.class);
                startActivity(intent);
            }
        });


        recyclerviwew.setAdapter(oilRecycleAdapter);
    }

    /**
     * This and the lifecycle overrides after it only call super and log the callback under TAG.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated() called with: savedInstanceState = [" + savedInstanceState + "]");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart() called with: ");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume() called with: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause() called with: ");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop() called with: ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView() called with: ");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy() called with: ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach() called with: ");
    }

}
