// Stand-in for Razorpay Checkout (billing): it takes no payment, so open() answers unpaid through the
// activity's onPaymentError, naming the amount it was asked for. Only a test's own call to answerPaidOnce
// makes the next open() answer paid, through onPaymentSuccess with that payment id.
package com.razorpay;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Checkout {
    private static String nextPaymentId;

    public static void preload(Context context) {
    }

    public static void answerPaidOnce(String paymentId) {
        nextPaymentId = paymentId;
    }

    /**
     * The key and the image are ignored here.
     */
    public void setKeyID(String keyId) {
    }

    public void setImage(int imageResId) {
    }

    public void open(Activity activity, JSONObject options) {
        PaymentResultListener listener = (PaymentResultListener) activity;
        // Answers before open returns, where the real checkout answers after its own screen.
        String paymentId = nextPaymentId;
        nextPaymentId = null;
        if (paymentId != null) {
            listener.onPaymentSuccess(paymentId);
        } else {
            listener.onPaymentError(0, "Not paid: " + options.optString("amount") + " " + options.optString("currency"));
        }
    }
}
