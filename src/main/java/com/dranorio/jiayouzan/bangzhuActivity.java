/*
 * Sends the text typed into the editor as a feedback post, together with the stored uid. On a
 * success response it opens a dialog that the user can dismiss. Any other response shows the
 * server's msg as a toast.
 */
package com.dranorio.jiayouzan;

import android.app.Dialog;
import android.os.Bundle;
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

public class bangzhuActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * editor holds the feedback text and btn submits it; btn2 is only assigned inside showDialog,
     * once for each dialog built.
     */
    private EditText editor;
    private Button btn,btn2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bangzhu);
        initView();
    }

    private void initView() {
        editor = (EditText) findViewById(R.id.editor);
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                intdata();
                break;
            default:
                break;
        }
    }

    private void intdata() {
        String str=editor.getText().toString();
        HashMap<String,String> map=new HashMap<>();
        // SPUtils falls back to "" here, so a user with no stored uid still posts, just with an
        // empty uid.
        map.put("uid",(String) SPUtils.get(getApplicationContext(), "uid", ""));
        map.put("content",str);
        Log.i("PPP", "YYYYYYYYYYYYYYYYYYYYYYYYYYYY"+map);
        // The request runs asynchronously: intdata returns at once, and only the callback below
        // reacts to the outcome.
        OkHttpUtils.post().url("http://192.168.1.9:8080//api/set/feedback").params(map).build().execute(new StringCallback() {
            JSONObject OBJ;
            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onResponse(String response) {
                Log.i("PPP", "PPPPPPPPPPPPPPPPPPPPPPPPPPP"+response);
                try {
                    OBJ=new JSONObject(response);
                    // optString yields "" when success is absent, so a missing flag counts as
                    // failure and falls through to the msg toast. A body that is not JSON is only
                    // logged by the catch, and the user sees nothing.
                    if(OBJ.optString("success").equals("true")){
                        showDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), OBJ.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showDialog() {
        // A new dialog is built for each successful post, and its button dismisses only that
        // instance.
        final Dialog dialog=new Dialog(this,R.style.CustomDialog);
        dialog.setContentView(R.layout.xiaotieshi);
        btn2= (Button) dialog.findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
