/*
 * Login screen that reads an account and password, posts them as form parameters to the login
 * endpoint through OkHttpUtils, and handles the JSON reply in a StringCallback. A reply whose
 * success field is "true" has its data object saved into SPUtils under several keys, and the app
 * then moves on to MainActivity. Any other reply shows the server's msg as a toast. The
 * forgot-password text opens mimaActivity.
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
import android.widget.TextView;
import android.widget.Toast;

import com.dranorio.jiayouzan.okhttp.OkHttpUtils;
import com.dranorio.jiayouzan.okhttp.callback.StringCallback;
import com.dranorio.jiayouzan.utils.SPUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int MSG_USERID_FOUND = 1;


    private Button btn;
    private TextView wangji;
    /**
     * Per login(), mima6 holds the account and mima5 holds the password.
     */
    private EditText mima6;
    private EditText mima5;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login2);
        initview();
    }

    private void initview() {
        btn = (Button) findViewById(R.id.btn);
        wangji = (TextView) findViewById(R.id.wangji);
        mima6 = (EditText) findViewById(R.id.mima6);
        mima5 = (EditText) findViewById(R.id.mima5);

        wangji.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id: the button submits the form and the wangji text opens
        // mimaActivity.
        switch (v.getId()) {
            case R.id.btn:
                login();
                break;
            case R.id.wangji:
                Intent intent2 = new Intent(this, mimaActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }

    }

    private void login() {
        // The fields are read as typed, with no empty check, so blank values are still posted.
        String account = mima6.getText().toString();
        String password = mima5.getText().toString();

        HashMap<String, String> map = new HashMap<>();
        map.put("password", password);
        map.put("account", account);

        // The request runs asynchronously, and exactly one of onError or onResponse receives the
        // outcome.
        OkHttpUtils
                .post()
                .url("http://192.168.1.9:8080/api/appuser/login")
                .params(map)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Log.i("QQQ", "QQQQQQQQQQQQQQQQQQQQQQQQQQQQQQQ" + response);

                        // A null or empty reply is dropped without any message to the user.
                        if (response != null && !response.equals("")) {
                            try {
                                JSONObject obj = new JSONObject(response);

                                // optString returns an empty string for a missing key, so a reply
                                // without success falls into the else branch and toasts msg, which
                                // may also be empty.
                                String success = obj.optString("success");
                                String msg = obj.optString("msg");
                                String data = obj.optString("data");


                                // Comparing strings works whether success arrives as a JSON
                                // boolean or as the string "true", because optString turns the
                                // boolean true into "true".
                                if (success.equals("true")) {
                                    // The raw data string and islogin are written before data is
                                    // parsed again for each field. If data is not a JSON object,
                                    // the JSONException stops the remaining puts and the
                                    // navigation, but these two values stay saved.
                                    SPUtils.put(getApplicationContext(),"data", data);
                                    SPUtils.put(getApplicationContext(),"islogin",true);
                                    SPUtils.put(getApplicationContext(),"uid", new JSONObject(data).optString("uid"));
                                    SPUtils.put(getApplicationContext(),"phone", new JSONObject(data).optString("phone"));
                                    // The sellerId from the reply is stored under the key "id5".
                                    SPUtils.put(getApplicationContext(),"id5", new JSONObject(data).optString("sellerId"));
                                    Toast.makeText(getApplicationContext(),"登陆成功",Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // finish removes the login screen from the back stack, so
                                    // pressing back in MainActivity does not return here.
                                    finish();
                                } else {
                                    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A parse failure is only printed, so the user sees no toast in
                                // this case.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
