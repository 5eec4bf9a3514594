package com.dranorio.jiayouzan;

import android.graphics.Color;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class MainActivityTest extends AppTest {

    @Test
    public void tabsShowTheirFragments() {
        MainActivity main = start(MainActivity.class);
        assertNotNull(main.findViewById(R.id.homepage_car_iv));
        assertEquals(Color.parseColor("#FF7800"), ((TextView) main.findViewById(R.id.shouye)).getCurrentTextColor());

        main.findViewById(R.id.zhaoxiang).performClick();
        settle();
        assertNotNull(main.findViewById(R.id.oilFrgament_recyclerview));
        assertEquals(Color.parseColor("#FF7800"), ((TextView) main.findViewById(R.id.zhaoxiang)).getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"), ((TextView) main.findViewById(R.id.shouye)).getCurrentTextColor());

        main.findViewById(R.id.wode).performClick();
        settle();
        assertNotNull(main.findViewById(R.id.qianbao));
        assertEquals(Color.parseColor("#FF7800"), ((TextView) main.findViewById(R.id.wode)).getCurrentTextColor());
    }
}
