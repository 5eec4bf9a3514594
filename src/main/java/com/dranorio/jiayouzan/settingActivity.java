/*
 * Settings menu built from tappable LinearLayout rows, all routed through one onClick. renzheng
 * opens renzhengActivity, shoujihao opens the phone-change screen of that class name, and finish
 * closes this screen.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

public class settingActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout renzheng;
    private LinearLayout shoujihao;
    private LinearLayout finish;
    private LinearLayout lin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setitngs);
        initview();
    }

    private void initview() {
        shoujihao = (LinearLayout) findViewById(R.id.shoujihao);
        finish = (LinearLayout) findViewById(R.id.finish);
        renzheng = (LinearLayout) findViewById(R.id.renzheng);
        renzheng.setOnClickListener(this);
        finish.setOnClickListener(this);
        shoujihao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.renzheng:
                Intent intent3 = new Intent(this, renzhengActivity.class);
                startActivity(intent3);
                break;
            case R.id.shoujihao:
                // shoujihao.class names the activity class, not the LinearLayout field of the same
                // name; a class literal always resolves to the type.
                Intent intent = new Intent(this, shoujihao.class);
                startActivity(intent);
                break;
            case R.id.finish:
                // This calls Activity.finish(); the LinearLayout field named finish does not
                // shadow the method.
                finish();
                break;
        }
    }
}
