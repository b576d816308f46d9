/*
 * An empty AppCompatActivity with no code of its own; the login and hub screens open it.
 */
package com.selvaVia;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity7 extends AppCompatActivity {
}
