// Stand-in for the RecyclerViewHeader library (com.bartoszlipinski.recyclerviewheader): a
// RelativeLayout placed over the top of a RecyclerView that stays shown above the list's first
// item: the list's first item is offset by the header's height, and the header follows the list
// when it scrolls. Only the members the app calls.
package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class RecyclerViewHeader extends RelativeLayout {
    private RecyclerView mRecycler;
    private boolean mAligned;
    private final RecyclerView.ItemDecoration mDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? getHeight() : 0, 0, 0);
        }
    };
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            follow();
        }
    };

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps this header above recycler's first item. headerAlreadyAligned: the layout already puts
     * this view over the top of recycler (the only way the app uses it); otherwise the header is
     * moved to recycler's top edge (a sibling's) by translation.
     */
    public void attachTo(final RecyclerView recycler, boolean headerAlreadyAligned) {
        if (mRecycler != null) {
            mRecycler.removeItemDecoration(mDecoration);
            mRecycler.removeOnScrollListener(mScrollListener);
        }
        mRecycler = recycler;
        mAligned = headerAlreadyAligned;
        recycler.addItemDecoration(mDecoration, 0);
        recycler.addOnScrollListener(mScrollListener);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop && mRecycler == recycler) {
                    recycler.invalidateItemDecorations();
                }
            }
        });
        recycler.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (mRecycler == recycler) {
                    follow();
                }
            }
        });
    }

    /** Moves the header with the list: at the top of the first item, or out of sight when it has scrolled away. */
    private void follow() {
        RecyclerView recycler = mRecycler;
        if (recycler == null) {
            return;
        }
        float base = mAligned ? 0 : recycler.getTop() - getTop();
        if (recycler.getChildCount() == 0) {
            setTranslationY(base);
            setVisibility(VISIBLE);
            return;
        }
        View first = recycler.getChildAt(0);
        if (recycler.getChildAdapterPosition(first) == 0) {
            int decoratedTop = recycler.getLayoutManager().getDecoratedTop(first);
            setTranslationY(base + decoratedTop);
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }
}
