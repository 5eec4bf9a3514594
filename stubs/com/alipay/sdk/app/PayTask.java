// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which hands an order to the
// Alipay app and waits for the user to pay. Payment is not rebuilt here: every pay() answers
// "not paid" (resultStatus 6001, the user cancelled) in the SDK's result format, which
// utils/PayResult parses. Only a test's own call to setNextResult may change the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";
    private static String sNextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the result string the next pay() returns, used once. */
    public static synchronized void setNextResult(String result) {
        sNextResult = result;
    }

    private static synchronized String takeNextResult() {
        String result = sNextResult;
        sNextResult = null;
        return result;
    }

    /** Blocks like the SDK (call it off the main thread); returns the pay result string. */
    public String pay(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored and nothing is shown, unlike the SDK, which
        // hands the order to the Alipay app for payment.
        String result = takeNextResult();
        return result != null ? result : UNPAID;
    }
}
