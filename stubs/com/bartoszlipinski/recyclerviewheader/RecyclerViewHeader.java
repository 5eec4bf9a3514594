// Stand-in for the RecyclerViewHeader library (com.bartoszlipinski.recyclerviewheader): a
// RelativeLayout laid over the top of a RecyclerView that stays shown above the list's first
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

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps this header above recycler's first item. The app's layout already puts the header over
     * the top of recycler, and it says so (headerAlreadyAligned true, the only way it calls this).
     */
    public void attachTo(RecyclerView recycler, boolean headerAlreadyAligned) {
        // Unlike the library, this stub never reads headerAlreadyAligned and never checks
        // recycler's layout manager, while the library throws an IllegalStateException when the
        // layout manager is missing or of a kind it does not support.
        mRecycler = recycler;
        recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, parent.getChildAdapterPosition(view) == 0 ? getHeight() : 0, 0, 0);
            }
        }, 0);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                follow();
            }
        });
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom - top != oldBottom - oldTop) {
                    mRecycler.invalidateItemDecorations();
                }
            }
        });
        recycler.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                follow();
            }
        });
    }

    /** Moves the header with the list: at the top of the first item, or out of sight when it has scrolled away. */
    private void follow() {
        if (mRecycler.getChildCount() == 0) {
            setTranslationY(0);
            setVisibility(VISIBLE);
            return;
        }
        View first = mRecycler.getChildAt(0);
        if (mRecycler.getChildAdapterPosition(first) == 0) {
            setTranslationY(mRecycler.getLayoutManager().getDecoratedTop(first));
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
        }
    }
}
