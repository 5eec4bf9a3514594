/*
 * Shows a rules page with a pager of three fixed images. onCreate binds the views and then fills
 * the pager through the same adapter class the station details screen uses. Picasso loads each
 * page's image asynchronously. The address and details text views are bound here but not written
 * by this code.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dranorio.jiayouzan.adapter.siteDetailsViewpagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserRuleActivity extends Activity {

    @BindView(R.id.rule_shop_vp)
    ViewPager ruleShopVp;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.rule_shop_adress_tv)
    TextView ruleShopAdressTv;
    @BindView(R.id.rule_details_tv)
    TextView ruleDetailsTv;
    @BindView(R.id.title_rigth_iv)
    ImageView titleRigthIv;
    @BindView(R.id.title_lefe_tv)
    TextView titleLefeTv;
    @BindView(R.id.title_content)
    TextView titleContent;

    // 加载图片三个 URL
    private String url0 = "http://img.pconline.com.cn/images/upload/upc/tx/wallpaper/1408/07/c0/37179063_1407421362265_800x600.jpg";
    private String url1 = "http://img.taopic.com/uploads/allimg/121209/234928-12120Z0543764.jpg";
    private String url2 = "http://att2.citysbs.com/jiaxing/2013/03/07/22/225405_15301362668045387_850bdb0787bbea541e07995f0e15dec2.jpg";
    private List<ImageView> mImageViews;
    private List<String> mImageUrls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userrule);
        ButterKnife.bind(this);
        // The URL list is always the three defaults; no intent data is read.
        mImageUrls = new ArrayList<>();
        mImageUrls.add(url0);
        mImageUrls.add(url1);
        mImageUrls.add(url2);
        showViewViewpager(mImageUrls);
    }


    /**
     * Builds one ImageView per URL in list order, with Picasso loading into each, then sets the
     * adapter. The pager must already be bound, so this runs after ButterKnife.bind.
     */
    private void showViewViewpager(List<String> imageUrls) {
        mImageViews = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            ViewPager.LayoutParams params = new ViewPager.LayoutParams();
            ImageView imageView = new ImageView(this);
            Picasso.with(this).load(imageUrls.get(i)).into(imageView);
            // Each page's id is its position, so the pages get ids 0, 1 and 2.
            imageView.setId(i);
            imageView.setLayoutParams(params);
            mImageViews.add(imageView);
        }
        ruleShopVp.setAdapter(new siteDetailsViewpagerAdapter(mImageViews));
    }


}
