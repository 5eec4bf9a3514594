/*
 * Password-reset screen: the user enters a phone number, a verification code and a new password,
 * and they are submitted together in one form POST. Tapping btn2 starts a 60-second countdown that
 * disables the button and shows the seconds remaining on it. Tapping queding copies the phone and
 * password text into fields and calls xiugaimima, which reads the code view directly. The server's
 * reply is only logged, a network failure shows a toast, and onDestroy cancels any running
 * countdown.
 */
package com.dranorio.jiayouzan;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;

import java.util.HashMap;

import okhttp3.Call;

public class mimaActivity extends AppCompatActivity implements View.OnClickListener {
    private EditText editor2;
    private EditText dito2;
    private EditText yanzhengma;
    private Button btn2;

    private String phone;
    private String password;
    private CountDownTimer timer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mima);
        initview();
    }

    private void initview() {
        editor2 = (EditText) findViewById(R.id.editor2);
        yanzhengma = (EditText) findViewById(R.id.yanzhengma2);
        btn2 = (Button) findViewById(R.id.btn2);
        Button queding = (Button) findViewById(R.id.queding);
        dito2 = (EditText) findViewById(R.id.dito2);
        queding.setOnClickListener(this);
        btn2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn2:
                sendSMS();
                break;
            case R.id.queding:
                // phone and password are stored in fields before xiugaimima runs because that
                // method reads them from the fields, not from the views.
                phone = editor2.getText().toString();
                password = dito2.getText().toString();
                xiugaimima();
                break;
        }
    }
    /**
     * 倒计时
     */
    private void sendSMS() {
        // Each tap builds and starts a new timer and stores it in the field, so onDestroy can
        // cancel only the most recent one; 60000 ms in 1000 ms ticks gives a countdown of about 60
        // steps.
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("aaa", "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
                // Integer division truncates, so 59400 ms left shows as 59 on the button.
                btn2.setText(millisUntilFinished / 1000 + "秒后重发");
                btn2.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // The button is enabled again only once the full 60 seconds have run out.
                btn2.setEnabled(true);
                btn2.setText("重发验证码");
            }
        }.start();
    }

    /**
     * If onClick has not run yet, phone and password are still null when they go into the map.
     */
    private void xiugaimima() {
        HashMap<String, String> map = new HashMap<>();

        map.put("phone", phone);
        map.put("password", password);
        map.put("code", yanzhengma.getText().toString());
        Log.i("MM", "MMMMMMMMMMMMMM" + map.keySet());
        // The map is sent as POST form parameters; the callback toasts on a network error and
        // otherwise only logs the raw body, so the server's verdict is never shown to the user.
        OkHttpUtils.post()
                .url("http://192.168.1.9:8080/api/appuser/resetpassword")
                .params(map).build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                             }

                             @Override
                             public void onResponse(String response) {
                                 Log.i("NNNNN", "NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN"+response);
                             }
                         }
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null until btn2 is first tapped, hence the check; cancelling stops later
        // ticks from touching btn2 after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
