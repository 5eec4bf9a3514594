/*
 * Text editor opened for a result. Tapping btn4 returns the typed text under the extra "editor3"
 * with result code 1000 and finishes, and baocunActivity copies that text into its description
 * field.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class bianjixiangActivity extends AppCompatActivity {

    private EditText editor;
    private Button btn4;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bianji2);
        intview();
    }

    private void intview() {
        editor= (EditText) findViewById(R.id.editor);
        btn4= (Button) findViewById(R.id.btn4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("hh", "hhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhhh");
                String shuoming=editor.getText().toString();
                // The component set on this intent does not affect delivery, since setResult hands
                // its extras back to whichever activity started this one.
                Intent intent=new Intent(bianjixiangActivity.this,baocunActivity.class);
                intent.putExtra("editor3",shuoming);
                setResult(1000,intent);
                finish();
            }
        });

    }
}
