/*
 * An empty activity with no layout or behaviour of its own.
 */
package com.selvaVia;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity12 extends AppCompatActivity {
}
