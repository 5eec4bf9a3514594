/*
 * Shows the plain Glide call chain that loads a URL string into an ImageView.
 */
package com.dranorio.jiayouzan.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class Sample {
    Context context;
    ImageView imageView;
    public void samlpe(){
        // 从网络获取
        Glide.with(context)
                .load("url")
                .into(imageView);

        // into replaces any earlier request on the same ImageView, so this second load takes over
        // that view.
        Glide.with(context)
                .load("url")
                .into(imageView);
    }
}
