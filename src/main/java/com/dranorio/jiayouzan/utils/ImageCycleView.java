package com.dranorio.jiayouzan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dranorio.jiayouzan.adapter.siteDetailsViewpagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture carousel: a ViewPager with one ImageView per url. The listener loads each url into
 * its ImageView and hears taps; once pushImageCycle() is called the pages turn by themselves
 * every few seconds while the view is attached to a window.
 */
public class ImageCycleView extends FrameLayout {
    private static final long CYCLE_DELAY = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cycling;

    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, CYCLE_DELAY);
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(ViewCompat.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows one page per url; the listener fills each page's ImageView and hears its taps. */
    public void setImageResources(ArrayList<String> imageUrlList, final ImageCycleViewListener imageCycleViewListener) {
        List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < imageUrlList.size(); i++) {
            final int position = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewPager.LayoutParams());
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageCycleViewListener.onImageClick(position, v);
                }
            });
            imageViews.add(imageView);
            imageCycleViewListener.displayImage(imageUrlList.get(i), imageView);
        }
        viewPager.setAdapter(new siteDetailsViewpagerAdapter(imageViews));
    }

    /** Starts turning the pages, one every few seconds. */
    public void pushImageCycle() {
        cycling = true;
        handler.removeCallbacks(cycleTask);
        if (ViewCompat.isAttachedToWindow(this)) {
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (cycling) {
            handler.removeCallbacks(cycleTask);
            handler.postDelayed(cycleTask, CYCLE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Off screen (e.g. a recycled list row) the pages stop; they go on when it is back.
        handler.removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    public interface ImageCycleViewListener {
        void displayImage(String imageURL, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}
