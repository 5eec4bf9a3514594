/*
 * Shows the detail of one trade identified by the "id2" string extra of the starting intent.
 * onCreate binds the views first and only then starts the request, because the response callback
 * writes into those view fields. The request posts the id to the tradeInfo endpoint. When the JSON
 * reply holds a "data" object, its fields are copied as text into the title, amount, serial
 * number, pay type, order time, seller and coupon views. A failed request or unparsable reply
 * leaves every view as the layout defined it.
 */
package com.dranorio.jiayouzan;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dranorio.jiayouzan.bean.trade2;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class zhangdanxiangqing extends AppCompatActivity {

    private ImageView back;
    private TextView title;
    private TextView text3;
    private TextView bianhao;
    private ImageView image;
    private TextView jiaoyi;
    private TextView xiadan;
    private TextView jine;
    private TextView shangjia;
    private TextView youhuiquan;
    private String id2;
    private ArrayList<trade2> array;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhangdan2);
        // The id is read once here and sent as the "id" parameter by initdata.
        id2 = getIntent().getStringExtra("id2");
        initview();
        initdata();
    }

    private void initview() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        text3 = (TextView) findViewById(R.id.text3);
        bianhao = (TextView) findViewById(R.id.bianhao);
        image = (ImageView) findViewById(R.id.image);
        jiaoyi = (TextView) findViewById(R.id.jiaoyi);
        xiadan = (TextView) findViewById(R.id.xiadan);
        jine = (TextView) findViewById(R.id.jine);
        shangjia = (TextView) findViewById(R.id.shangjia);
        youhuiquan = (TextView) findViewById(R.id.youhuiquan);
        // The back image closes this screen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A bundled mipmap image is decoded as a bitmap and wrapped in a RoundedBitmapDrawable
        // with setCircular(true), so it appears clipped to a circle instead of as its square
        // bitmap.
        Glide.with(getApplicationContext()).load(R.mipmap.lmh).asBitmap().into(new BitmapImageViewTarget(image) {

            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(getApplicationContext().getResources(), resource);
                circularBitmapDrawable.setCircular(true);
                image.setImageDrawable(circularBitmapDrawable);
            }
        });
    }

    private void initdata() {
        OkHttpUtils.post()
                .url("http://192.168.1.9:8080//api/user/tradeInfo")
                .addParams("id",id2)
                .build()
                .execute(new StringCallback() {

                    // Per-callback fields, reassigned on each response.
                    JSONObject OBJ;
                    JSONObject data;
                    @Override
                    public void onError(Call call, Exception e) {

                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            OBJ = new JSONObject(response);
                            String success= OBJ.optString("success");
                            data = OBJ.optJSONObject("data");
                            // Without a "data" object nothing is shown; inside it, optString gives
                            // an empty string for any missing key.
                            if(data!=null){
                                String serialNumber = data.optString("serialNumber");
                                String payType = data.optString("payType");
                                String createTime = data.optString("createTime");
                                String subject = data.optString("subject");
                                String sellerName = data.optString("sellerName");
                                String sellerLogo = data.optString("sellerLogo");
                                String cmoney = data.optString("cmoney");
                                String amount = data.optString("amount");
                                String pay = data.optString("pay");
                                if(sellerName!=null){
                                    // The title shows the subject field, not the seller name.
                                    title.setText(subject);
                                }
                                    text3.setText(pay);
                                    bianhao.setText(serialNumber);
                                    // Pay type codes "1" through "5" each select one fixed label,
                                    // e.g. "3" picks the third; any other code, including an
                                    // absent one, leaves jiaoyi as the layout set it.
                                    if(payType.equals("1")){
                                        jiaoyi.setText( "微信");
                                    }else if(payType.equals("2")){
                                        jiaoyi.setText( "支付宝");
                                    }else if(payType.equals("3")){
                                        jiaoyi.setText("银联");
                                    }else if(payType.equals("4")){
                                        jiaoyi.setText( "加油赞");
                                    }else if(payType.equals("5")){
                                        jiaoyi.setText("其他");
                                    }
                                    xiadan.setText(createTime);
                                    jine.setText(amount);
                                    shangjia.setText(sellerName);
                                    // The coupon view shows the cmoney field as sent.
                                    youhuiquan.setText(cmoney);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }
}
