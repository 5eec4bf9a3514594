/*
 * Shows the user screen. onCreateView finds a RecyclerView and its header, then requests user data
 * through OkHttpUtils. A non-empty response is parsed by Gson into UserShowbean and bound with
 * UserShowAdapter; the header is attached to the list at that point. initViews must run before
 * initData, because it creates the Gson instance and finds the views the response handler uses.
 */
package com.dranorio.jiayouzan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.google.gson.Gson;
import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.bean.UserShowbean;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.view.UserShowAdapter;

import okhttp3.Call;

public class UserFragment extends Fragment {
    private static final String TAG = "UserFragment";
    private RecyclerViewHeader recyclerviewheader;
    private RecyclerView contentrec;
    private UserShowbean userShowbean;
    private Gson gson;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.user, container, false);

        initViews(v);
        initData();
        initListen();
        return v;
    }

    private void initListen() {

    }

    private void initData() {

        initUserData();


    }

    private void initUserData() {
        // onError does nothing, so a failed request leaves the list without an adapter and the
        // header unattached.
        OkHttpUtils
                .get()
                .url("")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty body is skipped, so Gson only parses a non-empty string.
                        if (!response.isEmpty()) {

                            userShowbean = gson.fromJson(response, UserShowbean.class);
                            initRecyclerViewAdapter(userShowbean);
                        }
                    }

                });

    }

    private void initRecyclerViewAdapter(UserShowbean userShowbean) {

        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(getActivity());
        contentrec.setLayoutManager(linearLayoutManage);
        // The header is attached only once data arrives, after the layout manager is in place.
        recyclerviewheader.attachTo(contentrec, true);
        // With a fixed size, the list skips re-measuring itself when its adapter contents change.
        contentrec.setHasFixedSize(true);
        contentrec.setAdapter(new UserShowAdapter(userShowbean));
    }

    private void initViews(View v) {
        gson = new Gson();
        Log.d(TAG, "initViews() 用户界面的初始化的显示的数据");
        recyclerviewheader = (RecyclerViewHeader) v.findViewById(R.id.header);
        contentrec = (RecyclerView) v.findViewById(R.id.content_recView);
    }

}
