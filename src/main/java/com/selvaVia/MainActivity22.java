/*
 * Shows a bundled HTML page in a WebView with JavaScript and DOM storage on, and blocks screen
 * capture of the window. If a mobile number is saved in "loginPrefs", it first asks the server for
 * a session id for that number and keeps a valid reply in localSid. After that a scheduler asks
 * the server every 60 seconds whether the number and id still match, and a reply other than
 * "MATCH" closes the screen. The scheduler is stopped in onDestroy. Back steps through WebView
 * history before leaving for MainActivity9999.
 */
package com.selvaVia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MainActivity22 extends AppCompatActivity {
    private WebView myWebView;
    /**
     * Empty when no number was saved, in which case no fetch or periodic check is set up.
     */
    private String savedMobile;
    /**
     * Stays null until FetchSidTask receives a valid nine-digit reply, and the periodic check
     * skips every run while it is null.
     */
    private String localSid;
    /**
     * Created only when a mobile number exists, which is why onDestroy checks it for null.
     */
    private ScheduledExecutorService scheduler;
    
    private static final String CHECK_URL = "https://learning-hub.example/FEN/basic/notes/Shotcurt/checklogs45.php";
    private static final String STORE_SID_URL = "https://learning-hub.example/FEN/basic/notes/Shotcurt/store_s_id.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);

        // FLAG_SECURE stops screenshots and screen recording of this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, 
                            WindowManager.LayoutParams.FLAG_SECURE);

        // Load saved mobile number
        SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        savedMobile = prefs.getString("mobile", "");

        // Setup WebView
        myWebView = findViewById(R.id.webView);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.loadUrl("file:///android_asset/index 2020p.html");
        // Setting a WebViewClient keeps link clicks inside this WebView instead of passing them to
        // a browser.
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setDomStorageEnabled(true); // Enable local storage

        if (!savedMobile.isEmpty()) {
            // First time fetch s_id
            new FetchSidTask().execute(savedMobile);
            
            // Start periodic checks every 60 seconds
            scheduler = Executors.newSingleThreadScheduledExecutor();
            // The first run comes 60 seconds after start, then one every 60 seconds, on the
            // scheduler's thread rather than the UI thread.
            scheduler.scheduleAtFixedRate(() -> {
                // No check is sent when offline or before a session id is known. If the first
                // fetch fails, no check is ever sent for this screen.
                if (isInternetAvailable() && localSid != null) {
                    new CheckSidTask().execute(savedMobile, localSid);
                }
            }, 60, 60, TimeUnit.SECONDS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Shutdown stops future runs, but a run already in progress may still finish.
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdown();
        }
    }

    @Override
    public void onBackPressed() {
        // Goes back within the page history first, and only leaves the screen when there is
        // nothing left to go back to.
        if (myWebView.canGoBack()) {
            myWebView.goBack();
        } else {
            startActivity(new Intent(MainActivity22.this, MainActivity9999.class));
            finish();
        }
    }

    private boolean isInternetAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Sends a GET with the URL-encoded mobile number. On HTTP 200 it joins the reply lines without
     * separators and trims the result. Any other status, or any exception, gives null.
     */
    private class FetchSidTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                String mobile = URLEncoder.encode(params[0], "UTF-8");
                URL url = new URL(STORE_SID_URL + "?mobile=" + mobile);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    return response.toString().trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String sid) {
            // Accepts only exactly nine digits. For example, "123456789" is kept, while
            // "12345678", an error text or null leave localSid unchanged.
            if (sid != null && sid.matches("\\d{9}")) {
                localSid = sid;
                SharedPreferences prefs = getSharedPreferences("loginPrefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                // Also saved under "s_id" in the same preferences file. This class itself only
                // uses the in-memory field.
                editor.putString("s_id", localSid);
                editor.apply();
            }
        }
    }

    /**
     * Returns true only when the trimmed reply is exactly "MATCH" with a 200 status. Any other
     * reply text returns false.
     */
    private class CheckSidTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                String mobile = URLEncoder.encode(params[0], "UTF-8");
                String sid = URLEncoder.encode(params[1], "UTF-8");
                URL url = new URL(CHECK_URL + "?mobile=" + mobile + "&s_id=" + sid);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        response.append(line);
                    }
                    reader.close();
                    return "MATCH".equals(response.toString().trim());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A non-200 status or any exception counts as a match, so network trouble never closes
            // the screen.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isMatch) {
            // Closes the screen only when the server answered with something other than "MATCH".
            if (!isMatch) {
                finish();
            }
        }
    }
}
