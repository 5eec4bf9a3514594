/*
 * Opens a screen that sets no content view; onCreate only calls the superclass.
 */
package com.dranorio.jiayouzan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class zhangbenActivty extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
