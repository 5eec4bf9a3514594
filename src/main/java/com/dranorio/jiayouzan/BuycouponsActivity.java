/*
 * Shows the coupon purchase screen. onCreate inflates the layout, initView looks up the amount,
 * station, discount, payment-type and balance views, and initListener then makes this activity the
 * click handler for the confirm text and the payment-type row, so both clicks arrive in onClick.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class BuycouponsActivity extends Activity implements View.OnClickListener{


    private TextView pay_money_tv;
    private RelativeLayout relativeLayout_select_pay_type;
    private TextView stations_name_tv;
    private TextView stations_fillcut_tv;
    private TextView pay_type_tv;
    private TextView pay_money_yue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buycoupons);
        initView();
        // This must run after initView, because established_btn_tv and
        // relativeLayout_select_pay_type stay null until initView assigns them, and calling
        // setOnClickListener on them earlier would throw.
        initListener();
    }

    private void initListener() {

        //使用控制
        established_btn_tv.setOnClickListener(this);

        //选择支付
        relativeLayout_select_pay_type.setOnClickListener(this);
    }

    private void initView() {

        pay_money_tv = (TextView) findViewById(R.id.pay_money_tv);

        relativeLayout_select_pay_type = (RelativeLayout) findViewById(R.id.relativeLayout_select_pay_type);

        stations_name_tv = (TextView) findViewById(R.id.stations_name_tv);
        stations_fillcut_tv = (TextView) findViewById(R.id.stations_fillcut_tv);

        pay_money_yue = (TextView) findViewById(R.id.pay_money_yue);

        pay_type_tv = (TextView) findViewById(R.id.pay_type_tv);

        established_btn_tv = (TextView) findViewById(R.id.established_btn_tv);
    }
    /**
     * Declared down here but assigned in initView and read in initListener, so it follows the same
     * order rule as the other views.
     */
    private TextView established_btn_tv;
    @Override
    public void onClick(View v) {
        // Both registered views send their clicks here, and each is told apart by its view id.
        switch (v.getId()) {
        }
    }



}
