/*
 * Shows one article's details as an image carousel built from its comma-separated images and a
 * list of its comments, and lets the user post a new comment. onCreate takes the article id from
 * the starting intent and the stored coordinates, wires the views, then fetches the article. The
 * response callback fills comments, id3 and images, builds a shouyebean, feeds the carousel and
 * attaches listAdapter. Tapping text sends editor2's content as a comment for id3, and id3 is set
 * only by that article response, so posting depends on the fetch having succeeded first.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dranorio.jiayouzan.bean.shouyebean;
import com.dranorio.jiayouzan.bean.xiangqing;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.utils.ImageCycleView;
import com.dranorio.jiayouzan.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class xiangqiangActivity extends AppCompatActivity implements View.OnClickListener {

    private ListView lv2;
    private ImageCycleView imag;
    private ImageView image;
    private PopupWindow pop2;
    private TextView fenxiang, jubao, baocun;
    private View view3;
    /**
     * Gains one shouyebean per successful fetch; listAdapter reads only its first element.
     */
    private List<shouyebean> map2 = new ArrayList<>();
    /**
     * id2 is the article id from the starting intent; self_jindu is sent as lng and self_weidu as
     * lat.
     */
    private String id2,self_jindu,self_weidu;
    private xiangqing bean2;
    /**
     * Null until the first successful fetch, then replaced by a new list each time; listAdapter
     * takes both its row count and its rows from here.
     */
    private List<xiangqing> comments;
    private EditText editor2;
    private TextView text;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiangqiang);
        Intent intent = getIntent();
        // id2 is null when the starting intent carries no "id" extra.
        id2 = intent.getStringExtra("id");
        self_jindu = (String) SPUtils.get(this, "self_jindu", "0");
        Log.i("AAA", "AAAAAAAAAAAAAAAAA" + self_jindu);
        self_weidu = (String) SPUtils.get(this, "self_weidu", "0");
        Log.i("LL", "******************************************"+ self_weidu);
        initview();
        initdata();
    }

    /**
     * Sends the editor's text as content for article id3 with a fixed uid, as a GET with params.
     * Only text is wired to this method, so it does not check which view was tapped. Neither the
     * editor nor the comment list is updated after sending; new comments appear only when the
     * article is loaded again.
     */
    @Override
    public void onClick(View v) {
        String s = editor2.getText().toString();
        HashMap<String,String> map = new HashMap<>();
        map.put("uid","2478");
        map.put("articleId",id3);
        map.put("content",s);
        OkHttpUtils.get().url("http://192.168.1.9:8080/api/user/article/comment")
                .params(map)
                .build().execute(new StringCallback() {
            JSONObject OBJ;
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();

           }

            @Override
            public void onResponse(String response) {
                Log.i("VV", "VVVVVVVVVVVVVVVVVVVVVVVVV"+ response);
                try {
                    OBJ = new JSONObject(response);
                    if (OBJ.optString("success").equals("true")){

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the article by id2 with the stored lat and lng. On a reply whose success is "true"
     * it reads the article fields, the coupon fields and the comments, packs them into one
     * shouyebean, gives the image URLs to the carousel and attaches listAdapter. A reply that is
     * not JSON is only printed and the screen stays empty.
     */
    private void initdata() {
        HashMap<String,String> map = new HashMap<>();
        map.put("id",id2);
        map.put("lat", self_weidu);
        map.put("lng", self_jindu);
        Log.i("TTT", "TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT"+map);
        OkHttpUtils.get().url("http://192.168.1.9:8080/api/articleInfo")
                .params(map)
                .build().execute(new StringCallback() {
            // content2, praiseTime and avatar are overwritten for each comment, so after the loop
            // they hold the last comment's values, which are what the shouyebean receives; with no
            // comments they stay null.
            listAdapter adapter;
            String content2,uname,avatar,praiseTime,createTime2;
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();

           }

            @Override
            public void onResponse(String response) {
                Log.i("GG", "GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG"+response);
                Log.i("JJ", "JJJJJJJJJJJJJJJJJJJJJJJJJJ"+response);
                if (response!=null && !response.equals("")){
                    try {
                        JSONObject obj = new JSONObject(response);
                        String success = obj.optString("success");
                        String msg = obj.optString("msg");
                        if (success.equals("true")){
                            JSONObject JSON = obj.optJSONObject("data");
                            String cover = JSON.optString("cover");
                            String createTime = JSON.optString("createTime");
                           String lat = JSON.optString("lat");
                          String lng = JSON.optString("lng");
                            // id3 and images are activity fields so onClick and the carousel code
                            // can use them after this callback returns.
                            id3 = JSON.optString("id");
                            String articleTime = JSON.optString("articleTime");
                            String content = JSON.optString("content");
                            String position = JSON.optString("position");
                            images = JSON.optString("images");
                            String price = JSON.optString("price");
                            JSONObject coupon = JSON.optJSONObject("coupon");
                            // A missing coupon is swapped for an empty object so the coupon reads
                            // below return defaults instead of failing on null.
                            if (coupon == null) {
                                coupon = new JSONObject();
                            }
                            String title = coupon.optString("title");
                            String useMoney = coupon.optString("useMoney");
                            String totalNum = coupon.optString("totalNum");
                            String discountMoney = coupon.optString("discountMoney");
                            String startTime = coupon.optString("startTime");
                            String endTime = coupon.optString("endTime");
                            String distance = coupon.optString("distance");
                            String receiveNum = coupon.optString("receiveNum");

                            // The null check in the loop condition turns a reply without comments
                            // into an empty list rather than an exception.
                            JSONArray commentArray = JSON.optJSONArray("comments");
                            comments = new ArrayList<>();
                            for (int j = 0; commentArray != null && j < commentArray.length(); j++) {
                                JSONObject commentJson = commentArray.optJSONObject(j);
                                 content2 = commentJson.optString("content");
                                 praiseTime = commentJson.optString("praiseTime");
                                 uname = commentJson.optString("uname");
                                 avatar= commentJson.optString("avatar");
                                Log.i("111", "1111111111111111111111111111"+avatar);
                                Log.i("222", "22222222222222222222222222222222222"+content2);
                                bean2 = new xiangqing();
                                bean2.setContent(content2);
                                bean2.setAvatar(avatar);
                                bean2.setPraiseTime(praiseTime);
                                bean2.setUname(uname);
                                comments.add(bean2);
                                Log.i("222", "3333333333333333333333333333333333333333"+ String.valueOf(comments));
                            }


                            // Collects the article, coupon and last-comment fields into one bean;
                            // listAdapter only reads articleTime back from it.
                            shouyebean bean = new shouyebean();
                            bean.setUseMoney(useMoney);
                            bean.setContent(content);
                            bean.setCover(cover);
                           bean.setAvatar(avatar);
                           bean.setPraiseTime(praiseTime);
                           bean.setImages(images);
                           bean.setContent2(content2);
                           bean.setEndTime(endTime);
                           bean.setStartTime(startTime);
                           bean.setTitle(title);
                           bean.setDistance(distance);
                           bean.setTotalNum(totalNum);
                           bean.setReceiveNum(receiveNum);
                           bean.setDiscountMoney(discountMoney);
                           bean.setCreateTime(createTime);
                           bean.setLat(lat);
                           bean.setPrice(price);
                           bean.setLng(lng);
                           bean.setPosition(position);
                           bean.setArticleTime(articleTime);
                            map2.add(bean);
                            ArrayList<String> array  = new ArrayList<>();
                            // Example: images "a,b" gives two carousel URLs, "a" and "b"; an empty
                            // or missing value gives none, where split would have given one blank
                            // entry.
                            String [] str  = TextUtils.isEmpty(images) ? new String[0] : images.split(",");
                            for (int j = 0; j < str.length; j++) {
                                array.add(str[j]);
                            }
                            Log.i("VVVVV", "VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV"+ array);
                            // The carousel calls displayImage to load each URL into its view with
                            // Glide; image taps are ignored.
                            imag.setImageResources(array, new ImageCycleView.ImageCycleViewListener() {
                                @Override
                                public void displayImage(String imageURL, ImageView imageView) {
                                      Glide.with(xiangqiangActivity.this).load(imageURL).into(imageView);
                                }

                                @Override
                                public void onImageClick(int position, View imageView) {

                                }
                            });

                            // Attached only after comments has been set, because getCount reads
                            // comments and would throw on null.
                            adapter = new listAdapter( xiangqiangActivity.this,map2);
                            lv2.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });


    }
    private String id3,images;
    /**
     * Only text is given this activity as its click listener.
     */
    private void initview() {
        lv2 = findViewById(R.id.lv2);
        imag = findViewById(R.id.imag);
       image = findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        editor2 = findViewById(R.id.editor2);
       text = findViewById(R.id.text);
       text.setOnClickListener(this);
    }

                    private void showdialog() {
    }

    /**
     * Although built over map2, it takes its row count and items from comments, so there is one
     * row per comment. map2 already holds at least one bean when getView runs, since the adapter
     * is attached right after the add, so map.get(0) has an element. Row views are inflated from
     * item3 once and then reused through the ViewHolder tag.
     */
    private class listAdapter extends BaseAdapter {
        private List<shouyebean> map;
        private Context context;

        public listAdapter(Context context, List<shouyebean> map) {
            this.map = map;
            this.context = context;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            return comments.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            // A new row view has its child views looked up once and stored as the tag; recycled
            // views reuse that holder instead of calling findViewById again.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item3, null);
                holder = new ViewHolder();
                holder.time = convertView.findViewById(R.id.time);
                holder.price  = convertView.findViewById(R.id.price);
                holder.position = convertView.findViewById(R.id.position);
                holder.content = convertView.findViewById(R.id.content);
                holder.dianzan2 = convertView.findViewById(R.id.dianzan2);
                holder.pinglun = convertView.findViewById(R.id.pinglun);
                holder.content2 = convertView.findViewById(R.id.content2);
                holder.image5 = convertView.findViewById(R.id.image5);
                holder.yuan2 = convertView.findViewById(R.id.yuan2);
                holder.xiche = convertView.findViewById(R.id.xiche);
                holder.yuan3 = convertView.findViewById(R.id.yuan3);
                holder.juli = convertView.findViewById(R.id.juli);
                holder.zhang = convertView.findViewById(R.id.zhang);
                holder.ming = convertView.findViewById(R.id.ming);
                holder.btn = convertView.findViewById(R.id.btn);
                holder.image4 = convertView.findViewById(R.id.image4);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Only the comment text, praise time and avatar are filled in per row; the other
            // holder views keep what the layout gives them.
            holder.content2.setText(comments.get(position).getContent());
            holder.dianzan2.setText(comments.get(position).getPraiseTime());
           // skipMemoryCache(true) makes Glide load each avatar again instead of taking it from
           // its memory cache.
           Glide.with( xiangqiangActivity .this).load(  comments.get(position).getAvatar()).skipMemoryCache(true).into(holder.image5);
            Log.i("%%%%%%%%%5", "++++++++++++++++++++++++++++++++++++++++++++"+comments.get(position).getAvatar());
            Log.i("%%%%%%%%%5", "--------------------------------------------------------------"+comments.get(position).getContent());
            String articleTime = map.get(0).getArticleTime();
            return convertView;
        }


        /**
         * Holds a row's child views; being nested in listAdapter lets getView read its private
         * fields.
         */
        public class ViewHolder{
           private TextView time,content2;
            private TextView price, position,content,dianzan2,pinglun,yuan2,xingming,xiche,dianzhan,yuan3,juli,zhang,ming;
           private ImageView image5;
           private Button btn;
            private ImageView image4;

        }
    }
}
