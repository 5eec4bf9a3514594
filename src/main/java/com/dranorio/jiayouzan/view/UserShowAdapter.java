package com.dranorio.jiayouzan.view;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranorio.jiayouzan.R;
import com.dranorio.jiayouzan.bean.UserShowbean;
import com.dranorio.jiayouzan.bean.UsersBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's articles, one row each: the text, the cover (else the first picture), the time
 * written and how many pictures it has.
 */
public class UserShowAdapter extends RecyclerView.Adapter<UserShowAdapter.ViewHolder> {
    private final List<UsersBean.DataBean.ArticlesBean> articles = new ArrayList<>();

    public UserShowAdapter(UserShowbean userShowbean) {
        if (userShowbean != null && userShowbean.getData() != null
                && userShowbean.getData().getArticles() != null) {
            articles.addAll(userShowbean.getData().getArticles());
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.userfragment_dynamics, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UsersBean.DataBean.ArticlesBean article = articles.get(position);
        holder.content.setText(article.getContent());
        holder.date.setText(article.getCreateTime());
        String[] images = TextUtils.isEmpty(article.getImages()) ? new String[0] : article.getImages().split(",");
        holder.imageCount.setText(images.length > 0 ? "共" + images.length + "张" : "");
        String picture = !TextUtils.isEmpty(article.getCover()) ? article.getCover()
                : (images.length > 0 ? images[0] : null);
        if (picture != null) {
            holder.image.setVisibility(View.VISIBLE);
            Glide.with(holder.itemView.getContext()).load(picture).into(holder.image);
        } else {
            Glide.clear(holder.image);
            holder.image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView date;
        final TextView imageCount;
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.cotent_tv);
            date = (TextView) itemView.findViewById(R.id.data_tv);
            imageCount = (TextView) itemView.findViewById(R.id.point_images_tv);
            image = (ImageView) itemView.findViewById(R.id.content_image_ivs);
        }
    }
}
