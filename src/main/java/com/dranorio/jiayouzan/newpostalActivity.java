/*
 * Screen that looks up a balance view and routes taps on two rows and one text view through a
 * single onClick. The in-process and statement rows both open postal_in_processActivity, passing 0
 * or 1 as an extra so that screen knows which row opened it. Tapping postal_tv shows a centered,
 * full-width dialog whose button is wired back to this same onClick, where it dismisses the dialog
 * before calling postal_goto_postal.
 */
package com.dranorio.jiayouzan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class newpostalActivity  extends AppCompatActivity implements View.OnClickListener{

    TextView postalActivityBalance;
    RelativeLayout postalStatement;
    RelativeLayout postalInProcess;
    TextView postalTv;
    TextView text6;
    ImageView imageView6;
    ImageView imageView7;
    ImageView imageView5;

    /**
     * Created lazily on the first showDialog call and reused afterwards; the postal_goto_postal
     * case relies on it existing, which holds because that button exists only inside the dialog.
     */
    public AlertDialog alertDialog;
    public TextView balance_tv;
    public Button postal_goto_postal;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postal);

        initview();
        initData();
    }


    private void initview(){
        postalInProcess = (RelativeLayout) findViewById(R.id.postal_in_process);
        postalStatement = (RelativeLayout) findViewById(R.id.postal_statement);

        postalActivityBalance = (TextView) findViewById(R.id.postal_activity_balance);
        postalTv = (TextView) findViewById(R.id.postal_tv);
        postalTv.setOnClickListener(this);

        postalInProcess.setOnClickListener(this);
        postalStatement.setOnClickListener(this);
    }

    private void initData(){
        postalTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.postal_in_process:
                intentWhichActivity(0);
                break;
            case R.id.postal_statement:
                intentWhichActivity(1);
                break;
            case R.id.postal_tv:
                  showDialog();
                break;
            case R.id.postal_goto_postal:
                alertDialog.dismiss();
                postal_goto_postal();
                break;
        }
    }
    /**
     * Both rows start the same activity and differ only in the int extra (0 for in-process, 1 for
     * statement); the receiver reads 3 when the extra is absent.
     */
    private void intentWhichActivity(int WhichOneActivity){
        Intent intent = new Intent(this, postal_in_processActivity.class);
        intent. putExtra("postal_in_processActivity_which", WhichOneActivity);
        startActivity(intent);
    }

    private void postal_goto_postal(){

    }


    /**
     * The dialog is shown before its window is sized, centered and given content: AlertDialog
     * installs its own default content on first show, so calling setContentView afterwards is what
     * makes postal_dialog_item stick.
     */
    private void showDialog() {
           if (alertDialog == null) {
                 alertDialog = new AlertDialog.Builder(this).create();
              }
                 alertDialog.show();
                 alertDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置宽高
                 alertDialog.getWindow().setGravity(Gravity.CENTER);//设置居中
                 alertDialog.setContentView(R.layout.postal_dialog_item);
                 // Views are looked up through the dialog's window after every show, so balance_tv
                 // and postal_goto_postal always refer to the current dialog content.
                 balance_tv = (TextView) alertDialog.getWindow().findViewById(R.id.balance_tv);
                 //设置提现的点击事件
                 postal_goto_postal = (Button) alertDialog.getWindow().findViewById(R.id.postal_goto_postal);
                 // The button reuses this activity's onClick, so the postal_goto_postal case in
                 // the switch handles its tap.
                 postal_goto_postal.setOnClickListener(this);
    }
}
