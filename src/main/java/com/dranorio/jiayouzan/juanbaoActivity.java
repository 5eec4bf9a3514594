/*
 * Fetches the user's coupon bag with a GET when the activity is created. It writes the two
 * counters into the header text views and lists each coupon through a BaseAdapter that uses a view
 * holder. initview has to run before initdata, because the callback writes into the views initview
 * looks up. The adapter keeps a reference to the array field itself, so rows and list stay the
 * same object.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranorio.jiayouzan.bean.youhui2;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class juanbaoActivity extends AppCompatActivity {

    private ListView lv;
    private TextView youhuiquan,fenxiangquan;
    /**
     * Appended to on each successful response and never cleared.
     */
    private List<youhui2> array=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youhuiquan);
        initview();
        initdata();
    }

    private void initview() {
        youhuiquan= (TextView) findViewById(R.id.youhuiquan);
        fenxiangquan= (TextView) findViewById(R.id.fenxiangquan);

        lv= (ListView) findViewById(R.id.lv);
    }

    private void initdata() {
        OkHttpUtils.get().addParams("uid","2476").url("http://192.168.1.9:8080/api/user/coupons").build().execute(new StringCallback() {
            JSONObject obj;
            JSONObject coupon;
            JSONArray coupons;

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response) {
                Log.i("QQQQ", "QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ"+response);
                try {
                    obj=new JSONObject(response);
                    String success=obj.optString("success");

                    JSONObject data=obj.optJSONObject("data");
                    // The body is handled only when success is "true" and data is an object;
                    // anything else leaves the list empty and the counters unchanged.
                    if(success.equals("true")&&data!=null){
                        String shareNum=data.optString("shareNum");
                        String disNum=data.optString("disNum");
                        // disNum goes to youhuiquan and shareNum to fenxiangquan.
                        youhuiquan.setText(disNum);
                        fenxiangquan.setText(shareNum);
                        // Unlike the opt calls, getJSONArray throws JSONException when coupons is
                        // missing. The catch below then swallows it, after the counters have
                        // already been set.
                        coupons=data.getJSONArray("coupons");
                        for(int i=0;i<coupons.length();i++){
                            coupon=coupons.optJSONObject(i);
                            String sellerName=coupon.optString("sellerName");
                            String title=coupon.optString("title");
                            String startTime=coupon.optString("startTime");
                            String endTime=coupon.optString("endTime");
                            String money=coupon.optString("money");
                            coupon.optString("status");
                            String buyMoney=coupon.optString("buyMoney");
                            String couponId=coupon.optString("couponId");
                            youhui2 youhui=new youhui2();
                            youhui.setBuyMoney(buyMoney);
                            youhui.setStartTime(startTime);
                            youhui.setEndTime(endTime);
                            youhui.setTitle(title);
                            youhui.setSellerName(sellerName);
                            youhui.setMoney(money);
                            youhui.setCouponId(couponId);
                            array.add(youhui);
                        }
                        // The adapter wraps this same list, so notifyDataSetChanged shows whatever
                        // the list holds at that moment.
                        myadapter adapter= new myadapter(getApplicationContext(),array);
                        lv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Inflates quanbaoitem rows for a list of youhui2 beans and caches each row's four text views
     * in a holder stored as the row's tag.
     */
    private class myadapter extends BaseAdapter {
        private Context context;
        private List<youhui2> list2;
        public myadapter( Context context, List<youhui2> array) {
            this.context=context;
            this.list2=array;
        }

        @Override
        public int getCount() {
            return list2.size();
        }

        @Override
        public Object getItem(int position) {
            return list2.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, which is harmless because BaseAdapter does not claim stable
            // ids.
            return 0;
        }
        /**
         * holder is a field, but getView reassigns it on every call before using it.
         */
        private ViewHolder holder;
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in; a recycled view already
            // carries its holder in the tag.
            if(convertView==null){
                convertView=View.inflate(context, R.layout.quanbaoitem,null);
                holder=new ViewHolder();
                holder.title= (TextView) convertView.findViewById(R.id.title);
                holder.kaishi= (TextView) convertView.findViewById(R.id.kaishi);
                holder.jiesu= (TextView) convertView.findViewById(R.id.jiesu);
                holder.xiche= (TextView) convertView.findViewById(R.id.xiche);
                convertView.setTag(holder);
            }else{
                holder= (ViewHolder) convertView.getTag();
            }
            holder.title.setText(list2.get(position).getTitle());
            holder.kaishi.setText(list2.get(position).getStartTime());
            holder.jiesu.setText(list2.get(position).getEndTime());
            // xiche shows the seller name; money, buyMoney and couponId are kept in the bean but
            // not displayed.
            holder.xiche.setText(list2.get(position).getSellerName());
            return convertView;
        }

        public class ViewHolder{
            private TextView title;
            private TextView kaishi;
            private TextView jiesu;
            private TextView xiche;
        }
    }
}
