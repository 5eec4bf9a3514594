/*
 * Shop detail screen: after inflating the layout and binding views with Butter Knife, it fills the
 * shop name and address with fixed sample text, sets up a list whose rows all open
 * UserRuleActivity, and builds an image carousel. The carousel turns three fixed image addresses
 * into ImageViews loaded by Picasso and hands them to a ViewPager adapter. onCreate's order
 * matters: the layout must exist before binding, and binding must finish before the setup methods
 * touch the bound fields.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dranorio.jiayouzan.adapter.shopRecyclerViewAdapter;
import com.dranorio.jiayouzan.adapter.siteDetailsViewpagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopdiscountActivity extends Activity {

    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.shop_name_tv)
    TextView shopNameTv;
    @BindView(R.id.shop_nav_btn)
    Button shopNavBtn;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.shop_adress_tv)
    TextView shopAdressTv;
    @BindView(R.id.shop_recycl)
    RecyclerView shopRecycl;
    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_lefe_tv)
    TextView titleLefeTv;
    @BindView(R.id.title_rigth_iv)
    ImageView titleRigthIv;
    @BindView(R.id.shop_vp)
    ViewPager shopVp;
    /**
     * Rebuilt in setmAdapter on each call; mImageViews holds one ImageView per address, in the
     * same order.
     */
    private List<String> mImageUrls;
    private List<ImageView> mImageViews;

    /**
     * Fixed image addresses that make up the carousel's pages.
     */
    private String url0 = "http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1408/07/c0/37179063_1407421362265_800x600.jpg";
    private String url1 = "http://img.taopic.com/uploads/allimg/121209/234928-12120Z0543764.jpg";
    private String url2 = "http://att2.citysbs.com/jiaxing/2013/03/07/22/225405_15301362668045387_850bdb0787bbea541e07995f0e15dec2.jpg";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopdiscount);
        // Binding scans the inflated layout, so this must follow setContentView; a missing id
        // makes bind throw.
        ButterKnife.bind(this);
        setotherView();
        setmAdapter("");
    }
    private void setotherView() {
        shopNameTv.setText("示例商家");//商家的名字
        shopAdressTv.setText("示例市示例路1号");//商家的地址
    }

    private void setmAdapter(String content) {
        // A RecyclerView lays out nothing without a layout manager; this one stacks rows
        // vertically.
        shopRecycl.setLayoutManager(new LinearLayoutManager(this));
        shopRecyclerViewAdapter adapter = new shopRecyclerViewAdapter(this);
        adapter.setOnclicklisten(new shopRecyclerViewAdapter.onclicklisten() {
            @Override
            public void onclick(int position, View v) {
                // Every row opens the same screen regardless of which position was tapped.
                startActivity(new Intent(getApplicationContext(),UserRuleActivity.class));
            }
        });
        shopRecycl.setAdapter(adapter);

        //轮播图
        mImageUrls = new ArrayList<>();
        mImageUrls.add(url0);
        mImageUrls.add(url1);
        mImageUrls.add(url2);
        // Three addresses give the ViewPager three pages.
        showViewViewpager(mImageUrls);

    }

    //轮播器
    private void showViewViewpager(List<String> mImageUrls) {
        mImageViews = new ArrayList<>();
        for (int i = 0; i < mImageUrls.size(); i++) {
            // Each image gets its own params object rather than sharing one.
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            // 图片
            ImageView image = new ImageView(this);
            // Picasso loads in the background, so a page may show an empty image until its
            // download finishes.
            Picasso.with(this)
                    .load(mImageUrls.get(i))
                    .into(image);
            // The loop index becomes the view id, so the pages get ids 0, 1 and 2.
            image.setId(i);
            image.setLayoutParams(params);
            mImageViews.add(image);
        }
        // 设置Adapter
        shopVp.setAdapter(new siteDetailsViewpagerAdapter(mImageViews));
    }

}
