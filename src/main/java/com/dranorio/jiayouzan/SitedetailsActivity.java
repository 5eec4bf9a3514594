/*
 * Shows the details of one station. onCreate binds the views, sets up the shared title header,
 * then reads an OilFragmentBean.DataBean Parcelable from the intent bundle extra oilfragmentbean
 * under key oil. From that bean, showOtherView fills the name and address, and getViewPagerData
 * builds an image pager from the bean's comma-separated image field or from three default URLs.
 * Tapping the gotoOil layout passes the same bean on to OilStationsActivity. The bean is shared
 * between loading and the tap handler through the oil field.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dranorio.jiayouzan.adapter.siteDetailsViewpagerAdapter;
import com.dranorio.jiayouzan.bean.OilFragmentBean;

import java.util.ArrayList;
import java.util.List;

public class SitedetailsActivity extends AppCompatActivity {

    @BindView(R.id.sitedetails_vp)
    ViewPager sitedetailsVp;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.stations_name_tv)
    TextView stationsNameTv;
    @BindView(R.id.sitedetails_nav_btn)
    Button sitedetailsNavBtn;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.sitedetails_adress_tv)
    TextView sitedetailsAdressTv;
    @BindView(R.id.sitedetails_model_tv1)
    TextView sitedetailsModelTv1;
    @BindView(R.id.sitedetails_pric_tv1)
    TextView sitedetailsPricTv1;
    @BindView(R.id.sitedetails_model_tv2)
    TextView sitedetailsModelTv2;
    @BindView(R.id.sitedetails_pric_tv2)
    TextView sitedetailsPricTv2;
    @BindView(R.id.sitedetails_model_tv3)
    TextView sitedetailsModelTv3;
    @BindView(R.id.sitedetails_pric_tv3)
    TextView sitedetailsPricTv3;
    @BindView(R.id.sitedetails_model_tv4)
    TextView sitedetailsModelTv4;
    @BindView(R.id.sitedetails_pric_tv4)
    TextView sitedetailsPricTv4;
    @BindView(R.id.sitedetails_gotoOil_rl)
    RelativeLayout sitedetails_gotoOil_rl;

    /**
     * getViewPagerData rebuilds the pages and their URLs on each call.
     */
    private List<ImageView> mImageViews;
    private List<String> mImageUrls;
    private OilFragmentBean.DataBean oil;
    TextView title_content;
    TextView title_lefe_tv;
    ImageView title_rigth_iv;
    // 加载图片三个 URL
    private String url0 = "http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1408/07/c0/37179063_1407421362265_800x600.jpg";
    private String url1 = "http://img.taopic.com/uploads/allimg/121209/234928-12120Z0543764.jpg";
    private String url2 = "http://att2.citysbs.com/jiaxing/2013/03/07/22/225405_15301362668045387_850bdb0787bbea541e07995f0e15dec2.jpg";
    /**
     * Wraps the current bean in a Bundle under key sitedetails and sends that Bundle as the extra
     * Sitedetails, so the receiver must unwrap both levels. If no bean arrived, oil is null and is
     * sent as null.
     */
    @OnClick(R.id.sitedetails_gotoOil_rl)
    public void onGotoOil(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("sitedetails",oil);
        intent.putExtra("Sitedetails",bundle);
        intent.setClass(SitedetailsActivity.this, OilStationsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitedetails);
        // Binding must come before initIntentData because showOtherView and showViewViewpager
        // write to the bound fields.
        ButterKnife.bind(this);
        View title_header = findViewById(R.id.title_header);
        // title_header must exist in activity_sitedetails; otherwise findViewById returns null and
        // these nested lookups throw.
        title_content = (TextView) title_header.findViewById(R.id.title_content);
        title_lefe_tv = (TextView) title_header.findViewById(R.id.title_lefe_tv);
        title_rigth_iv = (ImageView) title_header.findViewById(R.id.title_rigth_iv);
        initTitle();
        initIntentData();

    }

    private void initTitle() {
        title_content.setText("站点详情");
        title_lefe_tv.setBackgroundResource(R.drawable.back);
        title_rigth_iv.setBackgroundResource(R.drawable.sao_icon);
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("id");
            Bundle bundle = intent.getBundleExtra("oilfragmentbean");
            // A missing bundle or a missing oil entry leaves oil null, and the pager and text
            // views are then left unfilled.
            oil = bundle == null ? null : bundle.getParcelable("oil");
            if (oil != null) {
                parserBean(oil);
            }
        }
    }

    private void parserBean(OilFragmentBean.DataBean oil) {
        ShowView(oil);
    }

    private void ShowView(OilFragmentBean.DataBean oil) {
        getViewPagerData(oil);
        showOtherView(oil);
    }

    private void showOtherView(OilFragmentBean.DataBean oil) {
        stationsNameTv.setText(oil.getStationName());
        sitedetailsAdressTv.setText(oil.getAddress());
    }

    /**
     * Creates one ImageView per URL, in list order, then hands the list to the adapter. Picasso
     * loads each image asynchronously, so a page can show empty until its load finishes.
     */
    private void showViewViewpager(List<String> imageUrls) {
        mImageViews = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            ImageView imageView = new ImageView(this);
            Picasso.with(this).load(imageUrls.get(i)).into(imageView);
            // Each page's id is its index, so the three default pages get ids 0, 1 and 2.
            imageView.setId(i);
            imageView.setLayoutParams(params);
            mImageViews.add(imageView);
        }
        sitedetailsVp.setAdapter(new siteDetailsViewpagerAdapter(mImageViews));
    }

    /**
     * 得到轮播图片地址，没有图片时使用默认地址
     */
    public void getViewPagerData(OilFragmentBean.DataBean oil) {
        mImageUrls = new ArrayList<>();
        // getImage is cast to String, so a value of another type throws here. Null or empty falls
        // back to the three default URLs; empty entries between commas are skipped.
        String images = (String) oil.getImage();
        if (images == null || images.isEmpty()) {
            mImageUrls.add(url0);
            mImageUrls.add(url1);
            mImageUrls.add(url2);
        } else {
            // For example, a,,b splits into a, an empty entry and b, which gives two pages. A
            // trailing comma adds nothing because String.split drops trailing empty strings. A
            // leading comma yields an empty first entry, and the check below skips it.
            String[] strings = splitString(images);
            for (int i = 0; i < strings.length; i++) {
                if (!strings[i].isEmpty()) {
                    mImageUrls.add(strings[i]);
                }
            }
        }
        showViewViewpager(mImageUrls);
    }

    private String[] splitString(String images) {
        return images.split(",");
    }
}
