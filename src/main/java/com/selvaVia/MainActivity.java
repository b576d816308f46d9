/*
 * Runs the login screen. On start it reads a saved username, password and remember-me flag from
 * the "CredentialsDB" preferences and puts the pair into the static
 * ResistrationActivity.credentials, which validate later compares against. If the flag is set, it
 * also fills in the fields. A login succeeds when both typed values exactly equal the stored pair,
 * and after five failed tries the login button is disabled. Other buttons open further activities,
 * and the two link views open fixed pages in a custom tab through openCustomTabs. Every navigation
 * or checkbox click saves the checkbox state under "RememberMeCheckbox".
 */
package com.selvaVia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;

public class MainActivity extends AppCompatActivity {
    Button customTabs;
    TextView customTabs2;
    private Button eForgetpassword;
    private Button eLogin;
    private EditText eName;
    private EditText ePassword;
    private Button eRegister;
    private CheckBox eRememberMe;
    private ImageButton ehome;
    private TextView etextView8;
    SharedPreferences.Editor sharePreferenceEditor;
    SharedPreferences sharedPreferences;
    /**
     * Page opened by the customTabs button; url2 below is opened by the customTabs2 text view.
     */
    String url = "https://www.portal-one.example/cashback-scholarship";
    String url2 = "https://www.portal-one.example/support";
    /**
     * Result of the most recent validate call, overwritten on each login attempt with non-empty
     * fields.
     */
    boolean isValid = false;
    /**
     * Login attempts left. Each failed check with both fields filled takes one off, so five wrong
     * tries go 5, 4, 3, 2, 1, 0, and the fifth disables login. Empty-field attempts do not count.
     */
    private int counter = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.customTabs = findViewById(R.id.chrome);
        this.customTabs2 = findViewById(R.id.chrome2);
        // Builds a new CustomTabsIntent on every click, so each launch gets a fresh intent whose
        // package openCustomTabs can change.
        this.customTabs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#008000"));
                MainActivity.openCustomTabs(MainActivity.this, builder.build(), Uri.parse(MainActivity.this.url));
            }
        });
        this.customTabs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(Color.parseColor("#008000"));
                MainActivity.openCustomTabs(MainActivity.this, builder.build(), Uri.parse(MainActivity.this.url2));
            }
        });
        this.eName = findViewById(R.id.etName);
        this.ePassword = findViewById(R.id.etPassword);
        this.eLogin = findViewById(R.id.btnLogin);
        this.eRegister = findViewById(R.id.tvRegister);
        this.ehome = findViewById(R.id.tvRegisterhome);
        this.eRememberMe = findViewById(R.id.cbRememberMe);
        this.eForgetpassword = findViewById(R.id.forpswd);
        // One editor is created here and shared by every listener below. Each write is followed by
        // apply, which saves the change without blocking the UI thread.
        this.sharedPreferences = getApplicationContext().getSharedPreferences("CredentialsDB", MODE_PRIVATE);
        this.sharePreferenceEditor = this.sharedPreferences.edit();
        if (this.sharedPreferences != null) {
            // Both default to empty strings when nothing has been saved under these keys. This
            // class reads these keys but never writes them.
            String Username = this.sharedPreferences.getString("Username", "");
            String Password = this.sharedPreferences.getString("Password", "");
            // The box starts unchecked and is checked only when the saved flag below is true.
            this.eRememberMe.setChecked(false);
            // Replaces the shared static credentials each time this screen is created, so validate
            // always compares against what was last stored in preferences.
            ResistrationActivity.credentials = new Credentials(Username, Password);
            boolean checkbox = this.sharedPreferences.getBoolean("RememberMeCheckbox", false);
            if (checkbox) {
                this.eName.setText(Username);
                this.ePassword.setText(Password);
                this.eRememberMe.setChecked(true);
            }
        }
        this.eForgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, MainActivity8.class));
            }
        });
        // Saves the new checked state as soon as the box is tapped, so the next launch knows
        // whether to fill in the fields.
        this.eRememberMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.sharePreferenceEditor.putBoolean("RememberMeCheckbox", MainActivity.this.eRememberMe.isChecked());
                MainActivity.this.sharePreferenceEditor.apply();
            }
        });
        this.eRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next activity is started first and the flag is saved afterwards. Both happen
                // in the same click, so the order does not affect what is stored.
                MainActivity.this.startActivity(new Intent(MainActivity.this, MainActivity10.class));
                MainActivity.this.sharePreferenceEditor.putBoolean("RememberMeCheckbox", MainActivity.this.eRememberMe.isChecked());
                MainActivity.this.sharePreferenceEditor.apply();
            }
        });
        this.ehome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.this.startActivity(new Intent(MainActivity.this, MainActivity7.class));
                MainActivity.this.sharePreferenceEditor.putBoolean("RememberMeCheckbox", MainActivity.this.eRememberMe.isChecked());
                MainActivity.this.sharePreferenceEditor.apply();
            }
        });
        this.eLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String InputName = MainActivity.this.eName.getText().toString();
                String InputPassword = MainActivity.this.ePassword.getText().toString();
                // Both fields must be non-empty before validate runs. Otherwise only a prompt is
                // shown and the attempt counter is left alone.
                if (!InputName.isEmpty() && !InputPassword.isEmpty()) {
                    MainActivity.this.isValid = MainActivity.this.validate(InputName, InputPassword);
                    if (!MainActivity.this.isValid) {
                        MainActivity.this.counter--;
                        Toast.makeText(MainActivity.this, "Incorrect credentials entered!", Toast.LENGTH_SHORT).show();
                        // Nothing in this class enables the button again, so it stays disabled
                        // until the activity is created again.
                        if (MainActivity.this.counter == 0) {
                            MainActivity.this.eLogin.setEnabled(false);
                        }
                    } else {
                        Toast.makeText(MainActivity.this, "The Login was successful !", Toast.LENGTH_SHORT).show();
                        // On success only the checkbox state is saved; the typed name and password
                        // are not written back. The app then moves on to MainActivity13.
                        MainActivity.this.sharePreferenceEditor.putBoolean("RememberMeCheckbox", MainActivity.this.eRememberMe.isChecked());
                        MainActivity.this.sharePreferenceEditor.apply();
                        MainActivity.this.startActivity(new Intent(MainActivity.this, MainActivity13.class));
                    }
                } else {
                    Toast.makeText(MainActivity.this, "Please enter all the details correctly!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Returns false when no credentials are set. Otherwise both strings must match exactly,
     * including case.
     */
    private boolean validate(String userName, String userPassword) {
        return ResistrationActivity.credentials != null && userName.equals(ResistrationActivity.credentials.getUsername()) && userPassword.equals(ResistrationActivity.credentials.getPassword());
    }

    /**
     * Tries Chrome first by pinning the intent to its package. If no activity handles that, the
     * package is cleared so any app that can show the link is used. The second launch is not
     * inside the try, so if nothing can open the link, ActivityNotFoundException reaches the
     * caller.
     */
    public static void openCustomTabs(Activity activity, CustomTabsIntent customTabsIntent, Uri uri) {
        customTabsIntent.intent.setPackage("com.android.chrome");
        try {
            customTabsIntent.launchUrl(activity, uri);
        } catch (ActivityNotFoundException e) {
            customTabsIntent.intent.setPackage(null);
            customTabsIntent.launchUrl(activity, uri);
        }
    }
}
