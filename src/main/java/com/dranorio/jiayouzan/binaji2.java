/*
 * Overrides only the onCreate overload that takes a PersistableBundle, passes straight to the
 * superclass and sets no layout.
 */
package com.dranorio.jiayouzan;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;

public class binaji2 extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }
}
