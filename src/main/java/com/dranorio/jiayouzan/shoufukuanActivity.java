package com.dranorio.jiayouzan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.dranorio.jiayouzan.utils.alipay;

/**
 * 收付款: the button pays the order fetched from Constant.PAYURL through Alipay.
 */
public class shoufukuanActivity extends AppCompatActivity implements View.OnClickListener {

    private Button fukuan;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shoufukuan);
        fukuan = (Button) findViewById(R.id.fukuan);
        fukuan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fukuan:
                new alipay(this).pay();
                break;
            default:
                break;
        }
    }
}
