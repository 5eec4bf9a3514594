/*
 * Turns a list of oil station entries into RecyclerView rows, each showing address, station name,
 * distance in kilometres and a discount marker, with a button that reports its row position. The
 * list is kept by reference and its size is read on every getItemCount call, so rows reflect the
 * list's current contents when the RecyclerView rebinds. Button taps go to the listener stored by
 * setonItemClickListen, which is looked up at tap time.
 */
package com.dranorio.jiayouzan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.bean.OilFragmentBean;

import java.util.List;

public class OilRecycleAdapter extends RecyclerView.Adapter {
private List<OilFragmentBean.DataBean> oilFragments;
private onItemClickListen onItemClickListen;
    public OilRecycleAdapter(List<OilFragmentBean.DataBean> oilFragments) {
        this.oilFragments=oilFragments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without a parent, so the inflater does not apply its root
        // layout_width and layout_height attributes.
        View oilview= LayoutInflater.from(parent.getContext()).inflate(R.layout.oilrecycleritem,null);
        return new viewhodler(oilview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        viewhodler mViewHodler=(viewhodler)holder;
        mViewHodler.oil_adress_tv.setText(oilFragments.get(position).getAddress()+"");
        mViewHodler.oil_stations_name_tv.setText(oilFragments.get(position).getStationName()+"");
        // Distance gets the 千米 (kilometre) suffix, e.g. 3.2 shows as "3.2千米".
        mViewHodler.oil_km_tv.setText(oilFragments.get(position).getDistance()+"千米");
        // Each bind replaces the button's listener, so a recycled row reports its newest position
        // rather than an earlier one.
        mViewHodler.oil_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListen.onItemClick(position,v);
            }
        });
        // Both branches set visibility because holders are reused: without the GONE branch, a row
        // that once showed a discounted station would keep the marker for one with hasDiscount of
        // zero or less.
        if (oilFragments.get(position).getHasDiscount()>0){
            mViewHodler.oil_discount_select_iv.setVisibility(View.VISIBLE);
        }else{
            mViewHodler.oil_discount_select_iv.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return oilFragments.size();
    }


    /**
     * Looks up the row's five views once per inflated row, so binds avoid repeated findViewById
     * calls.
     */
    class viewhodler extends RecyclerView.ViewHolder{
        private TextView oil_stations_name_tv,oil_km_tv,oil_adress_tv;
        private ImageView oil_discount_select_iv;
        private Button oil_btn;
        public viewhodler(View itemView) {
            super(itemView);
            oil_stations_name_tv=(TextView) itemView.findViewById(R.id.oil_stations_name_tv);
            oil_km_tv=(TextView)itemView.findViewById(R.id.oil_km_tv);
            oil_adress_tv=(TextView)itemView.findViewById(R.id.oil_adress_tv);
            oil_discount_select_iv=(ImageView)itemView.findViewById(R.id.oil_discount_select_iv);
            oil_btn=(Button)itemView.findViewById(R.id.oil_btn);
        }
    }

    public void setonItemClickListen(onItemClickListen onItemClickListen){
        this.onItemClickListen=onItemClickListen;
    }

    public interface onItemClickListen{
        public void  onItemClick(int position,View v);
    }
}
