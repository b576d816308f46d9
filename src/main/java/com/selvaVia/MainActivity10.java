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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View View) {
        if (View.getId() == R.id.send2) {
            Intent i = new Intent(this, MainActivity11.class);
            startActivity(i);
            return;
        }
        if (View.getId() == R.id.send) {
            Intent i2 = new Intent(this, MainActivity3.class);
            startActivity(i2);
            return;
        }
        if (View.getId() == R.id.send11) {
            Intent i3 = new Intent(this, MainActivity3.class);
            startActivity(i3);
            return;
        }
        if (View.getId() == R.id.send111) {
            Intent i4 = new Intent(this, MainActivity3.class);
            startActivity(i4);
            return;
        }
        if (View.getId() == R.id.send111) {
            Intent i5 = new Intent(this, MainActivity3.class);
            startActivity(i5);
            return;
        }
        if (View.getId() == R.id.btnShippingExchange) {
            Intent i6 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://learning-hub.example/sande.html"));
            startActivity(i6);
            return;
        }
        if (View.getId() == R.id.btnContactUs) {
            Intent i7 = new Intent(this, MainActivity9.class);
            startActivity(i7);
        } else if (View.getId() == R.id.btnPrivacyPolicy) {
            Intent i8 = new Intent(this, MainActivity5.class);
            startActivity(i8);
        }
    }
}
