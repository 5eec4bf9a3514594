/*
 * Registration screen: the user enters a phone number, asks the server to text a code, then
 * submits the phone and the typed code; on approval it opens gerenxinxiActivity with the account
 * and the text of dito2 as "password". Both buttons route through onClick, which rereads the phone
 * from editor2 on every press. sendSMS and xiayibu post with OkHttpUtils, and each reply is a JSON
 * object whose "success" string is compared with "true" or "false" and whose "msg" is shown as a
 * toast. A successful send starts a 60-second CountDownTimer that locks btn until it ends, and
 * onDestroy cancels that timer.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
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

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText editor2;
    private EditText yanzhengma;
    private EditText dito2;
    private Button btn;
    /**
     * Overwritten at the start of every click, so it holds the field's text as of the last button
     * press.
     */
    private String phone;
    private String yanzheng2;
    /**
     * Null until the first successful send; replaced on each later successful send and cancelled
     * in onDestroy.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.regist_copy);
        initview();

    }

    private void initview() {
        editor2 = (EditText) findViewById(R.id.editor2);
        yanzhengma = (EditText)findViewById(R.id.yanzhengma);
        dito2 = (EditText)findViewById(R.id.dito2);
        Button button = (Button) findViewById(R.id.button);
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(this);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read before the switch so both branches use the same value, including an empty one.
        phone = editor2.getText().toString();

        switch (v.getId()){
            case R.id.btn://发短信
                sendSMS(phone);
                break;

            case R.id.button://下一步
                //发送后台，校验通过后跳转到下一页面
                xiayibu();

                break;

            default:
                break;
        }
    }

    private void xiayibu() {
        // Final local snapshot, so the callback passes goNext the phone that was submitted even if
        // a later click changes the field.
        final String account = phone;
        yanzheng2 = yanzhengma.getText().toString();
        HashMap<String,String> params = new HashMap<>();
        params.put("phone",account);
        params.put("code", yanzheng2);// 用户输入的验证码
        Log.i("aaa", "aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa" + params);
        String url = "http://192.168.1.9:8080/api/appuser/next";
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.i("QQQQ", "QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString never throws for a missing key, so a reply without "success", or
                    // with any other value, matches neither branch and nothing happens.
                    String success = jsonObject.optString("success");
                    String msg = jsonObject.optString("msg");
                    if (success.equals("false")) {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    } else if (success.equals("true")) {
                        goNext(account);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void goNext(String account) {
        //跳转到下一页面，传递账号和密码
        String password = dito2.getText().toString();
        Intent intent = new Intent(RegistActivity.this, gerenxinxiActivity.class);
        intent.putExtra("password",password);
        intent.putExtra("account",account);
        startActivity(intent);
    }


    private void sendSMS(String phone) {
        Log.i("BBBB", "BBBBBBBBBBBBBBBBBB" + phone);
        String url = "http://192.168.1.9:8080/api/appuser/sendCode";
        OkHttpUtils.post().url(url).addParams("phone",phone).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                Log.i("VVVV", "VVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVVV" + response);
                // A null or empty reply is ignored with no toast and no countdown.
                if(response!=null && !response.equals("")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String success = jsonObject.optString("success");
                        String msg = jsonObject.optString("msg");
                        Log.i("CCC", "CCCCCCCCCCCCCCCCCCCCCC" + success);
                        // The server message is shown whether the send succeeded or failed.
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        if (success.equals("true")) {
                            startcount();//获取验证码后进行倒计时
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void startcount() {
        //倒计时
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("aaa", "bbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb");
                btn.setText(((millisUntilFinished / 1000)) + ("秒后重发"));
                // Disabled on every tick, so the button stays locked for the whole countdown and
                // only onFinish enables it again.
                btn.setEnabled(false);

            }
            @Override
            public void onFinish() {
                btn.setEnabled(true);
                btn.setText("重发验证码");
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when no code was ever sent successfully, so the check avoids a
        // NullPointerException.
        if (timer != null) {
            timer.cancel();
        }
    }
}
