// Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask: not served by any registry; written
// from the app's caller (vp/pay/PayPresenter.AlipayRunnable) and the result format repository.pay.PayResult parses.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Hands an order string to the Alipay client and blocks until it answers. No Alipay client is
 * present here, so every payment comes back as cancelled by the user (6001): the app sees an
 * unpaid order. Only a test may make the client answer otherwise, through
 * {@link #setTestResultStatus(String)}.
 */
public class PayTask {

    /**
     * The status the client answers with; null means the ordinary unpaid answer. Set by tests
     * only: nothing in the app calls the setter.
     */
    private static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * TEST ONLY. Makes every following {@link #pay(String)} answer with this resultStatus (for
     * example "9000" for a paid order, "4000" for a failed one). null restores the unpaid answer.
     */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /**
     * Runs on a worker thread, as the caller does. Answers in the client's format:
     * resultStatus={..};memo={..};result={..}. The result part echoes the order string only when
     * the order was paid.
     */
    public String pay(String orderInfo) {
        if (activity == null || orderInfo == null || orderInfo.length() == 0) {
            return format("4000", "");
        }
        // Unlike the Alipay SDK, which passes the order to the Alipay client or its web payment,
        // this stub contacts nothing: it answers 6001 unless a test set a status, and only 9000
        // echoes the order.
        String status = testResultStatus;
        if (status == null) {
            // No client to pay with: the user cannot complete the payment.
            status = "6001";
        }
        return format(status, "9000".equals(status) ? orderInfo : "");
    }

    private static String format(String status, String result) {
        return "resultStatus={" + status + "};memo={" + memoOf(status) + "};result={" + result + "}";
    }

    private static String memoOf(String status) {
        switch (status) {
            case "9000":
                return "支付成功";
            case "8000":
                return "正在处理中";
            case "6001":
                return "用户中途取消";
            case "6002":
                return "网络连接出错";
            default:
                return "订单支付失败";
        }
    }
}
