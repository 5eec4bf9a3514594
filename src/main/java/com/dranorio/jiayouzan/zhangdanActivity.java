/*
 * Shows a user's spending summary and trade history. onCreate binds the list and three summary
 * TextViews in initview, then calls initdata. initdata GETs trades for the uid stored in SPUtils
 * (default empty). The reply's data object fills the summary texts, and its trades array becomes
 * trade beans appended to array2, which backs Myadapter. Tapping a row looks up the same position
 * in array2 and opens zhangdanxiangqing with that trade's id as "id2".
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranorio.jiayouzan.bean.trade;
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

public class zhangdanActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView list;
    private TextView xiaofei1;
    private TextView jinbi;
    private TextView jiesheng;
    /**
     * Overwritten for every trade; only its first element, the text before the first space, is
     * used, and only for logging.
     */
    private String[] str;
    /**
     * Shared by the adapter and onItemClick, so a list position indexes the same trade here.
     */
    private List<trade> array2 = new ArrayList<>();
    /**
     * Ends up holding the last trade's id; each row's own id is kept in its trade bean.
     */
    private String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zhangdan);
        // initview must run before initdata, because the response callback writes into the views
        // it finds.
        initview();
        initdata();

    }




    private void initview() {

        list = (ListView) findViewById(R.id.list);
        xiaofei1 = (TextView) findViewById(R.id.xiaofei1);
        jinbi = (TextView) findViewById(R.id.jinbi);
        jiesheng = (TextView) findViewById(R.id.jiesheng);

        list.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The long id argument hides the field and is not used. The trade id comes from the bean
        // at position, which lines up because the adapter is built from array2 and the list has no
        // header rows.
        String id2 = array2.get(position).getId();
        Intent i = new Intent(this, zhangdanxiangqing.class);
        i.putExtra("id2", id2);
        startActivity(i);

    }

    private void initdata() {

        Log.i("RRRRRR", "RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR");
        OkHttpUtils
                .get()
                .url("http://192.168.1.9:8080//api/user/trade")
                .addParams("uid", (String) SPUtils.get(getApplicationContext(), "uid", ""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("lLL", "LLLLLLLLLLLLLLLLLLLLLLLL" + response);
                        JSONObject OBJ;
                        try {
                            OBJ = new JSONObject(response);
                            String success = OBJ.optString("success");
                            //  订单data的集合
                            JSONObject data = OBJ.optJSONObject("data");
                            // Without a data object the callback returns before touching any view,
                            // so the summary and the list stay empty.
                            if (data == null) {
                                return;
                            }
                            String amount = data.optString("amount");
                            String balance = data.optString("balance");
                            String discount = data.optString("discount");
                            // The amount, balance and discount strings are shown as received, with
                            // no formatting.
                            xiaofei1.setText(amount);
                            jinbi.setText(balance);
                            jiesheng.setText(discount);
                            //   根据订单data拿到trades的集合
                            JSONArray trades = data.optJSONArray("trades");

                            // array2 is never cleared here; trades are only appended after what it
                            // already holds.
                            for (int i = 0; trades != null && i < trades.length(); i++) {

                                JSONObject obj = trades.optJSONObject(i);
                                String createTime = obj.optString("createTime");
                                str = createTime.split(" ");

                                Log.i("MMM", "MMMMMMMMMMMMMMMMMMMMMMMMM" + str[0]);
                                //  读取每条交易的字段
                                String sellerName = obj.optString("sellerName");
                                id = obj.optString("id");
                                String serialNumber = obj.optString("serialNumber");
                                String amount2 = obj.optString("amount");
                                String sellerLogo = obj.optString("sellerLogo");
                                String cmoney = obj.optString("cmoney");
                                String subject = obj.optString("subject");
                                trade trad = new trade();
                                trad.setId(id);
                                trad.setCmoney(cmoney);
                                trad.setCreateTime(createTime);
                                trad.setSellerLogo(sellerLogo);
                                trad.setAmount(amount2);
                                trad.setSubject(subject);
                                trad.setSerialNumber(serialNumber);
                                trad.setSellerName(sellerName);

                                array2.add(trad);


                            }
                            // The adapter is built after the loop even when trades is missing, and
                            // it binds whatever array2 already holds.
                            Myadapter adapter = new Myadapter(getApplicationContext(), R.layout.layitem, array2);
                            list.setAdapter(adapter);
                            adapter.notifyDataSetChanged();


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    private class Myadapter extends CommonAdapter<trade> {

        public Myadapter(Context context, int layoutId, List<trade> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, trade trade) {

            // 每行显示自己那条交易的时间部分
            String[] time = trade.getCreateTime().split(" ");
            holder.setText(R.id.shijian, time[1]);
            holder.setText(R.id.title, "小吃");
            holder.setText(R.id.amount, trade.getAmount());
            holder.setText(R.id.cmoney, trade.getCmoney());
            Log.i("YYYYYYYYY", "YYYYYYYYYYYYYYYYYYYYYYYYYY" + trade.getCmoney());
            Log.i("YYYYYYYYY", "OOOOOOOOOOOOOOOOOOOOOOOOOOOOO" + time[1]);
        }
    }



}
