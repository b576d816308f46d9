/*
 * An empty AppCompatActivity with no code of its own; the menu's send2 button opens it.
 */
package com.selvaVia;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity11 extends AppCompatActivity {
}
