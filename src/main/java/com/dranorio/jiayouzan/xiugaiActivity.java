/*
 * Lets the user edit one piece of text and return it: tapping baocun puts the editor's text in the
 * extra "str" with result code 1000 and closes the screen.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class xiugaiActivity extends Activity implements View.OnClickListener {

    private TextView baocun;
    private EditText editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiugai);
        initview();
    }

    private void initview() {
        editor = findViewById(R.id.editor);
        baocun = findViewById(R.id.baocun);
        baocun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String str = editor.getText().toString();
        // The intent is only handed back through setResult, so bianjiActivity is not started; an
        // empty box returns an empty string.
        Intent intent = new Intent(this,bianjiActivity.class);
        intent.putExtra("str",str);
        setResult(1000,intent);
        finish();
    }
}
