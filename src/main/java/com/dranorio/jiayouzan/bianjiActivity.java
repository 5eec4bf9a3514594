/*
 * Shows a nickname that the user can change. A tap on the nickname row starts xiugaiActivity for a
 * result, and onActivityResult puts the returned text into the name view. Nothing is saved here,
 * so the text lives only in the view.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 编辑资料: the nickname row opens xiugaiActivity, and the text it returns is shown in the row.
 */
public class bianjiActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout nicheng;
    private TextView name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bianji);
        initview();
    }

    private void initview() {
        nicheng = (LinearLayout) findViewById(R.id.nicheng);
        name = (TextView) findViewById(R.id.name);
        nicheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nicheng:
                Intent intent = new Intent(this, xiugaiActivity.class);
                // 1000 is the request code; onActivityResult checks it again so that other results
                // are ignored.
                startActivityForResult(intent, 1000);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // xiugaiActivity has to answer with result code 1000 and the text under "str". A back
        // press gives RESULT_CANCELED with no intent, which this check skips.
        if (requestCode == 1000 && resultCode == 1000 && intent != null) {
            name.setText(intent.getStringExtra("str"));
        }
    }
}
