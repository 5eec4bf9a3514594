/*
 * Shows the voucher package screen. onCreate binds seven views and then starts an asynchronous GET
 * through the okHttpUser singleton. Results reach the activity only through the RequestCallback
 * passed to AsyGet: onStart, onSuccess with the response body as a String, or onFailure with an
 * error type.
 */
package com.dranorio.jiayouzan;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranorio.jiayouzan.utils.okHttpUser;

import java.util.List;

public class VoucherpackageActivity extends Activity {
    private static final String TAG = "VoucherpackageActivity";

    @BindView(R.id.title_content)
    TextView titleContent;
    @BindView(R.id.title_lefe_tv)
    TextView titleLefeTv;
    @BindView(R.id.title_rigth_iv)
    ImageView titleRigthIv;
    @BindView(R.id.voucherpacheage_voucher_tv)
    TextView voucherpacheageVoucherTv;
    @BindView(R.id.voucherpacheage_share_tv)
    TextView voucherpacheageShareTv;
    @BindView(R.id.voucherpacheage_recyclerview)
    RecyclerView voucherpacheageRecyclerview;
    @BindView(R.id.voucherpacheage_btn)
    TextView voucherpacheageBtn;
    private List<View> lists;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucherpackage);
        ButterKnife.bind(this);
        // initData runs after binding, so any callback that writes to a view finds the field
        // already set.
        initData();

    }

    private void initData() {
        final String url = "";
        // AsyGet returns without waiting, and the callback methods are invoked later by
        // okHttpUser.
        okHttpUser.getInstance().AsyGet(new okHttpUser.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String errorType) {

            }
        }, url);
    }
}
