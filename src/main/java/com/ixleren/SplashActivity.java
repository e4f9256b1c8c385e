/*
 * Shows a full-screen fading logo while the device's subscription status is checked. The activity
 * starts a background service and reads the device's ANDROID_ID. It POSTs that id to the
 * subscription-status endpoint and records the result as "isexpire" and "expire_date" in
 * "MY_PREFS". Every path through the answer handler and the error handler calls OpenHomeScreen
 * once. That opens MainActivity two seconds later and finishes the splash, whether the check
 * succeeded or not.
 */
package com.ixleren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    /**
     * The delay in milliseconds between the server's answer and the switch to the main screen. The
     * timer starts only after that answer, so the splash lasts the network time plus 2000 ms.
     */
    private static int SPLASH_TIME_OUT = 2000;
    String device_id;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        startAnim();
        startService(new Intent(getBaseContext(), OnClearFromRecentService.class));

        device_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        Log.d("device_id", device_id);

        pref = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        // The editor is kept in a field so the response callback writes to the same preferences
        // file.
        editor = pref.edit();
        CheckForExpireStatus(device_id);
    }

    private void startAnim() {
        final CardView iv = (CardView) findViewById(R.id.ivMainLogo);
        // Starting at alpha 0 and adding 1.0 over 2000 ms fades the logo in to fully opaque; the
        // end action does nothing.
        iv.setAlpha(0f);
        iv.setVisibility(View.VISIBLE);
        iv.animate()
                .alphaBy(1.0f).setDuration(2000)

                .withEndAction(new Runnable() {
                    @Override
                    public void run() {


                    }
                }).start();
    }

    private void CheckForExpireStatus(final String device_id) {


        SharedPreferences pref = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        // Falls back to the default string resource when no "api_url" is stored.
        final String url_root = pref.getString("api_url", getResources().getString(R.string.default_api_url));

        // Joined by plain concatenation, and this path begins with a slash.
        String url = url_root + "/paytm/getsubscriptionstatus.php";

        // A new queue per call; onCreate makes this call once.
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(StringRequest.Method.POST, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        Log.d("Response", response);
                        // response
                        try {

                            JSONObject obj = new JSONObject(response);
                            // A missing "status" key throws a JSONException, which is handled by
                            // the catch below.
                            Boolean status = obj.getBoolean("status");
                            // A missing "message" key also throws and sends control to the catch.
                            String message = obj.getString("message");
                            if (status) {

                                // "expire_date" is read as a string of whole seconds since the
                                // epoch. For example, "90" becomes 90, which getDate turns into
                                // 90000 milliseconds.
                                long seconds = Long.parseLong(obj.getString("expire_date"));
                                String strDate = getDate(seconds);
                                editor.putBoolean("isexpire", false);
                                editor.putString("expire_date",strDate );
                                // commit writes synchronously, so both values are stored before
                                // the main screen is scheduled.
                                editor.commit();
                                OpenHomeScreen();
                            }
                            else
                            {
                                // An inactive subscription is marked expired and its stored date
                                // is cleared.
                                editor.putBoolean("isexpire", true);
                                editor.putString("expire_date", "");
                                editor.commit();
                                OpenHomeScreen();
                            }
                        } catch (JSONException e) {
                            // JSON error
                            e.printStackTrace();
                            // On malformed JSON, the values stored by an earlier run are left as
                            // they were.
                            OpenHomeScreen();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("ERROR", "error => " + error.toString());
                        // A network failure also leaves the stored subscription values unchanged.
                        OpenHomeScreen();
                    }
                }
        ) {

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();

                params.put("device_id", device_id);

                return params;
            }

        };

        queue.add(sr);

    }


    public void OpenHomeScreen() {


        // A Handler made on the main thread posts to the main looper. After the delay it starts
        // MainActivity and finishes the splash, so back does not return here.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start the main activity


                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    public String getDate(long seconds)
    {
        // The value is in seconds since the epoch; the calendar expects milliseconds.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(seconds * 1000L);
        // Produces a two-digit day, two-digit month and four-digit year separated by dashes, in
        // the device's default time zone.
        return DateFormat.format("dd-MM-yyyy", calendar).toString();
    }

}
