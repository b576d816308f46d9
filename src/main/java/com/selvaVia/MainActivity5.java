/*
 * An empty AppCompatActivity with no code of its own; the menu's privacy policy button opens it.
 */
package com.selvaVia;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity5 extends AppCompatActivity {
}
