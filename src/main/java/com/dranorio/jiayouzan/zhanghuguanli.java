/*
 * Account balance screen: on start it requests the balance for a fixed user and shows it, and
 * separately posts a cash request whose reply is kept for a confirmation dialog. The two requests
 * are sent back to back and touch separate state, so their replies may arrive in either order. The
 * createTime and money fields are shared between the cash request callback, which writes them, and
 * showdialog, which reads them when tixian is tapped. The chuli and jiesuan rows open the chuli
 * and jiesuan activities.
 */
package com.dranorio.jiayouzan;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class zhanghuguanli extends AppCompatActivity implements View.OnClickListener{
    private LinearLayout chul,jiesuan;
    private TextView shuzi,tixian,jiesuan2;
    /**
     * Filled only by a successful cash reply; null until then, and the dialog shows whatever they
     * hold when opened.
     */
    private String createTime;
    private String money;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yue);
        // initview must run first because the balance callback writes into shuzi.
        initview();
        initdata();
        initdata2();

    }

    private void initdata2() {
        HashMap<String,String> map  = new HashMap<>();
        // Both parameters are fixed literals, not taken from input.
        map.put("money","1");
        map.put("uid","2478");
        OkHttpUtils.post()
                .url("http://192.168.1.9:8080/api/cash")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    JSONObject OBJ;
                    JSONObject data;
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                    @Override
                    public void onResponse(String response) {
                        Log.i("VVV", "VVVVVVVVVVVVVVVVVVVVVVVVVVV"+response);
                        try {
                            OBJ = new JSONObject(response);
                            String success = OBJ.optString("success");
                            data =OBJ.optJSONObject("data");
                            // The fields change only when success is exactly "true" and data is an
                            // object; any other reply keeps their previous values.
                            if(success.equals("true") && data!=null){
                                createTime = data.optString("createTime");
                                    money = data.optString("money");

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    private void initdata() {
        OkHttpUtils.post()
                .url("http://192.168.1.9:8080/api/cash/balance")
                .addParams("uid","2478")
                .build()
                .execute(new StringCallback() {
                    JSONObject obj;
                    @Override
                    public void onError(Call call, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("III", "IIIIIIIIIIIIIIIIIIIIIIIIIIIIIIII"+response);
                        try {
                            obj = new JSONObject(response);
                            String success =obj.optString("success");
                            // The data value is read as text, so a numeric balance such as 12.5 is
                            // shown as "12.5".
                            String data = obj.optString("data");
                            // The balance view changes only when success is the string "true".
                            if(success.equals("true") && data!=null){
                                shuzi.setText(data);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    private void initview() {
        chul = (LinearLayout)findViewById(R.id.chuli);
        shuzi = (TextView)findViewById(R.id.shuzi);
        tixian = (TextView)findViewById(R.id.tixian);
        jiesuan =(LinearLayout) findViewById(R.id. jiesuan);
        jiesuan.setOnClickListener(this);
        tixian.setOnClickListener(this);
        chul.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the three clickable views, dispatched on view id.
        switch (v.getId()){
            case R.id.tixian:
                showdialog();
                break;
            case R.id.chuli://进入处理中
                Intent intent = new Intent(this,chuli.class);
                startActivity(intent);
                break;
            case R.id.jiesuan://进入已结算
                Intent intent2 = new Intent(this,jiesuan.class);
                startActivity(intent2);
                break;
        }
    }

    private void showdialog() {
        // A new dialog is built on each tap, and jiesuan2 is reassigned to its view every time.
        Dialog dialog = new Dialog(this,R.style.CustomDialog);
        dialog.setContentView(R.layout.querentixian);
        jiesuan2 = (TextView)dialog.findViewById(R.id.jiesuan2);
        TextView shijian =  (TextView)dialog.findViewById(R.id.shijian);
        jiesuan2.setText(money);
        shijian.setText(createTime);
        dialog.show();

    }

}
