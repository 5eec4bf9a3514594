/*
 * Binds the articles of a UsersBean to RecyclerView rows inflated from userfragment_dynamics. The
 * article list is taken from the bean once in the constructor and kept by reference. Each bind
 * derives a picture count and an image source from the article's comma-separated image string.
 */
package com.dranorio.jiayouzan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.bean.UsersBean;

import java.util.List;

/**
 * One row per article in USB.getData().getArticles(): its text, time, picture count and cover
 * (else its first picture).
 */
public class UserRecycleAdapter extends RecyclerView.Adapter {
    private UsersBean USB;
    private Context context;
    private List<UsersBean.DataBean.ArticlesBean> articles;

    public UserRecycleAdapter(UsersBean USB, Context contenx) {
        this.USB=USB;
        context=contenx;
     // The bean must already contain data with an articles list; getItemCount and every bind read
     // this stored list.
     articles=USB.getData().getArticles();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View userDynamics= LayoutInflater.from(parent.getContext()).inflate(R.layout.userfragment_dynamics,null);
        return new viewhodler(userDynamics);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        viewhodler viewhodler=(viewhodler)holder;
        UsersBean.DataBean.ArticlesBean article = articles.get(position);
        viewhodler.cotent_tv.setText(article.getContent());
        viewhodler.data_tv.setText(article.getCreateTime());
        // A null or empty image string yields no pictures; otherwise it is split on commas, e.g.
        // "a.jpg,b.jpg" gives two entries.
        String[] images = TextUtils.isEmpty(article.getImages()) ? new String[0] : article.getImages().split(",");
        // Two pictures show as "共2张"; with none the label is set to empty, so a reused row drops
        // an older count.
        viewhodler.point_images_tv.setText(images.length > 0 ? "共" + images.length + "张" : "");
        // The cover wins when non-empty; otherwise the first picture is loaded, and with neither
        // Glide gets a null source.
        Glide.with(holder.itemView.getContext()).load(!TextUtils.isEmpty(article.getCover()) ? article.getCover()
                : images.length > 0 ? images[0] : null).into(viewhodler.content_image_ivs);
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    class viewhodler extends RecyclerView.ViewHolder{
        public  TextView cotent_tv;
        public  TextView data_tv;
        public  TextView point_images_tv;
        public ImageView  content_image_ivs;
        public viewhodler(View itemView) {
            super(itemView);
            cotent_tv=(TextView)itemView.findViewById(R.id.cotent_tv);
            data_tv=(TextView)itemView.findViewById(R.id.data_tv);
            point_images_tv=(TextView)itemView.findViewById(R.id.point_images_tv);
            content_image_ivs=(ImageView)itemView.findViewById(R.id.content_image_ivs);
        }
    }
}
