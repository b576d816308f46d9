/*
 * Login screen that posts a mobile number and password to a remote PHP endpoint through background
 * AsyncTasks and acts on the text the server sends back. A trimmed, case-insensitive "success"
 * saves both values in "loginPrefs", opens MainActivity22 and closes this screen. "expired" opens
 * a browser page, and anything else is shown in a toast. The saved values prefill the fields on
 * the next launch, Clear erases them, and Logout and the back button post the current mobile
 * number to the logout endpoint. The remaining buttons open fixed web pages in the browser.
 */
package com.selvaVia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class MainActivity9999 extends AppCompatActivity {

    EditText editTextMobile, editTextPassword;
    Button buttonLogin, buttonClear, buttonLogout,buttonSignup,buttonRobotTest;
    TextView textViewForgotPassword;

    SharedPreferences preferences;
    private static final String LOGIN_URL = "https://notes-portal.example/FEN/basic/notes/Shotcurt/ASlogin.php";
    private static final String LOGOUT_URL = "https://notes-portal.example/FEN/basic/notes/Shotcurt/logout.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main9999); // your existing layout

        // Written only after a successful login, so the fields start empty until one has happened.
        preferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        editTextMobile = findViewById(R.id.editTextMobile);
        editTextPassword = findViewById(R.id.editTextPassword);
        buttonLogin = findViewById(R.id.buttonLogin);
        buttonClear = findViewById(R.id.buttonClear);
        buttonLogout = findViewById(R.id.buttonLogout);
        buttonSignup = findViewById(R.id.buttonSignup);
        buttonRobotTest = findViewById(R.id.buttonRobotTest);
        textViewForgotPassword = findViewById(R.id.textViewForgotPassword);

        // Preload saved credentials
        editTextMobile.setText(preferences.getString("mobile", ""));
        // Prefills the saved password along with the mobile number, so a returning user can log in
        // again without typing.
        editTextPassword.setText(preferences.getString("password", ""));

        buttonLogin.setOnClickListener(view -> {
            // Both values are trimmed, so input of only spaces counts as empty and never reaches
            // the server.
            String mobile = editTextMobile.getText().toString().trim();
            String password = editTextPassword.getText().toString().trim();
            if (!mobile.isEmpty() && !password.isEmpty()) {
                // Each tap starts a new task. doInBackground runs off the main thread, and
                // onPostExecute runs back on it, where the UI can be updated.
                new LoginTask().execute(mobile, password);
            } else {
                Toast.makeText(this, "Please enter both fields", Toast.LENGTH_SHORT).show();
            }
        });

        buttonClear.setOnClickListener(view -> {
            // clear() removes every key in loginPrefs, not just these two, and apply() saves
            // asynchronously.
            preferences.edit().clear().apply();
            editTextMobile.setText("");
            editTextPassword.setText("");
            Toast.makeText(this, "Credentials cleared", Toast.LENGTH_SHORT).show();
        });

        buttonLogout.setOnClickListener(view -> {
            // Uses the mobile number currently in the field, not the saved one; an empty field
            // sends nothing.
            String mobile = editTextMobile.getText().toString().trim();
            if (!mobile.isEmpty()) {
                new LogoutTask().execute(mobile);
            }
        });

        buttonSignup.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://notes-portal.example/FEN/basic/notes/Shotcurt/register.html")));
        });

        textViewForgotPassword.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://notes-portal.example/wp-admin/basic/ocmtest/mahalogin/forgot_pass.html")));
        });

        buttonRobotTest.setOnClickListener(view -> {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://notes-portal.example/FEN/basic/winnersrobot.html")));
        });
    }

    @Override
    public void onBackPressed() {
        String mobile = editTextMobile.getText().toString().trim();
        if (!mobile.isEmpty()) {
            // The logout request is sent and not awaited, so the back navigation below proceeds
            // straight away.
            new LogoutTask().execute(mobile);
        }
        super.onBackPressed();
    }

    private class LoginTask extends AsyncTask<String, Void, String> {
        /**
         * Kept on the task so onPostExecute can save exactly the values that were sent.
         */
        String mobile, password;
        int responseCode = -1;

        @Override
        protected String doInBackground(String... params) {
            // The order matches execute(mobile, password): index 0 is the mobile number and index
            // 1 is the password.
            mobile = params[0];
            password = params[1];
            try {
                URL url = new URL(LOGIN_URL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // Form-encoded body. URLEncoder turns spaces into "+" and escapes symbols, so
                // mobile "98 76" is sent as "mobile=98+76".
                String data = "mobile=" + URLEncoder.encode(mobile, "UTF-8") +
                        "&password=" + URLEncoder.encode(password, "UTF-8");

                // The body has to be written and the stream closed before getResponseCode(), which
                // completes the request and reads the status.
                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(data);
                writer.flush();
                writer.close();
                os.close();

                // Every outcome becomes a string, so onPostExecute never gets null. A 200 body has
                // its lines joined without newlines, 403 maps to a sentinel, other codes give
                // "Server error: N", and exceptions give "Error: ...".
                responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();
                    return sb.toString();
                } else if (responseCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    // The sentinel cannot be confused with a server body that merely contains
                    // "403", because a 200 body is returned as is.
                    return "403_Forbidden";
                } else {
                    return "Server error: " + responseCode;
                }
            } catch (Exception e) {
                return "Error: " + e.toString();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Trimming plus a case-insensitive match means a body of " SUCCESS " still counts as a
            // successful login.
            result = result.trim();
            if (result.equalsIgnoreCase("success")) {
                // Credentials are saved only on success, so a failed attempt never overwrites the
                // values stored earlier.
                preferences.edit().putString("mobile", mobile).putString("password", password).apply();
                Toast.makeText(MainActivity9999.this, "Login Successful", Toast.LENGTH_SHORT).show();

                // Open MainActivity22
                Intent intent = new Intent(MainActivity9999.this, MainActivity22.class);
                startActivity(intent);
                finish(); // Close login activity
            } else if (result.equalsIgnoreCase("403_Forbidden")) {
                Toast.makeText(MainActivity9999.this, "Login Failed: server refused the request", Toast.LENGTH_LONG).show();
            } else if (result.equalsIgnoreCase("expired")) {
                // An expired account opens the browser page and leaves this screen open.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://notes-portal.example/FEN/basic/expired.html"));
                startActivity(intent);
            } else {
                // Covers the "Server error: N" and "Error: ..." strings as well as any
                // unrecognized server reply.
                Toast.makeText(MainActivity9999.this, "Login Failed: " + result, Toast.LENGTH_LONG).show();
            }
        }
    }

    private class LogoutTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String mobile = params[0];
            try {
                URL url = new URL(LOGOUT_URL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                // Only the mobile number is sent; logout needs no password.
                String data = "mobile=" + URLEncoder.encode(mobile, "UTF-8");

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(data);
                writer.flush();
                writer.close();
                os.close();

                int responseCode = conn.getResponseCode();
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = in.readLine()) != null) sb.append(line);
                    in.close();
                    return sb.toString();
                } else {
                    return "Server error: " + responseCode;
                }
            } catch (Exception e) {
                return "Error: " + e.toString();
            }
        }
        @Override
        protected void onPostExecute(String result) {
            // Classifies by prefix only, so any 200 response, whatever its body says, is reported
            // as "Logged out".
            Toast.makeText(MainActivity9999.this, result.startsWith("Error: ") || result.startsWith("Server error: ") ? "Logout Failed: " + result : "Logged out", Toast.LENGTH_SHORT).show();
        }
    }
}
