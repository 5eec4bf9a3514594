package com.dranorio.jiayouzan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here (README): MainActivity under Robolectric against the back-end stand-in;
 * waits for the one AMap fix to load the home tab, then prints what the screen shows.
 * Not part of the test run: `mvn -B -q test -Dtest=StartApp`.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View price = activity.findViewById(R.id.homepage_oneblock_first).findViewById(R.id.homepage_price_tv);
        for (int i = 0; i < 40 && !((TextView) price).getText().toString().startsWith("￥"); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            sleep(100);
        }
        System.out.println("==== " + activity.getClass().getSimpleName() + " ====");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        if (v instanceof TextView) {
            System.out.println(indent + name + ": " + ((TextView) v).getText());
        } else if (v instanceof ImageView && !name.isEmpty()) {
            System.out.println(indent + "[image " + name + "]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + (name.isEmpty() ? "" : "  "));
            }
        }
    }
}
