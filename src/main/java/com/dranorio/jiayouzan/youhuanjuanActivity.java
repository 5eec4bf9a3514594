/*
 * Lists a seller's coupons and lets the user switch between two tabs. onCreate reads the seller id
 * saved under "id5" (default "0"), wires the click handlers, then calls initdata. initdata fetches
 * the coupons, turns each into a xiche with its start and end dates cut to month and day, collects
 * them in list2 and binds them to the ListView through Myadapter. Tapping fenxiang or lin3 swaps
 * which header is highlighted and which of youhui or fenxia is visible; fenxiang also calls
 * initdata2 on every tap. youhui and fenxia both open baocunActivity and differ only in the "flag"
 * extra they pass.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranorio.jiayouzan.bean.xiche;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.utils.SPUtils;
import com.zhy.base.adapter.ViewHolder;
import com.zhy.base.adapter.abslistview.CommonAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class youhuanjuanActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView listview;
    private TextView youhuiquan;
    private TextView fenxiangquan;
    private TextView youhui;
    private TextView fenxiang;
    private LinearLayout lin3;
    /**
     * Filled only by initdata's callback and handed to the adapter built there, so the rows are
     * exactly these items in this order.
     */
    private List<xiche> list2 = new ArrayList<>();
    private int flag = 1;
    /**
     * flag2 and flag3 record which tab onClick last selected. Each tap sets one true and the other
     * false; both start false, so the first fenxiang tap always runs its highlight branch.
     */
    private  boolean flag2 = false;
    private boolean flag3 = false;
    private TextView fenxia;
    /**
     * Read once in onCreate and sent with both coupon requests.
     */
    private String sellerId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youhuijuan);
        sellerId = (String) SPUtils.get(getApplicationContext(), "id5", "0");
        listview = (ListView) findViewById(R.id.lv);
        youhui = (TextView) findViewById(R.id.youhui);
        fenxiang = (TextView) findViewById(R.id.fenxiang);
        fenxia = (TextView)findViewById(R.id.fenxia);

        fenxia.setOnClickListener(this);
        lin3 = (LinearLayout) findViewById(R.id.lin3);
        lin3.setOnClickListener(this);
        fenxiang.setOnClickListener(this);
        youhui.setOnClickListener(this);
        Log.i("FFF", "FFFFFFFFFFFFF"+sellerId);
        // Runs after the views are found, because the response callback writes into listview.
        initdata();

    }

    private void initdata() {


        // GET with sellerId as a query parameter; the result arrives later through the
        // StringCallback, not as a return value.
        OkHttpUtils
                .get()
                .url("http://192.168.1.9:8080/api/seller/coupons")
                .addParams("sellerId", sellerId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A failed request only shows a toast, and the list keeps whatever it
                        // showed before.
                        Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("666","66666666666666666666666666666666666666"+response);
                        JSONObject JSON;
                        try {
                            JSON = new JSONObject(response);
                            String success = JSON.optString("success");
                            String code = JSON.optString("1");
                            String msg = JSON.optString("2");
                            //拿到data对象，再取出其中的coupons数组
                            JSONObject data = JSON.optJSONObject("data");
                            // The coupons array sits inside the data object. If data is missing,
                            // coupons stays null, nothing is added and no adapter is set.
                            JSONArray coupons = data == null ? null : data.optJSONArray("coupons");
                            xiche che;
                            JSONObject OBJ;
                            // optString turns a JSON boolean true into the string "true", so
                            // either a boolean or a string value passes this check; any other
                            // value skips building the list.
                            if(success.equals("true")){

                                if(coupons != null){
                                    for(int i = 0; i < coupons.length(); i++){
                                        OBJ = coupons.optJSONObject(i);
                                        String useMoney = OBJ.optString("useMoney");
                                        String discountMoney = OBJ.optString("discountMoney");
                                        String startTime = OBJ.optString("startTime");
                                        //转换日期格式
                                        Date d = parseFromStr(startTime,"yyyy-MM-dd");
                                        String str = date2Str(d, "MM-dd");
                                        Log.i("NNN", "MMMMMMMMMMMMMMMMMMMMMMMMMMMMMMM" + str);
                                        String endTime = OBJ.optString("endTime");
                                        Date d2 = parseFromStr(endTime,"yyyy-MM-dd");
                                        String str2 = date2Str(d2,"MM-dd");
                                        Log.i("YYY", "YYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYY"+str2);
                                        String title = OBJ.optString("title");
                                        String scanNum = OBJ.optString("scanNum");
                                        String haveUse = OBJ.optString("haveUse");
                                        String sellerName = OBJ.optString("sellerName");
                                        String receiveNum = OBJ.optString("receiveNum");
                                        String backMoney = OBJ.optString("backMoney");
                                        String useNum = OBJ.optString("useNum");

                                        // Each coupon gets a fresh xiche. useMoney, receiveNum and
                                        // haveUse are stored on it but are not shown by
                                        // Myadapter.convert.
                                        che = new xiche();
                                        che.setUseNum(useNum);
                                        che.setBackMoney(backMoney);
                                        che.setDiscountMoney(discountMoney);
                                        che.setStartTime(str);
                                        che.setEndTime(str2);
                                        che.setReceiveNum(receiveNum);
                                        che.setTitle(title);
                                        che.setScanNum(scanNum);
                                        che.setUseMoney(useMoney);
                                        che.setSellerName(sellerName);
                                        che.setHaveUse(haveUse);
                                        list2.add(che);


                                        Log.i("UU","UUUUUUUUUUUUUUUUUUUUUUUUUUUU"+list2);



                                    }
                                    //5.用数据集合创建适配器
                                    Myadapter adapter = new Myadapter(getApplicationContext(), R.layout.xiche, list2);
                                    //6.控件绑定适配器
                                    listview.setAdapter(adapter);
                                    //7.通知适配器更新数据
                                    adapter.notifyDataSetChanged();


                                }
                            }


                        } catch (JSONException e) {
                            // A body that isn't valid JSON only prints the stack trace; the user
                            // sees nothing.
                            e.printStackTrace();
                        }
                    }
                });


    }
    /**
     * Parses src with the given pattern, or with "yyyy-MM-dd" when the pattern is null.
     * SimpleDateFormat.parse(String) reads from the start of the text and may ignore trailing
     * characters, so a date followed by a time still parses. Returns null when parsing fails. A
     * new formatter is made on each call, using the device's default locale and time zone.
     */
    private static Date parseFromStr(String src, String patten) {
        if (patten == null) {
            patten = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(patten);
        Date date = null;
        try {
            date = sdf.parse(src);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Formats date with formatType. It returns null for a null date, which carries a parse failure
     * through to the row text.
     */
    private static String date2Str(Date date, String formatType) {

        String str=null;
        if(date == null){
            return str;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatType);
        str =  sdf.format(date);
        return str;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The style change runs only when this tab isn't already selected, but initdata2 is
            // requested on every tap, including repeated taps.
            case R.id.fenxiang:
                if(!flag3){
                    fenxiang.setBackgroundResource(R.color.color2);
                    lin3.setBackgroundResource(R.color.color3);
                    int color = fenxiang.getResources().getColor(R.color.color3);
                    flag3 = true;
                    flag2 = false;
                    youhui.setVisibility(View.GONE);
                    fenxia.setVisibility(View.VISIBLE);
                }
                initdata2();
                break;
            // Reverses the fenxiang case; no request is made here.
            case R.id.lin3:

                lin3.setBackgroundResource(R.color.color2);
                fenxiang.setBackgroundResource(R.color.color3);
                flag2 = true;
                flag3 = false;
                youhui.setVisibility(View.VISIBLE);
                fenxia.setVisibility(View.GONE);
                break;
            // youhui and fenxia open the same activity. Only the "flag" extra, "1" or "2", tells
            // it which one started it.
            case R.id.youhui:
                Intent i = new Intent(this,baocunActivity.class);
                i.putExtra("flag","1");
                startActivity(i);

                break;
            case R.id.fenxia:
                Intent i2 = new Intent(this,baocunActivity.class);
                i2.putExtra("flag","2");
                startActivity(i2);

                break;
        }

    }
    /**
     * POSTs the seller id with type "2" as form parameters. Unlike initdata, it reads the
     * response's data as a top-level array, and the loop condition guards against that array being
     * absent.
     */
    private void initdata2() {

        HashMap<String, String> map = new HashMap<>();
        map.put("sellerId",sellerId);
        map.put("type","2");
        OkHttpUtils
                .post()
                .url("http://192.168.1.9:8080/api/seller/couponPage")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("AA","AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA"+response);
                        JSONObject JSON2;
                        try {
                            JSON2 = new JSONObject(response);
                            String success = JSON2.optString("success");
                            JSONArray data2 = JSON2.optJSONArray("data");
                            for(int i=0;data2!=null&&i<data2.length();i++) {

                                JSONObject data3 = data2.optJSONObject(i);

                                String useMoney = data3.optString("useMoney");
                                String discountMoney = data3.optString("discountMoney");
                                String startTime = data3.optString("startTime");
                                String endTime = data3.optString("endTime");
                                String title = data3.optString("title");
                                String scanNum = data3.optString("scanNum");
                                String haveUse = data3.optString("haveUse");
                                String sellerName = data3.optString("sellerName");
                                String receiveNum = data3.optString("receiveNum");

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Fills R.layout.xiche rows; CommonAdapter calls convert for each row. The dates it shows are
     * the month-day strings made in initdata, and every value is set as already-built text.
     */
    private class Myadapter extends CommonAdapter<xiche>{

        public Myadapter(Context context, int layoutId, List<xiche> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, xiche xiche) {
            holder.setText(R.id.sellerrname,xiche.getSellerName());
            holder.setText(R.id.liulanliang,xiche.getScanNum());
            holder.setText(R.id.kaishi,xiche.getStartTime());
            holder.setText(R.id.jieshu,xiche.getEndTime());
            holder.setText(R.id.shuliang,xiche.getUseNum());
            holder.setText(R.id.lingqu,xiche.getDiscountMoney());
            holder.setText(R.id.man,xiche.getTitle());
            holder.setText(R.id.youjin,xiche.getBackMoney());
        }
    }
}
