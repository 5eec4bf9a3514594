/*
 * Screen whose only active control is review_btn; onCreate looks it up and initData attaches this
 * activity as its click listener, which opens newpostalActivity.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class reviewActivity extends AppCompatActivity implements View.OnClickListener{
     Button reviewBtn;
    TextView reviewTv1;
    TextView reviewTv2;
    ImageView reviewIv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reviewed_activity);

        reviewBtn = (Button) findViewById(R.id.review_btn);
        initData();
    }

    private void initData(){
        reviewBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
         switch (v.getId()){
             case R.id.review_btn:
                 // The new screen is stacked on top and this one is not finished, so Back returns
                 // here.
                 Intent intent = new Intent(this,newpostalActivity.class);
                 startActivity(intent);
                 break;
         }
    }
}
