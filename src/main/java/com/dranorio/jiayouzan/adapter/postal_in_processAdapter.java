/*
 * Supplies ten rows of the postal_process_item layout to a RecyclerView without any data source.
 * Binding sets none of the looked-up text views, so every row shows only what the layout itself
 * defines.
 */
package com.dranorio.jiayouzan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranorio.jiayouzan.R;

public class postal_in_processAdapter extends RecyclerView.Adapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View postal_process =LayoutInflater.from(parent.getContext()).inflate(R.layout.postal_process_item,null);
        return new ViewHodler(postal_process);
    }

    /**
     * Binding only casts the holder; position is not used, so all ten rows look alike.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHodler Hodler = (ViewHodler)holder;

    }


    @Override
    public int getItemCount() {
        // The row count is the constant 10, not derived from any list.
        return 10;
    }


    /**
     * Holds the seven text views found in one row; lookups happen once per inflated row.
     */
    class ViewHodler extends RecyclerView.ViewHolder{
        private TextView time_tv,balance_tv,paytype_tv,applicants_tv,dealingwithpeople_tv,cheques_tv,bank_no;
        public ViewHodler(View itemView) {
            super(itemView);
            time_tv= (TextView) itemView.findViewById(R.id.time_tv);
            balance_tv=(TextView)itemView.findViewById(R.id.balance_tv);
            paytype_tv=(TextView) itemView.findViewById(R.id.paytype_tv);
            applicants_tv=(TextView)itemView.findViewById(R.id.Applicants_tv);
            dealingwithpeople_tv=(TextView) itemView.findViewById(R.id.Dealingwithpeople_tv);
            cheques_tv=(TextView)itemView.findViewById(R.id.cheques_tv);
            bank_no=(TextView) itemView.findViewById(R.id.bank_no);
        }
    }


}
