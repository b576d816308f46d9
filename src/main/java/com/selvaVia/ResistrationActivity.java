/*
 * Registration screen that checks a username and password and saves them in the "CredentialsDB"
 * preferences read by MainActivity8. It also stores them in the static credentials field and opens
 * MainActivity. This saving happens on the register button, and once more automatically 1000 ms
 * after creation if the fields pass validation at that moment. Only the automatic path finishes
 * this activity. Back presses open another copy of this screen.
 */
package com.selvaVia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ResistrationActivity extends AppCompatActivity {

    private EditText eRegName, eRegPassword;
    private Button eRegister;
    /**
     * Delay in milliseconds for the one-time automatic registration check posted in onCreate.
     */
    private static int SPLASH_TIME_OUT=1000;

    SharedPreferences sharedPreferences;

    SharedPreferences.Editor sharedPreferecesEditor;

/**
 * Static, so it lasts as long as the process. MainActivity8 replaces it with the stored pair each
 * time it is created.
 */
public static   Credentials credentials;

@Override
public void onBackPressed() {
    // Starts a new instance on top instead of leaving. super is not called, so the current
    // instance stays in the back stack.
    Intent intent = new Intent(ResistrationActivity.this, ResistrationActivity.class);
    startActivity(intent);

}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resistration);

        eRegName = findViewById(R.id.etRegName);
        eRegPassword = findViewById(R.id.etRegPassword);
        eRegister = findViewById(R.id.btnRegister);

        // create shared prefnce object and get applicaion context to it ..
        // SharedPreferences is inbuilt class..
        sharedPreferences =  getApplicationContext().getSharedPreferences("CredentialsDB", MODE_PRIVATE);
        sharedPreferecesEditor = sharedPreferences.edit();



        eRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String userName = eRegName.getText().toString();
                String password = eRegPassword.getText().toString();

                // A failed validate() also shows its own toast, so nothing else is needed on the
                // false branch.
                if (validate(userName,password)){
                    // must use model class here...

                    credentials = new Credentials (userName, password);



                    // store all the constant data and use it on basis of all reqeurement


                    sharedPreferecesEditor.putString("Username",userName );
                    sharedPreferecesEditor.putString("Password", password);
                    // apply() saves both keys together in the background before MainActivity
                    // opens.
                    sharedPreferecesEditor.apply();





                    startActivity(new Intent(ResistrationActivity.this, MainActivity.class));



                    Toast.makeText(ResistrationActivity.this,"The registration is sucessfull !",Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Runs once, 1000 ms after creation. The fields are usually still empty then, so validate
        // usually fails and its warning toast appears without any tap.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String userName = eRegName.getText().toString();
                String password = eRegPassword.getText().toString();

                if (validate(userName,password)){
                    // must use model class here...

                    credentials = new Credentials (userName, password);



                    // store all the constant data and use it on basis of all reqeurement


                    sharedPreferecesEditor.putString("Username",userName );
                    sharedPreferecesEditor.putString("Password", password);
                    sharedPreferecesEditor.apply();





                    startActivity(new Intent(ResistrationActivity.this, MainActivity.class));



                    Toast.makeText(ResistrationActivity.this,"The registration is sucessfull !",Toast.LENGTH_SHORT).show();
                    // Only this path finishes the screen; the button path leaves it in the back
                    // stack.
                    finish();
                }



            }
        },SPLASH_TIME_OUT);

    }

    private  boolean validate(String userName, String password){
        // The username only has to be non-empty. The password is not trimmed and must be at least
        // 8 characters, so "1234567" fails and "12345678" passes.
        if (userName.isEmpty() || password.length()<8){
            Toast.makeText(this,"Please enter all the details, password should be at least 8 charecters",Toast.LENGTH_SHORT).show();
            return false;

        }
        return true;

    }
}
