/*
 * An Activity subclass with no members; it adds nothing to Activity.
 */
package com.dranorio.jiayouzan.ZXing;

import android.app.Activity;

public class MainActivity extends Activity {
}
