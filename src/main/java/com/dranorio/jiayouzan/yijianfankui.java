/*
 * Sends the user's feedback: tapping btn2 posts the editor's text with the stored uid, then shows
 * a toast for success or the server's msg on failure.
 */
package com.dranorio.jiayouzan;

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
import com.dranorio.jiayouzan.utils.SPUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class yijianfankui extends AppCompatActivity implements View.OnClickListener {

    private EditText editor;
    private Button btn2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fankui);
        initview();

    }

    private void initview() {
        editor = findViewById(R.id.editor);
        btn2 = findViewById(R.id.btn2);
        btn2.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only btn2 is registered in initview; any other view id falls to default and does
        // nothing.
        switch (v.getId()){
            case R.id.btn2:
                initdata();
                break;
            default:
                break;
        }

    }
    /**
     * Reads the editor at tap time, so each tap posts the current text, even when it is empty, and
     * repeated taps send repeated requests. uid falls back to an empty string when none is stored.
     */
    private void initdata() {
        String str = editor.getText().toString();
        HashMap<String,String> map = new HashMap<>();
        map.put("uid",(String) SPUtils.get(getApplicationContext(), "uid", ""));
        map.put("content",str);
        OkHttpUtils.post().addHeader("charset","UTF_8")
                .url("http://192.168.1.9:8080/api/set/feedback")
                .params(map)
                .build().execute(new StringCallback() {
            JSONObject obj;
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
           }

            @Override
            public void onResponse(String response) {
                Log.i("HHH", "HHHHHHHHHHHHHHHHHHHHHHHHHHHHHH"+response);
                // A null or empty reply shows nothing, and a reply that is not JSON only prints
                // its stack trace, so in both cases the user gets no toast.
                if (response!=null && !response.equals("")){
                    try {
                        obj = new JSONObject(response);
                        // Any success value other than the string "true" counts as failure and
                        // shows the server's msg field.
                        if (obj.optString("success").equals("true")){
                            Toast.makeText(getApplicationContext(), "成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), obj.optString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    };

}
