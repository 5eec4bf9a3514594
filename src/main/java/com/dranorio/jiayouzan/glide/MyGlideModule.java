/*
 * Sets Glide's global options before the first load. It keeps a disk cache under an "images"
 * directory in the app's internal cache and prefers RGB_565 decoding. It registers no extra
 * components.
 */
package com.dranorio.jiayouzan.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class MyGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // 1024 * 1024 * 100 = 104,857,600 bytes, i.e. 100 MiB. At RGB_565's 2 bytes per pixel, a
        // 1000 x 1000 image takes about 2 MB instead of 4 MB.
        int diskCacheSize = 1024 * 1024 * 100;
        glideBuilder.setDiskCache(new InternalCacheDiskCacheFactory(context, "images", diskCacheSize));
        // 对于背景色是纯色的，不带透明的图片，用RGB_565可以优化内存
        glideBuilder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
