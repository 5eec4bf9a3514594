package com.dranorio.jiayouzan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dranorio.jiayouzan.adapter.renzhengpopRecyclerviewAdapter;

/**
 * 认证: lists the kinds of certification; the one tapped is shown above the list.
 */
public class renzhengActivity extends AppCompatActivity {

    private final String[] lists = {"个人认证", "商户认证", "企业认证"};
    private TextView renzhengTv;
    private RecyclerView renzhengRec;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzheng);
        initview();
    }

    private void initview() {
        renzhengTv = (TextView) findViewById(R.id.renzheng_tv);
        renzhengRec = (RecyclerView) findViewById(R.id.renzheng_rec);
        renzhengRec.setLayoutManager(new LinearLayoutManager(this));
        renzhengpopRecyclerviewAdapter adapter = new renzhengpopRecyclerviewAdapter(lists);
        adapter.setonclick(new renzhengpopRecyclerviewAdapter.onclick() {
            @Override
            public void onclicklistener(View view, int position) {
                renzhengTv.setText(lists[position]);
            }
        });
        renzhengRec.setAdapter(adapter);
    }
}
