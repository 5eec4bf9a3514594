/*
 * Fills a LinearLayout with one black-backed TextView per label and reports which one was tapped.
 * Only the three-argument constructor builds the children, and it uses two default labels when
 * none were supplied. mTextViewLists keeps the created views in label order, so a view's index is
 * also the position passed to the listener. setOnclickListeners wires only views already in that
 * list, so it must run after they exist; the listener field is read at tap time, so it can be set
 * before or after.
 */
package com.dranorio.jiayouzan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class mCheckLayout extends LinearLayout{
    /**
     * Views created by showView, in label order; the click handlers look them up by index.
     */
    private List<TextView> mTextViewLists = new ArrayList<>();
    private List<String> childnames = new ArrayList<>();
    private int  childcount=0;
    private onClickListener onClickListener;
    public mCheckLayout(Context context) {
        super(context);
    }

    public mCheckLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public mCheckLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createChildView(context);
    }

    /**
     * Only stores the count and labels and schedules a redraw; children that already exist are
     * neither added nor removed here.
     */
    public void seChildCount(int childcount, List<String> childnames) {
        this.childcount = childcount;
        this.childnames = childnames;
        postInvalidate();
    }

    private void createChildView(Context context) {
        // Defaults apply only when both are empty: count 0 with an empty list gives the two
        // built-in labels and a count of 2.
        if (childcount == 0 && childnames.size() == 0) {
            childcount = 2;
            childnames.add("优惠券");
            childnames.add("分享券");
        }
        showView(context);
    }

    private void showView(Context context) {
        for (int i = 0; i < childnames.size(); i++) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            TextView textView = new TextView(context);
            textView.setText(childnames.get(i));
            textView.setBackgroundColor(Color.parseColor("#000000"));
            textView.setLayoutParams(layoutParams);
            mTextViewLists.add(textView);
            addView(textView);
        }
    }

    public void setOnclickListeners() {
        for (int i = 0; i < mTextViewLists.size(); i++) {
            // Copy of the loop index, because the anonymous handler can capture only an
            // effectively final value.
            int finalI = i;
            mTextViewLists.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped view turns to black text on white; the other views keep
                    // their look.
                    mTextViewLists.get(finalI).setTextColor(Color.parseColor("#000000"));
                    mTextViewLists.get(finalI).setBackgroundColor(Color.parseColor("#ffffff"));
                    if (onClickListener != null) {
                        onClickListener.onClick(finalI);
                    }
                }
            });
        }
    }
    public  interface  onClickListener{
        public void  onClick(int position);
    }

    public void  setonClickListener(onClickListener onClickListener){
        this.onClickListener=onClickListener;
    }


}
