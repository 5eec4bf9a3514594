/*
 * Fills a RecyclerView with ten rows of the shop item layout. Every row gets the same fixed texts
 * and the same image resource, whatever its position. Picasso loads that image and resizes it to
 * 250 by 250. Only the detail text view reacts to taps, passing the row position and the tapped
 * view to the listener set through setOnclicklisten. The Context from the constructor is used only
 * for the Picasso call.
 */
package com.dranorio.jiayouzan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dranorio.jiayouzan.R;

public class shopRecyclerViewAdapter extends RecyclerView.Adapter {
  /**
   * Stays null until setOnclicklisten runs and is read on each detail tap.
   */
  private   onclicklisten onclicklisten;
    public interface onclicklisten{
         void onclick(int positon, View view);
    }
    Context context;
   public shopRecyclerViewAdapter(Context context) {
      this.context=context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null root means the row's root layout parameters are not taken from the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.shop_recyclerview_item, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
         ViewHolder viewHolder= (ViewHolder) holder;
        // These texts are the same for every position, so rows differ only in the position that
        // the click listener receives.
        viewHolder.shopNameTv.setText("疯狂洗车");
        viewHolder.shopAmountTv.setText("关注量:2555");
        viewHolder.shopDetailTv.setText("详情说明");
        // A fresh listener on each bind replaces the one from the holder's earlier row, which
        // keeps the captured position current.
        viewHolder.shopDetailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclicklisten.onclick(position,v);
            }
        });
        viewHolder.shopFillcutTv.setText("满300抵用 有效期2016:07:10-09:10");
        viewHolder.shopMoney.setText("$50 优惠券");
        // Picasso scales the decoded resource to 250 by 250 pixels before placing it in shopIv.
        Picasso.with(context).load(R.mipmap.lmh).resize(250,250).into(viewHolder.shopIv);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten and depends on no data, so positions 0 to 9 are always bound.
        return 10;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shop_iv)
        ImageView shopIv;
        @BindView(R.id.shop_name_tv)
        TextView shopNameTv;
        @BindView(R.id.shop_fillcut_tv)
        TextView shopFillcutTv;
        @BindView(R.id.shop_money)
        TextView shopMoney;
        /**
         * Bound from the layout, but onBindViewHolder sets no text or listener on it.
         */
        @BindView(R.id.shop_use_btn)
        Button shopUseBtn;
        @BindView(R.id.shop_amount_tv)
        TextView shopAmountTv;
        @BindView(R.id.shop_detail_tv)
        TextView shopDetailTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all seven annotated fields from itemView before any bind uses them.
            ButterKnife.bind(this,itemView);
        }
    }
    public void setOnclicklisten(onclicklisten onclicklisten){
        this.onclicklisten=onclicklisten;
    }
}
