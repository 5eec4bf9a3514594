/*
 * Loads one page of cash records for the stored uid, with status "0", when the activity is
 * created, and shows them in a ListView through a CommonAdapter. The network callback turns each
 * JSON entry into a chuli2 bean. It then builds a new adapter over a fresh list, so every response
 * fully replaces the rows shown.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.dranorio.jiayouzan.bean.chuli2;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.utils.SPUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理中
 */
public class chuli extends AppCompatActivity {

    private ListView list;
    private myadapter adapter;
    private ArrayList<com.dranorio.jiayouzan.bean.chuli2> array;
    /**
     * page and status are sent as the request's page and status params; nothing here changes page,
     * so it stays 1.
     */
    private int page = 1;
    protected String status = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chulizhong);
        initview();
    }

    private void initview() {
        list = (ListView) findViewById(R.id.list);
        HashMap<String,String> map=new HashMap<>();
        // A missing uid falls back to "" and is still sent.
        map.put("uid",(String) SPUtils.get(getApplicationContext(), "uid", ""));
        map.put("status",status);
        map.put("page",String.valueOf(page));
        OkHttpUtils.post().url("http://192.168.1.9:8080/api/cashes").params(map).build().execute(new StringCallback() {
            JSONObject obj;
            JSONArray data;
            JSONObject item;
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.i("MMM", "MMMMMMMMMMMMMMMMMMMMMMM"+response);
                try {
                    obj=new JSONObject(response);
                    // Rows are built from data whether success is true or not.
                    obj.optString("success");
                    data=obj.optJSONArray("data");
                    array=new ArrayList<>();
                    // The data!=null test inside the loop condition makes an absent array yield
                    // zero rows instead of a NullPointerException.
                    for(int i=0;data!=null&&i<data.length();i++){
                        item=data.optJSONObject(i);
                        String userName=item.optString("userName");
                        String createTime=item.optString("createTime");
                        String money=item.optString("money");
                        String collectType=item.optString("collectType");
                        chuli2 chu=new chuli2();
                        chu.setMoney(money);
                        chu.setCollectType(collectType);
                        chu.setCreateTime(createTime);
                        chu.setUserName(userName);
                        array.add(chu);
                    }
                    // CommonAdapter inflates the chuli row layout for each entry and calls convert
                    // to fill it.
                    adapter=new myadapter(getApplicationContext(),R.layout.chuli,array);
                    list.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }


    private class myadapter extends CommonAdapter<com.dranorio.jiayouzan.bean.chuli2> {

        public myadapter( Context context, int layoutId, List<com.dranorio.jiayouzan.bean.chuli2> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, com.dranorio.jiayouzan.bean.chuli2 chuli2) {
            holder.setText(R.id.shijian,chuli2.getCreateTime());
            holder.setText(R.id.yuan,chuli2.getMoney());
            holder.setText(R.id.name,chuli2.getUserName());
            holder.setText(R.id.chulizhong,chuli2.getStatus());
        }

    }
}
