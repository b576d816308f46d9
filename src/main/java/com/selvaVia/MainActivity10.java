/*
 * Shows a menu screen whose public onClick picks the next screen by comparing the clicked view's
 * id. Four of the send ids lead to the MainActivity3 payment screen, while others open
 * MainActivity11, MainActivity9, MainActivity5 or an external web page.
 */
package com.selvaVia;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity10 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main10);
    }

    /**
     * Only calls the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The id checks run in order and the first match starts its target and returns. A view whose
     * id matches none of them does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.send2) {
            startActivity(new Intent(this, MainActivity11.class));
            return;
        }
        if (view.getId() == R.id.send) {
            startActivity(new Intent(this, MainActivity3.class));
            return;
        }
        if (view.getId() == R.id.send11) {
            startActivity(new Intent(this, MainActivity3.class));
            return;
        }
        if (view.getId() == R.id.send111) {
            startActivity(new Intent(this, MainActivity3.class));
            return;
        }
        if (view.getId() == R.id.send111) {
            startActivity(new Intent(this, MainActivity3.class));
            return;
        }
        if (view.getId() == R.id.btnShippingExchange) {
            // Uses ACTION_VIEW, so the system chooses which installed app opens the link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://learning-hub.example/sande.html")));
            return;
        }
        if (view.getId() == R.id.btnContactUs) {
            startActivity(new Intent(this, MainActivity9.class));
        } else if (view.getId() == R.id.btnPrivacyPolicy) {
            startActivity(new Intent(this, MainActivity5.class));
        }
    }
}
