/*
 * Form for publishing a seller coupon. The "flag" extra picks which sections are visible. The
 * start and end fields each open a year/month/day wheel picker, and the chosen date is written
 * back only when that dialog is dismissed. The description row opens bianjixiangActivity for a
 * result, which returns through onActivityResult with request and result code 1000. The submit row
 * posts every field, plus the sellerId read once in onCreate, to the coupon endpoint.
 */
package com.dranorio.jiayouzan;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.utils.SPUtils;
import com.dranorio.jiayouzan.view.NumericWheelAdapter;
import com.dranorio.jiayouzan.view.OnWheelChangedListener;
import com.dranorio.jiayouzan.view.OnWheelScrollListener;
import com.dranorio.jiayouzan.view.WheelView;

import java.util.Calendar;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class baocunActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView jiesu,shuoming,kaishi;
    private LinearLayout fenxiang2, youhuanjuan, lin6,tuiguang2;
    /**
     * showdialog rebuilds these wheels on every call, so the fields always point at the most
     * recently opened picker; the month scroll listener and the dismiss callback read them through
     * the outer instance.
     */
    private WheelView wheel1, wheel2, wheel3;
    /**
     * timeScrolled stays true while any wheel is being dragged; MywheelListener and scrollListener
     * share it and timeChanged.
     */
    private boolean timeScrolled = false;
    private boolean timeChanged = false;
    /**
     * flag "1" shows the coupon section and "2" the share sections; any other value runs neither
     * branch and leaves the layout defaults.
     */
    private String flag;
    private TextView mingcheng;
    private EditText quanmingcheng,shoujia,mianzhi,tiaojian,renshu;
    private LinearLayout text;
    private String sellerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabuyouhuiquan);
        flag = getIntent().getStringExtra("flag");
        Log.i("XXX", "XXXXXXXXXXXXXXXXXXXXXXXXXXXX"+flag);
        // "id5" defaults to "0", so the coupon post always carries some sellerId string.
        sellerId = (String) SPUtils.get(getApplicationContext(), "id5", "0");

        initview();
    }

    private void initview() {
        tuiguang2= (LinearLayout) findViewById(R.id.tuiguang2);
        lin6 = (LinearLayout) findViewById(R.id.lin6);
        lin6.setOnClickListener(this);
        shuoming= (TextView) findViewById(R.id.shuoming);
        kaishi= (TextView) findViewById(R.id.kaishi);
        jiesu= (TextView) findViewById(R.id.jiesu);

        text= (LinearLayout) findViewById(R.id.text);
        youhuanjuan= (LinearLayout) findViewById(R.id.youhuanjuan);

        fenxiang2= (LinearLayout) findViewById(R.id.fenxiang2);
        mingcheng= (TextView) findViewById(R.id.mingcheng);
        quanmingcheng= (EditText) findViewById(R.id.quanmingcheng);
        shoujia= (EditText) findViewById(R.id.shoujia);
        mianzhi= (EditText) findViewById(R.id.mianzhi);
        tiaojian= (EditText) findViewById(R.id.tiaojian);
        renshu= (EditText) findViewById(R.id.renshu);

        // flag is dereferenced without a null check, so this activity has to be started with a
        // "flag" extra.
        if(flag.equals("1")){
            mingcheng.setText("优惠券");
            youhuanjuan.setVisibility(View.VISIBLE);
            fenxiang2.setVisibility(View.GONE);
            tuiguang2.setVisibility(View.GONE);
        }else if(flag.equals("2")){
            Log.i("SSSS", "SSSSSSSSSSSSSSSSSSSSSSSSS");
            mingcheng.setText("分享劵");
            youhuanjuan.setVisibility(View.GONE);
            fenxiang2.setVisibility(View.VISIBLE);
            tuiguang2.setVisibility(View.VISIBLE);
        }

        kaishi.setOnClickListener(this);
        jiesu.setOnClickListener(this);
        text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin6:
                Intent intent=new Intent(this,bianjixiangActivity.class);
                // Request code 1000 is matched in onActivityResult, together with result code
                // 1000, which bianjixiangActivity sets.
                startActivityForResult(intent,1000);
                break;
            case R.id.kaishi:
                showdialog(kaishi);
                break;
            case R.id.jiesu:
                showdialog(jiesu);
                break;
            case R.id.text:
                // Submitting only acts when flag is "1"; with "2" the tap does nothing.
                if(flag.equals("1")){
                    inidata();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every field is sent exactly as typed, with no validation, so empty inputs go out as empty
     * strings. The start and end times are whatever text kaishi and jiesu hold, in the unpadded
     * year-month-day form written by the picker.
     */
    private void inidata() {
        String rensh=renshu.getText().toString();
        String tiaojia=tiaojian.getText().toString();
        String mianz=mianzhi.getText().toString();
        String shouji=shoujia.getText().toString();
        String quanmingch=quanmingcheng.getText().toString();
        HashMap<String,String> map=new HashMap<>();
        map.put("totalNum",rensh);
        map.put("sellerId",sellerId);
        map.put("useMoney",tiaojia);
        map.put("money",mianz);
        map.put("title",quanmingch);
        map.put("pay",shouji);
        map.put("startTime",kaishi.getText().toString());
        map.put("endTime",jiesu.getText().toString());
        map.put("introduce",shuoming.getText().toString());
        map.put("type","2");

        Log.i("TT", "444444444444444444444444444444444444444"+map);
        OkHttpUtils.post().url("http://192.168.1.9:8080/api/seller/coupon").params(map).build().execute(new StringCallback() {
            JSONObject OBJ;
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.i("TT", "TTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTTT"+response);
                try {
                    OBJ=new JSONObject(response);
                    // The back-end's message, whether the coupon was kept or refused.
                    Toast.makeText(getApplicationContext(),OBJ.optString("msg"),Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call builds an independent dialog, so picking the start and then the end opens two
     * separate pickers that reuse the same wheel fields.
     */
    private void showdialog(final TextView view) {
        Dialog dialog = new Dialog(this,R.style.CustomDialog);

        dialog.setContentView(R.layout.dialog2);
        wheel1 = (WheelView) dialog.findViewById(R.id.wheel1);
        wheel2 = (WheelView) dialog.findViewById(R.id.wheel2);
        wheel3 = (WheelView) dialog.findViewById(R.id.wheel3);

        // The year wheel covers 2015 up to next year, so a wheel index equals year minus 2015;
        // index 0 is 2015, and the dismiss handler adds 2015 back.
        wheel1.setViewAdapter(new NumericWheelAdapter(this, 2015, Calendar.getInstance().get(Calendar.YEAR) + 1));

        // Months 1 to 12 sit at indices 0 to 11, which matches Calendar.MONTH being zero-based
        // when the current month is preselected below.
        wheel2.setViewAdapter(new NumericWheelAdapter(this, 1, 12, "%02d"));
        wheel2.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
            public void setadapter(int maxDay){
                wheel3.setViewAdapter(new NumericWheelAdapter(baocunActivity.this, 1, maxDay, "%02d"));
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                Log.i("time", String.valueOf(wheel.getCurrentItem()));
                // getCurrentItem is zero-based, so adding 1 gives the month number. When scrolling
                // stops, the day wheel's adapter is replaced with 29, 30 or 31 entries. For
                // example, index 3 is month 4 and gets 30 days.
                if((wheel.getCurrentItem()+1)==2){
                    setadapter(29);
                }else{
                    switch (wheel.getCurrentItem()+1) {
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
                        default:
                            break;
                    }
                }
            }
        });
        wheel2.setCyclic(true);
        // The day wheel starts with 1 to 31 entries whatever the month, until the month wheel is
        // scrolled.
        wheel3.setViewAdapter(new NumericWheelAdapter(this, 1, 31, "%02d"));
        wheel3.setCyclic(true);

        Calendar c = Calendar.getInstance();
        int year_now = c.get(Calendar.YEAR);
        int month_now = c.get(Calendar.MONTH);
        int day_now = c.get(Calendar.DATE);
        // Preselects today: year_now minus 2015 gives the year index, Calendar.MONTH is already
        // zero-based, and day_now minus 1 maps day 1 to index 0.
        wheel1.setCurrentItem(year_now - 2015);
        wheel2.setCurrentItem(month_now);
        wheel3.setCurrentItem(day_now - 1);

        wheel1.addChangingListener(new MywheelListener());
        wheel2.addChangingListener(new MywheelListener());
        wheel3.addChangingListener(new MywheelListener());

        addChangingListener(wheel1, "year");
        addChangingListener(wheel2, "month");
        addChangingListener(wheel3, "day");
        // All three wheels share one scroll listener, which raises timeScrolled for the length of
        // a drag.
        wheel1.addScrollingListener(scrollListener);
        wheel2.addScrollingListener(scrollListener);
        wheel3.addScrollingListener(scrollListener);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Turns the indices back into numbers with no zero padding, unlike the wheels'
                // %02d labels; for example, month index 2 becomes 3, not 03.
                view.setText((wheel1.getCurrentItem() + 2015) + "-" + (wheel2.getCurrentItem() + 1) + "-" + (wheel3.getCurrentItem() + 1));
            }
        });
        dialog.show();

    }

    private class MywheelListener implements OnWheelChangedListener {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (!timeScrolled) {
                timeChanged = true;

                timeChanged = false;
            }
        }
    }


    /**
     * While timeScrolled is true, MywheelListener skips its body, so changes made during a drag
     * are not handled there.
     */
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

    private void addChangingListener(final WheelView wheel, final String label) {
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both codes must be 1000; leaving the editor with back gives a different result code, so
        // the description keeps its old text.
        if(requestCode==1000&&resultCode==1000){
           shuoming.setText(intent.getStringExtra("editor3"));
        }
    }
}
