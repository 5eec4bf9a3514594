/*
 * Shows an array of strings as a clickable list. Each row's text view displays one entry. A tap on
 * that text reports the tapped view and the row index to the listener registered through
 * setonclick. The row count is the array length.
 */
package com.dranorio.jiayouzan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiayouzan.R;

public class renzhengpopRecyclerviewAdapter extends RecyclerView.Adapter {
    private String[] lists;
    private onclick onclick;
    public interface onclick{
        public void onclicklistener(View view,int position);
    }
    public renzhengpopRecyclerviewAdapter(String[] lists){
        this.lists = lists;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root gives the item layout no parent from which to take its root
        // layout parameters.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.renzhengrecyclerview_item, null);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder= (ViewHolder) holder;
        // Concatenating with "" turns a null entry into the text "null" instead of passing null to
        // setText.
        viewHolder.renzhengContentTv.setText(""+lists[position]);
        // A new listener is set on each bind and replaces the one left from the holder's previous
        // row, so the captured position always matches the row now shown.
        viewHolder.renzhengContentTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so setonclick must be called before
                // any row is tapped.
                onclick.onclicklistener(v,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return lists.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.renzheng_content_tv)
        TextView renzhengContentTv;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills renzhengContentTv from itemView, so the field is set before onBindViewHolder
            // uses it.
            ButterKnife.bind(this,itemView);
        }
    }

    public void setonclick(renzhengpopRecyclerviewAdapter.onclick onclick){
        this.onclick=onclick;
    }
}
