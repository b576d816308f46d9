// Stand-in for Razorpay Checkout's result listener (billing): only what the app calls.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
