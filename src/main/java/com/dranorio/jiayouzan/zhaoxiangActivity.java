/*
 * Activity that only forwards onCreate to its superclass and sets no layout, so it shows no
 * content of its own.
 */
package com.dranorio.jiayouzan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class zhaoxiangActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
