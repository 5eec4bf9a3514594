/*
 * Shows sellers near the stored position and lets the user search places by keyword, handing the
 * chosen seller's id back to the caller. onCreate reads the city and coordinates from SPUtils,
 * wires the list and the text box, then posts one paged request whose JSON entries become shanghu
 * rows shown through myAdapter. Each text change sends a Baidu suggestion request for the stored
 * city; results come back in onGetSuggestionResult and swap the list's adapter for myAdapter2. A
 * tap on a seller row returns its id with result code 1000 and closes the screen, while a tap on a
 * suggestion row does nothing.
 */
package com.dranorio.jiayouzan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dranorio.jiayouzan.bean.LocationVO;
import com.dranorio.jiayouzan.bean.SuggestionSearchVO;
import com.dranorio.jiayouzan.bean.shanghu;
import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.utils.LocationUtil;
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

public class shouzuoActivity extends AppCompatActivity implements OnGetSuggestionResultListener, AdapterView.OnItemClickListener {

    private ListView list;

    /**
     * page and num go out as the page index and page size, and nothing in this class changes them,
     * so only the first page of 20 sellers is ever requested.
     */
    private int page = 1;
    private int num = 20;
    /**
     * Replaced by a fresh list on each suggestion result, so suggestions from earlier keystrokes
     * never pile up.
     */
    private List<SuggestionSearchVO> suggestions = new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shousuo);
        // These stored values are read before initview and initdata because both use them: the
        // text watcher sends city with every keyword, and initdata sends the coordinates; each
        // falls back to "0" when nothing was saved.
        city = (String) SPUtils.get(getApplicationContext(), "city", "0");

        self_jindu = (String) SPUtils.get(getApplicationContext(), "self_jindu", "0");
        Log.i("AAA", "AAAAAAAAAAAAAAAAA" + city);
        self_weidu = (String) SPUtils.get(getApplicationContext(), "self_weidu", "0");
        Log.i("AAA", "BBBBBBBBBBBBBBBBBBBBBB" + self_weidu);
        initview();
        initdata();
    }
    /**
     * initdata sends self_jindu as lng and self_weidu as lat.
     */
    private String  self_jindu,self_weidu;
    /**
     * Filled only by initdata; onItemClick indexes it by row position, so its order has to stay
     * the same as the seller rows built by myAdapter over this same list.
     */
    private List<shanghu> sellers = new ArrayList<>();
    /**
     * Posts lat, lng, page and num; on a non-empty reply whose success field is the string "true",
     * each element of data becomes a shanghu with name, address and id, appended to sellers. The
     * adapter is attached even when success is not "true", so the list then shows whatever sellers
     * already holds. A reply that is not JSON is only printed, leaving the list as it was.
     */
    private void initdata() {
        HashMap<String,String> map = new HashMap<>();
        map.put("lat",self_weidu);
        map.put("lng",self_jindu);
        map.put("page",String.valueOf(page));
        map.put("num",String.valueOf(num));
        Log.i("AAA", "CCCCCCCCCCCCCCCCCCCCCCCCCCCCCC" +map );
        OkHttpUtils.post()
                .url("http://192.168.1.9:8080/api/article/getSellerList")
                .params(map)
                .build().execute(new StringCallback() {
            // Callback fields that hold the parsed reply; each initdata call builds a new
            // callback, so they carry nothing between requests.
            JSONObject item,obj;
            JSONArray array;
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();

           }

            @Override
            public void onResponse(String response) {
                Log.i("YY", "YYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYYY"+response);
                if (response!=null && !response.equals("")){
                    try {
                        obj = new JSONObject(response);
                        // optString does not throw on a missing key, so a reply without success
                        // just skips the loop.
                        if (obj.optString("success").equals("true")){
                            array = obj.optJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                item = array.optJSONObject(i);
                                String name = item.optString("name");
                                String address = item.optString("address");
                                String id = item.optString("id");
                                shanghu shang = new shanghu();
                                shang.setAddress(address);
                                shang.setName(name);
                                shang.setId(id);
                                sellers.add(shang);
                            }
                        }
                     myAdapter adapter = new myAdapter(getApplicationContext(),R.layout.soushuoitem,sellers);
                        list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Builds a new suggestions list from every SuggestionInfo with a non-null key, storing key as
     * the address along with district and city, and points the list at a myAdapter2 over it. A
     * null result or null suggestion list returns early and leaves the current rows in place. Once
     * suggestions are showing, onItemClick ignores row taps.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult res) {

        if (res == null || res.getAllSuggestions() == null) {
            return;
        }else{
            Log.i("22222","ddddddddddddddddddddddddddddddddddd"+res.getAllSuggestions());
            suggestions = new ArrayList<>();
            for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
                if (info.key != null) {
                    SuggestionSearchVO vo = new SuggestionSearchVO();
                    vo.setAddress(info.key);
                    vo.setDistrict(info.district);
                    vo.setCity(info.city);
                    suggestions.add(vo);
                }
                myAdapter2 adapter = new myAdapter2(getApplicationContext(),R.layout.soushuoitem,suggestions);
                list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }}

    }

    private String city;
    /**
     * This activity is registered as both the row-click listener and the suggestion listener
     * before any text can be typed, so results from the first keystroke already have somewhere to
     * go.
     */
    private void initview() {
        list = findViewById(R.id.list);
        AutoCompleteTextView editor = findViewById(R.id.editor);
        list.setOnItemClickListener(this);
        String s = (String) SPUtils.get(getApplicationContext(), "location", "0");
        // One SuggestionSearch instance serves every keystroke; it is final so the anonymous
        // watcher can reach it.
        final SuggestionSearch mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);


        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("KK", "KKKKKKKKKKKKKKKKKKKKKKKKKKKK"+ s.toString());
                // Every change, including deleting back to an empty box, sends a new request with
                // the whole current text, limited to the stored city.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(s.toString()).city(city));
                // A new location listener is set on the LocationUtil returned by getInstance at
                // each keystroke; its callback only logs the city.
                LocationUtil instance = LocationUtil.getInstance(getApplicationContext());
                instance.setLocationListener(new LocationUtil.OnLocationListener() {
                    @Override
                    public void onLocationResult(LocationVO locationResult) {
                        Log.i("WWW", "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW"+locationResult.getCity());
                    }
                });
            }

             @Override
            public void afterTextChanged(Editable s) {

             }
        });
    }
    /**
     * Shows a suggestion's city in items and its key text, kept as address, in dizhi; district is
     * stored but not shown.
     */
    private class myAdapter2 extends CommonAdapter<SuggestionSearchVO> {
        public myAdapter2(Context context, int layoutId, List<SuggestionSearchVO> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, SuggestionSearchVO suggestionSearchVO) {
            holder.setText(R.id.items, suggestionSearchVO.getCity());
            holder.setText(R.id.dizhi, suggestionSearchVO.getAddress());
        }
    }

    /**
     * Uses the same row layout and views as myAdapter2, with the seller's name in items and
     * address in dizhi.
     */
    private class myAdapter extends CommonAdapter<shanghu> {

        public myAdapter(Context context, int layoutId, List<shanghu> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, shanghu shanghu) {
           holder.setText(R.id.items,shanghu.getName());
           holder.setText(R.id.dizhi,shanghu.getAddress());
        }
    }

    /**
     * position indexes sellers directly, which holds because myAdapter is built over that same
     * list. The id goes back in the extra "id" with result code 1000; the intent is only handed
     * back through setResult, so zhaoxiangActivity is not started here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A place suggestion names no seller.
        if (parent.getAdapter() instanceof myAdapter2) {
            return;
        }
        String sellerId = sellers.get(position).getId();
        Intent intent = new Intent(this,zhaoxiangActivity.class);
        intent.putExtra("id",sellerId);
        setResult(1000,intent);
        finish();
    }
}
