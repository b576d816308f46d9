/*
 * An empty AppCompatActivity with no code of its own; a successful login opens it.
 */
package com.selvaVia;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity13 extends AppCompatActivity {
}
