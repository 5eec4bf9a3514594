/*
 * Fetches a seller's coupon list and shows it in a ListView. onCreate sets the layout, finds the
 * list in initView, then calls initdata. initdata posts the seller id stored under "id5" (default
 * "0"). On a successful reply, each object in the data array becomes a mianfei, collected in a new
 * list and bound through myadapter. A failed request shows a toast; a body that isn't JSON only
 * prints a stack trace.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.dranorio.jiayouzan.bean.mianfei;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.utils.SPUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class youhuiActivity extends AppCompatActivity {

    /**
     * Reused for each item built in the loop; after a response it refers to the last item added.
     */
    private mianfei mian;
    /**
     * Replaced by a new list on each successful response, so rows are never appended to an earlier
     * result.
     */
    private ArrayList<mianfei> array;
    private ListView list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youhui);
        initView();
        // initView has to run first because the response callback calls list.setAdapter.
        initdata();

    }

    private void initdata() {

        OkHttpUtils
                .post()
                .url("http://192.168.1.9:8080//api/seller/couponList")
                .addParams("sellerId",(String) SPUtils.get(getApplicationContext(), "id5", "0"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("RRRRRR","RRRRRRRRRRRRRRRRRRRRRRRRRRRRR"+response);
                        JSONObject OBJ;
                        try {
                            OBJ = new JSONObject(response);
                            String success = OBJ.optString("success");
                            JSONArray data = OBJ.optJSONArray("data");
                            // Needs success to read "true" and data to be an array; otherwise the
                            // list is left without an adapter.
                            if(success.equals("true")){
                                if(data != null){
                                    array = new ArrayList<>();
                                    for(int i = 0; i < data.length(); i++){
                                        JSONObject obj = data.optJSONObject(i);
                                        String title = obj.optString("title");
                                        String introduce = obj.optString("introduce");
                                        String discountMoney = obj.optString("discountMoney");
                                        String  startTime = obj.optString("startTime");
                                        String endTime = obj.optString("endTime");
                                        String scanNum = obj.optString("scanNum");
                                        String sellerName = obj.optString("sellerName");
                                        String haveUse = obj.optString("haveUse");
                                        // sellerName and haveUse are set on the bean but are not
                                        // shown by myadapter.
                                        mian = new mianfei();
                                        mian.setDiscountMoney(discountMoney);
                                        mian.setStartTime(startTime);
                                        mian.setEndTime(endTime);
                                        mian.setSellerName(sellerName);
                                        mian.setTitle(title);
                                        mian.setScanNum(scanNum);
                                        mian.setHaveUse(haveUse);
                                        array.add(mian);
                                    }
                                    //5.用数据集合创建适配器
                                    myadapter adapter = new myadapter(getApplicationContext(), R.layout.yemian, array);
                                    //6.控件绑定适配器
                                    list.setAdapter(adapter);
                                    //7.通知适配器更新数据
                                    adapter.notifyDataSetChanged();

                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    private void initView() {
        list = (ListView) findViewById(R.id.list);

    }
    /**
     * Fills R.layout.yemian rows. The start and end times are shown exactly as the server sent
     * them, with no reformatting, unlike the other coupon screen, which trims them to month-day.
     */
    private class myadapter extends CommonAdapter<mianfei>{

        public myadapter(Context context, int layoutId, List<mianfei> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, mianfei mianfei) {

            holder.setText(R.id.kaishi,mianfei.getStartTime());
            holder.setText(R.id.jieshu,mianfei.getEndTime());
            holder.setText(R.id.discountmoney,mianfei.getDiscountMoney());
            holder.setText(R.id.guanzhu,mianfei.getScanNum());
            holder.setText(R.id.title,mianfei.getTitle());
        }
    }
}
