/*
 * Shows the activity_textdemo layout; it binds no views and reads no intent data.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.os.Bundle;

public class TextDemoActivity extends Activity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_textdemo);


    }

}
