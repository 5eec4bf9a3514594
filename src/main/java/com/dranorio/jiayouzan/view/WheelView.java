package com.dranorio.jiayouzan.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: shows VISIBLE_ITEMS items of its adapter, the current one in the
 * middle band. Dragging moves the items; each item that passes the middle becomes the current
 * one (changed listeners), and on release the wheel snaps to it. A tap on an item reports it to
 * the clicking listeners. A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private boolean isCyclic;
    /** Pixels the items are drawn below their resting place (drag or animation). */
    private float offset;
    private float lastY, downY;
    private boolean isScrolling, isTouching;
    private ValueAnimator animator;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<>();

    /** Parent handed to the adapter, and the item views kept for reuse, one per drawn row. */
    private final LinearLayout itemsParent;
    private final View[] itemViews = new View[VISIBLE_ITEMS + 2];
    private final Paint bandPaint = new Paint();
    private final int touchSlop;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onInvalidated() {
            invalidate();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsParent = new LinearLayout(context);
        bandPaint.setColor(0xFFFF7800);
        bandPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i] = null;
        }
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes index the current item (wrapped on a cyclic wheel, clamped otherwise) and tells the
     * changed listeners when it differs; animated slides the items to it.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        index = isCyclic ? wrap(index) : Math.max(0, Math.min(count - 1, index));
        int old = currentItem;
        if (index == old) {
            return;
        }
        changeItem(index);
        if (animated && isShown()) {
            // Drawn where the old item rested, then slid to rest.
            offset += (index - old) * getItemHeight();
            if (animator != null) {
                animator.cancel();
            }
            animator = ValueAnimator.ofFloat(offset, 0);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offset = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            offset = 0;
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    private void changeItem(int index) {
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /** index brought into 0..count-1 around the ends, as on a cyclic wheel. */
    private int wrap(int index) {
        int count = getItemsCount();
        return ((index % count) + count) % count;
    }

    /** The height of one row: the view's height shared by the visible rows once laid out. */
    public int getItemHeight() {
        if (getHeight() > 0) {
            return getHeight() / VISIBLE_ITEMS;
        }
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        int width = resolveSize(itemHeight * 2, widthMeasureSpec);
        int height = resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        int width = getWidth();
        float centerTop = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, centerTop, width, centerTop, bandPaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, bandPaint);
        if (count == 0) {
            return;
        }
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = isCyclic ? wrap(currentItem + row) : currentItem + row;
            int slot = row + half;
            View view = index >= 0 && index < count
                    ? viewAdapter.getItem(index, itemViews[slot], itemsParent)
                    : viewAdapter.getEmptyItem(itemViews[slot], itemsParent);
            if (view == null) {
                continue;
            }
            itemViews[slot] = view;
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, width, itemHeight);
            float top = centerTop + row * itemHeight + offset;
            canvas.save();
            canvas.translate(0, top);
            if (row != 0) {
                // Items away from the middle are drawn faded.
                canvas.saveLayerAlpha(0, 0, width, itemHeight, 110, Canvas.ALL_SAVE_FLAG);
            }
            view.draw(canvas);
            canvas.restore();
            if (row != 0) {
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (animator != null) {
                    animator.cancel();
                    offset = 0;
                }
                downY = lastY = y;
                isTouching = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!isTouching) {
                    return false;
                }
                if (!isScrolling && Math.abs(y - downY) > touchSlop) {
                    isScrolling = true;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingStarted(this);
                    }
                }
                if (isScrolling) {
                    scrollBy(y - lastY);
                    lastY = y;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!isTouching) {
                    return false;
                }
                isTouching = false;
                if (isScrolling) {
                    isScrolling = false;
                    offset = 0;
                    invalidate();
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(this);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    int row = (int) Math.floor((y - (getHeight() - getItemHeight()) / 2f) / getItemHeight());
                    int index = isCyclic ? wrap(currentItem + row) : currentItem + row;
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener listener : new ArrayList<>(clickingListeners)) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Moves the items by dy pixels; each half row passed makes the next item current. */
    private void scrollBy(float dy) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        offset += dy;
        while (offset > itemHeight / 2f) {
            if (!isCyclic && currentItem == 0) {
                offset = Math.min(offset, itemHeight / 2f);
                break;
            }
            offset -= itemHeight;
            changeItem(isCyclic ? wrap(currentItem - 1) : currentItem - 1);
        }
        while (offset < -itemHeight / 2f) {
            if (!isCyclic && currentItem == count - 1) {
                offset = Math.max(offset, -itemHeight / 2f);
                break;
            }
            offset += itemHeight;
            changeItem(isCyclic ? wrap(currentItem + 1) : currentItem + 1);
        }
        invalidate();
    }
}
