/*
 * Login screen checked against the username and password that ResistrationActivity stores in the
 * "CredentialsDB" preferences. On create it fills the fields from the stored values, copies them
 * into the static ResistrationActivity.credentials, and restores the remember-me checkbox from its
 * saved flag. A login tap with both fields filled compares them to that static object through
 * validate(). A match opens MainActivity, and each mismatch uses up one of counter's five
 * attempts, disabling the button when none remain. Empty input skips the check and opens
 * MainActivity directly.
 */
package com.selvaVia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity8 extends AppCompatActivity {

    private EditText eName;
    private EditText ePassword;
    private Button eLogin;
    private TextView eRegister;
    private CheckBox eRememberMe;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor sharePreferenceEditor;
    boolean isValid=false;
    /**
     * Attempts left. Each mismatch lowers it by one, so five wrong tries bring it from 5 to 0 and
     * disable login.
     */
    private  int counter=5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main8);

        eName = findViewById(R.id.etName);
        ePassword = findViewById(R.id.etPassword);
        eLogin = findViewById(R.id.btnLogin);
        eRegister = findViewById(R.id.tvRegister);
        eRememberMe = findViewById(R.id.cbRememberMe);

        sharedPreferences =  getApplicationContext().getSharedPreferences("CredentialsDB", MODE_PRIVATE);
        sharePreferenceEditor = sharedPreferences.edit();

        if (sharedPreferences != null) {
            // Missing keys yield empty strings, so before any registration the fields are blank
            // and credentials holds two empty strings.
            String getUsername = sharedPreferences.getString("Username",""); // getting String
            String getPassword = sharedPreferences.getString("Password",""); // getting String

            eName.setText(getUsername);
            ePassword.setText(getPassword);
            eRememberMe.setChecked(false);
            // Overwrites whatever registration set, so validate always compares against the stored
            // pair. A stored empty pair can never match, because empty input never reaches
            // validate.
            ResistrationActivity.credentials = new Credentials(getUsername,getPassword); // create new object of credentials class and store it in public static credentials object

            // Both branches fill the same text; the saved flag only decides whether the box starts
            // checked.
            if (sharedPreferences.getBoolean("RememberMeCheckbox",false)){
                eName.setText(getUsername);
                ePassword.setText(getPassword);
                eRememberMe.setChecked(true);
            }

        }
        else {
            Toast.makeText(MainActivity8.this,"No Data available yet!", Toast.LENGTH_SHORT).show();


        }

        eRememberMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Saves the box's state after every click; apply() writes in the background and
                // returns at once.
                sharePreferenceEditor.putBoolean("RememberMeCheckbox", eRememberMe.isChecked()); // Storing boolean value - true or false
                sharePreferenceEditor.apply();
            }
        });

        eLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String username = eName.getText().toString();
                String password= ePassword.getText().toString();

                // Either field empty bypasses validation and the counter and goes straight to
                // MainActivity.
                if (username.isEmpty() || password.isEmpty()){

                    Toast.makeText(MainActivity8.this,"No Data available yet!", Toast.LENGTH_SHORT).show();

                    // code for the next button to move between activity...

                    Intent intent = new Intent(MainActivity8.this, MainActivity.class);
                    startActivity(intent);
                }else {


                    isValid = validate(username,password);
                    if (!isValid){
                        counter--;

                        Toast.makeText(MainActivity8.this,"No Data available yet!", Toast.LENGTH_SHORT).show();
                        // Only mismatches reach this check, so the button is disabled exactly when
                        // the fifth wrong attempt lowers counter to 0.
                        if (counter==0){
                            eLogin.setEnabled(false);
                        }
                    }else {
                        Toast.makeText(MainActivity8.this,"Remember your password !", Toast.LENGTH_SHORT).show();

                        // code for the next button to move between activity...

                        Intent intent = new Intent(MainActivity8.this, MainActivity.class);
                        startActivity(intent);

                    }




                }
                }







        });



    }

    private boolean validate(String name, String password){

        if (ResistrationActivity.credentials!=null){

            // The comparison is exact and case-sensitive. The null check covers the case where
            // credentials was never set.
            if (name.equals(ResistrationActivity.credentials.getUsername()) && password.equals(ResistrationActivity.credentials.getPassword())){
                return true;
            }
        }
         return false;
    }
}
