/*
 * Second step of registration. The account and password arrive as Intent extras from the previous
 * screen, the user types a nickname, and the finish button posts all three to Constant.WANCHENG.
 * The answer's success field decides what happens next. "true" shows the message and replaces this
 * screen with LoginActivity. "false" shows the message and stays on the screen for another try.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.utils.Constant;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息: the second step of registration. Takes the account and password from RegistActivity,
 * asks for a nickname, and finishes the registration; then the user logs in.
 */
public class gerenxinxiActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText nickname;
    private Button wancheng;
    private String account;
    private String password;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gerenxinxi);
        // getStringExtra gives null if the caller did not put the extra, and that null goes into
        // the params map as it is.
        account = getIntent().getStringExtra("account");
        password = getIntent().getStringExtra("password");
        initview();
    }

    private void initview() {
        nickname = (EditText) findViewById(R.id.nickname);
        wancheng = (Button) findViewById(R.id.wancheng);
        wancheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wancheng://完成注册
                wancheng();
                break;
            default:
                break;
        }
    }

    private void wancheng() {
        HashMap<String, String> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // The nickname is not checked on the client, so an empty field is sent as an empty string.
        params.put("nickName", nickname.getText().toString());
        OkHttpUtils.post().url(Constant.WANCHENG).params(params).build().execute(new StringCallback() {
            // Network failures are dropped with no message; the user can press the button again.
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                Log.i("WANCHENG", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString never returns null here, so an answer without success skips both
                    // branches below and nothing happens.
                    String success = jsonObject.optString("success");
                    String msg = jsonObject.optString("msg");
                    if (success.equals("true")) {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(gerenxinxiActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // finish removes this step from the back stack, so pressing back on the
                        // login screen does not return to the nickname form.
                        finish();
                    } else if (success.equals("false")) {
                        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // An answer that is not valid JSON is only printed to the log.
                    e.printStackTrace();
                }
            }
        });
    }
}
