/*
 * Pages a fixed list of ImageViews in a ViewPager. The page for a position is the list's own view,
 * added to the container when the page comes in and removed when it goes out.
 */
package com.dranorio.jiayouzan.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * One page per ImageView of the list, shown as given.
 */
public class siteDetailsViewpagerAdapter extends PagerAdapter {
    private List<ImageView> mImageViews;

    public siteDetailsViewpagerAdapter(List<ImageView> imageViews) {
        mImageViews = imageViews;
    }

    @Override
    public int getCount() {
        return mImageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing by identity
        // matches each view to its key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = mImageViews.get(position);
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that is still attached, so the view is detached from any old parent first.
        if (imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
