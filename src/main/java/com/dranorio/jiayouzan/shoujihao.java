/*
 * Phone-number change screen: the user enters a new number and a verification code, and tapping
 * btn posts them together with the current phone and uid kept in SPUtils. If the reply's success
 * field reads as true, the new number is saved under the phone key and a toast confirms the
 * change; otherwise the server's msg is toasted. A network error shows a toast, an empty reply is
 * ignored, and unparseable JSON only prints a stack trace.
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

public class shoujihao extends AppCompatActivity implements View.OnClickListener{
    private Button editor3;
    private EditText editor2;
    private Button btn;
    private EditText editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shouji);
        initview();
    }

    private void initview() {
        btn = (Button) findViewById(R.id.btn);
        editor = (EditText) findViewById(R.id.editor);
        editor2 =(EditText) findViewById(R.id.editor2);
        editor3 = (Button) findViewById(R.id.editor3);
        btn.setOnClickListener(this);
        editor3.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                intdata();
                break;
        }
    }
    private void intdata(){
        // phone is read at tap time and captured by the callback, so the value saved on success is
        // the one submitted even if the field changes meanwhile.
        String phone = editor.getText().toString();
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // prePhone and uid come from SPUtils with an empty-string default; the casts assume the
        // stored values are Strings.
        map.put("prePhone", (String) SPUtils.get(getApplicationContext(), "phone", ""));
        map.put("uid", (String) SPUtils.get(getApplicationContext(), "uid", ""));
        map.put("code", this.editor2.getText().toString());
        Log.i("EEEEE", "EEEEEEEEEEEEEEEEEEEEEEEE" + map);


        OkHttpUtils.post()
                .url("http://192.168.1.9:8080/api/set/changePhone")
                .params(map).build()
                .execute(new StringCallback() {
                             @Override
                             public void onError(Call call, Exception e) {
                                 Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
                             }

                             @Override
                             public void onResponse(String response) {
                                 JSONObject obj;
                                 Log.i("RRR", "RRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRRR" + response);
                                 // Null or empty bodies are skipped before parsing, since
                                 // JSONObject cannot parse them; such replies produce no toast.
                                 if (response != null && !response.equals("")) {
                                     try {
                                         obj = new JSONObject(response);
                                         // optString yields an empty string when success is
                                         // missing and renders a JSON boolean true as the text
                                         // true, so both a boolean and a string true count as
                                         // success.
                                         if(obj.optString("success").equals("true")){
                                             // Saving the new number means the next change request
                                             // sends it as prePhone.
                                             SPUtils.put(getApplicationContext(), "phone", phone);
                                             Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                         } else {
                                             // If msg is absent, optString gives an empty string
                                             // and the toast is blank.
                                             Toast.makeText(getApplicationContext(), obj.optString("msg"), Toast.LENGTH_SHORT).show();
                                         }
                                     } catch (JSONException e) {
                                         e.printStackTrace();
                                     }
                                 }

                             }
                         }
                );
    }
}
