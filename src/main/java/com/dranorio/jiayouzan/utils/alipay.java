/*
 * Runs a payment in three hops. First it fetches a signed order from Constant.PAYURL through
 * okHttpUser. Next it rebuilds the order string from that answer and hands it to PayTask on a new
 * thread. Finally it posts the raw result back through mHandler, which shows a Toast. The order
 * fields are instance state, written in onSuccess and read by getOrderInfo, so they hold the last
 * order fetched. pay is the only entry point, and nothing is returned to the caller; the outcome
 * appears only as a Toast.
 */
package com.dranorio.jiayouzan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dranorio.jiayouzan.bean.paybean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class alipay
{
    // 商户PID
    private String mPid;
    // 商户收款账号
    private String mAccount;
    // 订单签名
    private String mSign;
    //订单id
    private String mOrderNo;
    //异步返回地址
    private String mUrl;
    private String URL = "";
    private Activity mContetxt;
    // 商品名称
    private String subject;
    // 商品详情
    private String body;
    // 商品金额
    private String pric;
    // 卖家支付宝账号
    private String mSeller_id;
    private static final String TAG = "alipay";

    /**
     * One Gson instance, reused for every order answer this object parses.
     */
    private Gson gson = new Gson();

    public alipay(Activity mContext)
    {
        mContetxt = mContext;
    }

    /**
     * Returns at once, before any payment happens. Each call fetches a fresh order and may start
     * another payment thread.
     */
    public void pay() {
        getinfo();
    }

    /**
     * Tags messages from the payment thread. Messages with any other what value pass through the
     * switch with no effect.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, and
     * throws if that thread has none. handleMessage and its Toasts run on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case SDK_PAY_FLAG:


                    // msg.obj is the string returned by PayTask.pay, so only messages sent by
                    // payRunnable may carry this flag.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    String memo = payResult.getMemo();

                    // TextUtils.equals is null-safe. A result without a status, or with any status
                    // besides "9000" and "8000", ends in the failure Toast.
                    if (TextUtils.equals(resultStatus, "9000"))
                    {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(mContetxt, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                    } else if (TextUtils.equals(resultStatus, "8000"))
                    {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mContetxt, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();

                    } else
                    {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(mContetxt, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }

        ;
    };


    /**
     * Builds key="value" pairs joined by &, in a fixed order. For example, subject "A", body "B"
     * and price "0.01" give ...&subject="A"&body="B"&total_fee="0.01"&notify_url=... followed by
     * the three fixed pairs. Values go in verbatim between the quotes, with no escaping.
     */
    private String getOrderInfo(String subject, String body, String price) {

        // mPid, mSeller_id, mOrderNo and mUrl come from fields, so onSuccess must set them before
        // this runs.
        String orderInfo = "partner=" + "\"" + mPid + "\"";

        orderInfo += "&seller_id=" + "\"" + mSeller_id + "\"";

        orderInfo += "&out_trade_no=" + "\"" + mOrderNo + "\"";

        orderInfo += "&subject=" + "\"" + subject + "\"";

        orderInfo += "&body=" + "\"" + body + "\"";

        orderInfo += "&total_fee=" + "\"" + price + "\"";

        orderInfo += "&notify_url=" + "\"" + mUrl + "\"";

        // 接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";



        return orderInfo;
    }
    private void getinfo() {

        // The callback is the only path to payment. Nothing happens unless onSuccess is invoked.
        okHttpUser.getInstance().AsyGet(new okHttpUser.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String result) {

                Log.d(TAG, "onSuccess() called with: result = [" + result + "]");
                // ms starts as null, so a JsonSyntaxException leaves it null and the check below
                // reports failure instead of crashing.
                paybean ms = null;
                try {
                    ms = gson.fromJson(result,paybean.class);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // An answer that is no signed order (an error body, an empty one) is no order to pay.
                if (ms == null || ms.getSign() == null) {
                    Toast.makeText(mContetxt, "支付失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every order field is overwritten from this answer, so nothing from an earlier
                // order survives into the new payInfo.
                mUrl = ms.getNotify_url();
               body=ms.getBody();
               mOrderNo=ms.getOut_trade_no();
               pric=ms.getTotal_fee();
               mSeller_id=ms.getSeller_id();
               mPid=ms.getPartner();
                mSign=ms.getSign();
                subject=ms.getSubject();

                try {
                    // Percent-encodes the signature, e.g. "a+b=" becomes "a%2Bb%3D". If the
                    // encoding throws, mSign keeps the raw value.
                    mSign = URLEncoder.encode(mSign,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String orderInfo = getOrderInfo(subject, body, pric);


                // Appends the encoded sign and then the fixed sign type, e.g.
                // ...&_input_charset="utf-8"&sign="a%2Bb%3D"&sign_type="RSA".
                final String payInfo = orderInfo + "&sign=\"" + mSign + "\"&" + getSignType();

                Log.d(TAG, "onSuccess() called with: result: = [" + payInfo + "]");
                Runnable payRunnable = new Runnable()
                {

                    @Override
                    public void run()
                    {
                        // pay blocks this worker thread until the payment flow ends, then returns
                        // the result string.
                        PayTask alipay = new PayTask(mContetxt);
                        String result = alipay.pay(payInfo, true);

                        // Hands the result to mHandler, so the Toasts show on the Handler's thread
                        // and not on this worker.
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();

            }

            @Override
            public void onFailure(String errorType) {

            }
        },Constant.PAYURL);

    }






    /**
     * Fixed text, placed last in payInfo after the sign.
     */
    private String getSignType() {
        return "sign_type=\"RSA\"";
    }
}
