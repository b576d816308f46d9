/*
 * Runs a payment screen with Razorpay Checkout. Checkout is preloaded in onCreate, the pay button
 * opens a checkout for the price "299", and the two help views open video links in an outside app.
 * Razorpay reports the result through the PaymentResultListener callbacks. Success shows the
 * returned string and opens ResistrationActivity, while an error only shows its message.
 */
package com.selvaVia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

public class MainActivity3 extends AppCompatActivity implements PaymentResultListener {
    TextView HelpBtn;
    TextView HelpBtn2;
    Button PayBtn;
    TextView PayStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);
        Checkout.preload(getApplicationContext());
        this.PayBtn = findViewById(R.id.pay_btn);
        this.PayStatus = findViewById(R.id.pay_status);
        this.HelpBtn = findViewById(R.id.help_btn);
        this.HelpBtn2 = findViewById(R.id.help_btn2);
        this.PayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The price is passed as a whole-rupee string, and PaymentNow converts it to the
                // amount sent to checkout.
                MainActivity3.this.PaymentNow("299");
            }
        });
        this.HelpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity3.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://learning-hub.example/FEN/yesupi299.mp4")));
            }
        });
        this.HelpBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity3.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://learning-hub.example/FEN/noupi299.mp4")));
            }
        });
    }

    /**
     * Builds the checkout options and opens the payment form. If putting an option or opening
     * fails, the error is logged and no payment starts. Float.parseFloat runs before the try, so a
     * price that is not a number throws NumberFormatException to the caller.
     */
    private void PaymentNow(String Price) {
        Checkout checkout = new Checkout();
        checkout.setKeyID("YOUR_RAZORPAY_KEY_ID");
        checkout.setImage(R.drawable.icon2021);
        float PriceFloat = Float.parseFloat(Price);
        // Converts rupees to paise with a float multiply, then widens the result to double. For
        // "299" this gives 299.0 × 100 = 29900.0, and the string sent below is "29900.0".
        double amount = PriceFloat * 100.0f;
        try {
            JSONObject options = new JSONObject();
            options.put("name", "12th Commerce Notes 2023");
            options.put("Description", "12th Commerce Notes");
            options.put("image", "https://s3.amazonaws.com/rzp-mobile/image/rzp.png");
            // JSONObject.put treats a dotted key as one flat key and does not build nested
            // objects.
            options.put("theme.color", "#f59d61");
            options.put("currency", "INR");
            options.put("amount", amount + "");
            options.put("prefill.email", "");
            options.put("Prefill.contact", "");
            checkout.open(this, options);
        } catch (Exception e) {
            Log.e("TAG", "Error in starting Razorpay   Checkout", e);
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        Toast.makeText(getApplicationContext(), "Payment Success!", Toast.LENGTH_SHORT).show();
        this.PayStatus.setText(s);
        startActivity(new Intent(this, ResistrationActivity.class));
    }

    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(getApplicationContext(), "Payment Failure!", Toast.LENGTH_SHORT).show();
        this.PayStatus.setText(s);
    }
}
