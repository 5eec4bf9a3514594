/*
 * Two-date picker: wheel1, wheel2 and wheel3 pick year, month and day of the first date, and
 * wheel4, wheel5 and wheel6 pick the second. Year wheels list 2015 up to the current year, so a
 * year index plus 2015 gives the year, while month and day indexes plus 1 give calendar values.
 * When a month wheel stops scrolling, its paired day wheel is rebuilt with that month's length,
 * with a leap-year check for February. Tapping queding packs all six values into a result intent
 * with code 1000 and finishes; zhou, yue and nian act as a three-way toggle that only changes
 * their backgrounds.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.dranorio.jiayouzan.view.NumericWheelAdapter;
import com.dranorio.jiayouzan.view.OnWheelChangedListener;
import com.dranorio.jiayouzan.view.OnWheelClickedListener;
import com.dranorio.jiayouzan.view.OnWheelScrollListener;
import com.dranorio.jiayouzan.view.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class shijianActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView zhou;
    private TextView yue;
    private TextView nian;
    private TextView queding;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private WheelView wheel4;
    private WheelView wheel5;
    private WheelView wheel6;
    /**
     * One adapter instance covering 2015 to the current year is shared by wheel1 and wheel4, so a
     * setting applied to it affects both wheels.
     */
    private NumericWheelAdapter adapter;
    /**
     * flag1, flag2 and flag3 record which of zhou, yue and nian is highlighted; after any toggle
     * tap at most one is true.
     */
    private boolean flag1 = false;
    private boolean flag2 = false;
    private boolean flag3 = false;
    private int month;
    private int day;
    private int year;
    private int month2;

    /**
     * Shared by all six wheels: tapping an item scrolls that wheel to it with animation.
     */
    OnWheelClickedListener click = new OnWheelClickedListener() {

        @Override
        public void onItemClicked(WheelView wheel, int itemIndex) {
            wheel.setCurrentItem(itemIndex, true);
        }
    };
    /**
     * Set while a wheel carrying scrollListener is mid-scroll; MywheelListener reads it.
     */
    private boolean timeScrolled = false;
    private boolean timeChanged = false;
    private int day2;
    private int year2;

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
            timeScrolled = true;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {

            timeScrolled = false;
            timeChanged = true;
            timeChanged = false;
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shijian);
        initview();
    }

    private void initview() {
        queding = (TextView) findViewById(R.id.queding);
        zhou = (TextView) findViewById(R.id.zhou);
        yue = (TextView) findViewById(R.id.yue);
        nian = (TextView) findViewById(R.id.nian);
        zhou.setOnClickListener(this);
        yue.setOnClickListener(this);
        nian.setOnClickListener(this);
        queding.setOnClickListener(this);

        wheel1 = (WheelView) findViewById(R.id.wheel1);
        wheel2 = (WheelView) findViewById(R.id.wheel2);
        wheel3 = (WheelView) findViewById(R.id.wheel3);
        wheel4 = (WheelView) findViewById(R.id.wheel4);
        wheel5 = (WheelView) findViewById(R.id.wheel5);
        wheel6 = (WheelView) findViewById(R.id.wheel6);
        // Index 0 is 2015, matching the + 2015 used when reading the wheels and the year_now -
        // 2015 used to preselect them.
        adapter = new NumericWheelAdapter(this, 2015, Calendar.getInstance().get(Calendar.YEAR));
        adapter.setTextColor(R.color.color1);
        wheel1.setViewAdapter(adapter);
        wheel4.setViewAdapter(adapter);
        // Month wheels cover 1 to 12 with %02d, so they show 01 to 12 while getCurrentItem stays
        // 0-based.
        wheel2.setViewAdapter(new NumericWheelAdapter(this, 1, 12, "%02d"));
        wheel5.setViewAdapter(new NumericWheelAdapter(this, 1, 12, "%02d"));
        wheel2.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Log.i("time", String.valueOf(wheel.getCurrentItem()));
                // Index + 1 is the month; for February the year comes from wheel1 (index + 2015),
                // e.g. index 1 gives 2016, a leap year, so 29 days, and index 2 gives 2017, so 28.
                if (wheel.getCurrentItem() + 1 == 2) {
                    setadapter(new GregorianCalendar().isLeapYear(wheel1.getCurrentItem() + 2015) ? 29 : 28);
                } else switch (wheel.getCurrentItem() + 1) {
                    case 1:
                        setadapter(31);
                        break;
                    case 3:
                        setadapter(31);
                        break;
                    case 4:
                        setadapter(30);
                        break;
                    case 5:
                        setadapter(31);
                        break;
                    case 6:
                        setadapter(30);
                        break;
                    case 7:
                        setadapter(31);
                        break;
                    case 8:
                        setadapter(31);
                        break;
                    case 9:
                        setadapter(30);
                        break;
                    case 10:
                        setadapter(31);
                        break;
                    case 11:
                        setadapter(30);
                        break;
                    case 12:
                        setadapter(31);
                        break;
                }
            }

            // Swaps in a new wheel3 adapter listing days 1 to max, shown as two digits.
            public void setadapter(int max) {
                wheel3.setViewAdapter(new NumericWheelAdapter(shijianActivity.this, 1, max, "%02d"));
            }


        });
        // Same month-length logic as for wheel2, but the year comes from wheel4 and the rebuilt
        // wheel is wheel6, so the second date's day range follows its own month and year.
        wheel5.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Log.i("time", String.valueOf(wheel.getCurrentItem()));
                if (wheel.getCurrentItem() + 1 == 2) {
                    setadapter(new GregorianCalendar().isLeapYear(wheel4.getCurrentItem() + 2015) ? 29 : 28);
                } else switch (wheel.getCurrentItem() + 1) {
                    case 1:
                        setadapter(31);
                        break;
                    case 3:
                        setadapter(31);
                        break;
                    case 4:
                        setadapter(30);
                        break;
                    case 5:
                        setadapter(31);
                        break;
                    case 6:
                        setadapter(30);
                        break;
                    case 7:
                        setadapter(31);
                        break;
                    case 8:
                        setadapter(31);
                        break;
                    case 9:
                        setadapter(30);
                        break;
                    case 10:
                        setadapter(31);
                        break;
                    case 11:
                        setadapter(30);
                        break;
                    case 12:
                        setadapter(31);
                        break;
                }
            }

            public void setadapter(int max) {
                wheel6.setViewAdapter(new NumericWheelAdapter(shijianActivity.this, 1, max, "%02d"));
            }
        });
        // Month and day wheels wrap around past their last item back to the first; year wheels do
        // not.
        wheel2.setCyclic(true);
        wheel5.setCyclic(true);
        // Day wheels start with 31 days whatever the current month, because the month-length
        // rebuild runs only after a month wheel finishes scrolling.
        wheel3.setViewAdapter(new NumericWheelAdapter(this, 1, 31, "%02d"));
        wheel6.setViewAdapter(new NumericWheelAdapter(this, 1, 31, "%02d"));
        wheel3.setCyclic(true);
        wheel6.setCyclic(true);

        // Calendar.MONTH is 0-based and matches the month wheel index directly, while DAY_OF_MONTH
        // is 1-based and needs - 1; e.g. the 15th of March gives month index 2 and day index 14.
        Calendar c = Calendar.getInstance();
        int year_now = c.get(Calendar.YEAR);
        int month_now = c.get(Calendar.MONTH);
        int day_now = c.get(Calendar.DAY_OF_MONTH);
        // year_now - 2015 selects the last item, since the year adapter ends at the current year.
        wheel1.setCurrentItem(year_now - 2015);
        wheel2.setCurrentItem(month_now);
        wheel3.setCurrentItem(day_now - 1);
        wheel4.setCurrentItem(year_now - 2015);
        wheel5.setCurrentItem(month_now);
        wheel6.setCurrentItem(day_now - 1);

        // Each wheel gets its own MywheelListener; they share state only through the activity's
        // timeScrolled and timeChanged fields.
        wheel1.addChangingListener(new MywheelListener());
        wheel2.addChangingListener(new MywheelListener());
        wheel3.addChangingListener(new MywheelListener());
        wheel4.addChangingListener(new MywheelListener());
        wheel5.addChangingListener(new MywheelListener());
        wheel6.addChangingListener(new MywheelListener());
        addChangingListener(wheel1, "year");
        addChangingListener(wheel2, "month");
        addChangingListener(wheel3, "day");
        addChangingListener(wheel4, "year");
        addChangingListener(wheel5, "month");
        addChangingListener(wheel6, "day");
        // One scrollListener serves all six wheels, so timeScrolled reflects whichever wheel most
        // recently started or finished scrolling.
        wheel4.addScrollingListener(scrollListener);
        wheel5.addScrollingListener(scrollListener);
        wheel6.addScrollingListener(scrollListener);
        wheel4.addClickingListener(click);
        wheel5.addClickingListener(click);
        wheel6.addClickingListener(click);
        wheel1.addScrollingListener(scrollListener);
        wheel2.addScrollingListener(scrollListener);
        wheel3.addScrollingListener(scrollListener);
        wheel1.addClickingListener(click);
        wheel2.addClickingListener(click);
        wheel3.addClickingListener(click);
    }

    private void addChangingListener(WheelView wheel, final String label) {
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }
        });
    }

    private class MywheelListener implements OnWheelChangedListener {
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (!timeScrolled) {
                timeChanged = true;
                timeChanged = false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.queding:
                // Indexes convert back to calendar values: year index + 2015, month and day index
                // + 1; e.g. indexes 1, 2, 14 give year 2016, month 3, day 15.
                month = wheel2.getCurrentItem() + 1;
                year = wheel1.getCurrentItem() + 2015;
                day = wheel3.getCurrentItem() + 1;
                month2 = wheel5.getCurrentItem() + 1;
                year2 = wheel4.getCurrentItem() + 2015;
                day2 = wheel6.getCurrentItem() + 1;

                // The intent only carries the result: setResult hands it to the caller that
                // started this screen for a result, and the class named in it is not launched.
                Intent intent = new Intent(this, zhangbenActivty.class);

                intent.putExtra("year", year);
                intent.putExtra("month", month);
                intent.putExtra("day", day);

                intent.putExtra("year2", year2);
                intent.putExtra("month2", month2);
                intent.putExtra("day2", day2);

                // The caller must check for result code 1000 and read the six int extras; the
                // toggle flags are not included.
                setResult(1000, intent);
                finish();
                break;
            case R.id.zhou:
                // The flag check makes a repeat tap on the highlighted option do nothing;
                // otherwise it gets color12 and the other two get color13.
                if (flag1 == false) {
                    zhou.setBackgroundResource(R.color.color12);
                    yue.setBackgroundResource(R.color.color13);
                    nian.setBackgroundResource(R.color.color13);
                    flag1 = true;
                    flag2 = false;
                    flag3 = false;
                }
                break;
            case R.id.yue:
                if (flag2 == false) {
                    yue.setBackgroundResource(R.color.color12);
                    zhou.setBackgroundResource(R.color.color13);
                    nian.setBackgroundResource(R.color.color13);
                    flag2 = true;
                    flag1 = false;
                    flag3 = false;
                }
                break;
            case R.id.nian:
                if (flag3 == false) {
                    nian.setBackgroundResource(R.color.color12);
                    zhou.setBackgroundResource(R.color.color13);
                    yue.setBackgroundResource(R.color.color13);
                    flag3 = true;
                    flag1 = false;
                    flag2 = false;
                }
                break;
        }
    }
}
