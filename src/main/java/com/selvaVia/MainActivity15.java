/*
 * Shows a screen whose onClick sends the user to MainActivity8, the login screen MainActivity or
 * MainActivity7, depending on the clicked view's id.
 */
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

    /**
     * Matches the clicked id against three ids in order. Any other view leaves the user on this
     * screen.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.click1) {
            startActivity(new Intent(this, MainActivity8.class));
        } else if (view.getId() == R.id.click9) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (view.getId() == R.id.click12) {
            startActivity(new Intent(this, MainActivity7.class));
        }
    }
}
