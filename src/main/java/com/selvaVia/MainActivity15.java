package com.selvaVia;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity15 extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main15);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onClick(View View) {
        if (View.getId() == R.id.click1) {
            Intent i = new Intent(this, MainActivity8.class);
            startActivity(i);
        } else if (View.getId() == R.id.click9) {
            Intent i2 = new Intent(this, MainActivity.class);
            startActivity(i2);
        } else if (View.getId() == R.id.click12) {
            Intent i3 = new Intent(this, MainActivity7.class);
            startActivity(i3);
        }
    }
}
