/*
 * Screen with a vertical list inside a pull-to-refresh container, backed by
 * postal_in_processAdapter. initView wires the list and hides the refresh indicator, then initData
 * reads which row opened the screen from the extra set by newpostalActivity.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dranorio.jiayouzan.adapter.postal_in_processAdapter;

public class postal_in_processActivity extends AppCompatActivity {
    private static int fromProgress = 1;
    private  static int fromstatement = 2;
    private int postal_in_processActivity_which;
    private  int ActionType = 0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postal_in_process);

        initView();
        initData();
    }

    private void initData() {
         Intent intent = getIntent();
         if (intent!=null){
              // The sender passes 0 or 1; 3 is returned only when the intent carries no such
              // extra.
              this.postal_in_processActivity_which = intent.getIntExtra("postal_in_processActivity_which",3);
         }
    }

    private void fromWhich(){

    }
    private void initView(){
        RecyclerView recyler = (RecyclerView) findViewById(R.id.postal_in_processActivity_recyclerview);
        SwipeRefreshLayout swip = (SwipeRefreshLayout) findViewById(R.id.postal_in_processActivity_swipel);

        // A RecyclerView lays out nothing without a layout manager; LinearLayoutManager gives a
        // vertical list.
        recyler.setLayoutManager(new LinearLayoutManager(this));
        recyler.setAdapter(new postal_in_processAdapter());
        // Hides the refresh spinner at start; no refresh listener is attached here.
        swip.setRefreshing(false);
    }
}
