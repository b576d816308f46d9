/*
 * An empty AppCompatActivity with no code of its own; the menu's contact button opens it.
 */
package com.selvaVia;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity9 extends AppCompatActivity {
}
