/*
 * Fills a fixed set of already inflated page views from a HomePagerBean's data list and routes
 * taps on them to a caller-supplied listener. The constructor does all the work at once through
 * initchildId, pairing view i with data item i. Views without a matching item keep placeholder
 * text and get no tap handler. The listener field is read only when a tap happens, so
 * setOnHomepageChildClickListen may be called after construction and still takes effect for every
 * view wired earlier.
 */
package com.dranorio.jiayouzan.adapter;

import android.view.View;
import android.widget.TextView;

import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.bean.HomePagerBean;

import java.util.List;

public class ChangeHomePageControll {
    private List<View> mListViews;
    private List<childViews> childbViewLists;
    private HomePagerBean homePagerBean;
    private OnHomepageChildClickListen onHomepageChildClickListen;
    private ChangeHomePageControll changeHomePageControll;
    /**
     * Views are filled during construction, so the bean must already hold its data list.
     */
    public ChangeHomePageControll(HomePagerBean homePagerBean, List<View> mListViews){

        this.mListViews=mListViews;
        this.homePagerBean=homePagerBean;
        initchildId(mListViews);


    }

    public void initchildId(List<View> mListViews) {
        if(!mListViews.isEmpty()){
            for (int i = 0; i <mListViews.size(); i++) {
                        TextView homepage_location_distance_tv=(TextView)mListViews.get(i).findViewById(R.id.homepage_location_distance_tv);
                        TextView homepage_price_tv=(TextView)mListViews.get(i).findViewById(R.id.homepage_price_tv);
                        TextView homepage_gasstation_tv=(TextView)mListViews.get(i).findViewById(R.id.homepage_gasstation_tv);
                        TextView homepage_dole_btn=(TextView)mListViews.get(i).findViewById(R.id.homepage_dole_btn);
                // Every view first gets ".." in its three text fields, so a view with no matching
                // data item still shows a placeholder instead of the layout's text.
                homepage_location_distance_tv.setText("..");
                homepage_price_tv.setText("..");
                homepage_gasstation_tv.setText("..");
                // Only views with an index below the data size get real values and a tap handler;
                // with three views and two items, view 2 keeps ".." and ignores taps.
                if(i<homePagerBean.getData().size()){
                    TextView tv_location=(TextView)mListViews.get(i).findViewById(R.id.homepage_location_distance_tv);
                    TextView tv_price=(TextView)mListViews.get(i).findViewById(R.id.homepage_price_tv);
                    TextView tv_gasstation=(TextView)mListViews.get(i).findViewById(R.id.homepage_gasstation_tv);
                    TextView btn_dole=(TextView)mListViews.get(i).findViewById(R.id.homepage_dole_btn);
                    tv_location.setText(""+homePagerBean.getData().get(i).getDistance());
                    // Discount money is shown behind the ￥ sign, e.g. 5 becomes "￥5".
                    tv_price.setText("￥"+homePagerBean.getData().get(i).getDiscountMoney());
                    tv_gasstation.setText(""+homePagerBean.getData().get(i).getSellerName());

                    // The anonymous listener needs a final copy of the loop index; it reports the
                    // position of the data item that filled this view.
                    final int finalI = i;
                    mListViews.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onHomepageChildClickListen.OndoleClick(finalI,v);
                        }
                    });
                }
            }
        }
    }

    class childViews{
        TextView homepage_location_distance_tv,homepage_price_tv,homepage_gasstation_tv,
                homepage_dole_btn;

        public childViews(TextView homepage_location_distance_tv, TextView homepage_price_tv, TextView homepage_gasstation_tv, TextView homepage_dole_btn) {
            this.homepage_location_distance_tv = homepage_location_distance_tv;
            this.homepage_price_tv = homepage_price_tv;
            this.homepage_gasstation_tv = homepage_gasstation_tv;
            this.homepage_dole_btn = homepage_dole_btn;
        }

        public TextView getHomepage_location_distance_tv() {
            return homepage_location_distance_tv;
        }

        public TextView getHomepage_price_tv() {
            return homepage_price_tv;
        }

        public TextView getHomepage_gasstation_tv() {
            return homepage_gasstation_tv;
        }

        public TextView getHomepage_dole_btn() {
            return homepage_dole_btn;
        }


    }

    public void setOnHomepageChildClickListen(OnHomepageChildClickListen onHomepageChildClickListen) {
        this.onHomepageChildClickListen = onHomepageChildClickListen;
    }

    /**
     * Callback for a tap on a filled page view: position is its index in both the view list and
     * the bean's data list, and v is the tapped view.
     */
    public interface OnHomepageChildClickListen{
        public void OndoleClick(int position,View v);
    }

}
