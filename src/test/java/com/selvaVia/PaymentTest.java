/*
 * Tests the payment screen MainActivity3. Without an arranged payment the checkout fails and
 * nothing opens. With one, the screen shows the payment id and opens registration. The two help
 * buttons open their videos.
 */
package com.selvaVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentTest extends AppTest {
    @Test
    public void unpaidShowsTheFailureAndItsMessage() {
        MainActivity3 payment = start(MainActivity3.class);
        click(payment, R.id.pay_btn);
        assertEquals("Payment Failure!", ShadowToast.getTextOfLatestToast());
        // The failure message goes into pay_status, with the amount as the screen formats it.
        assertEquals("Not paid: 29900.0 INR", ((TextView) payment.findViewById(R.id.pay_status)).getText().toString());
        assertNull(shadowOf(payment).getNextStartedActivity());
    }

    @Test
    public void paidShowsThePaymentIdAndOpensRegistration() {
        MainActivity3 payment = start(MainActivity3.class);
        // Arranged before the click so the checkout it starts reports a payment with this id.
        Checkout.answerPaidOnce("pay_N1x2y3");
        click(payment, R.id.pay_btn);
        assertEquals("Payment Success!", ShadowToast.getTextOfLatestToast());
        assertEquals("pay_N1x2y3", ((TextView) payment.findViewById(R.id.pay_status)).getText().toString());
        // A successful payment continues to ResistrationActivity.
        assertEquals(".ResistrationActivity", nextScreen(payment));
    }

    @Test
    public void theHelpLinksOpenTheirVideos() {
        MainActivity3 payment = start(MainActivity3.class);
        click(payment, R.id.help_btn);
        assertEquals("https://learning-hub.example/FEN/yesupi299.mp4", shadowOf(payment).getNextStartedActivity().getDataString());
        click(payment, R.id.help_btn2);
        assertEquals("https://learning-hub.example/FEN/noupi299.mp4", shadowOf(payment).getNextStartedActivity().getDataString());
    }
}
