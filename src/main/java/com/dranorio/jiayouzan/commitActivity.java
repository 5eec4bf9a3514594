/*
 * Plain Activity that overrides only the PersistableBundle overload of onCreate, forwarding it to
 * the superclass with no layout.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;

public class commitActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
