/*
 * Runs the app's home screen. It shows the current match card from a realtime database listener,
 * opens other screens from menu tiles, fetches an offers document over HTTP to drive a banner and
 * a popup, loads subscription plans with Volley, and posts system notifications for pushes relayed
 * through local broadcasts. The stored "isexpire" flag decides whether a tile goes through
 * FullScreen, which attaches the offers JSON to the intent, or starts the screen directly.
 * onCreate builds everything and attaches the listeners. onResume and onPause register and
 * unregister the push receiver, onStart and onStop cycle a wake lock, and onDestroy detaches the
 * database listeners and stops the request queue.
 */
package com.ixleren;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ixleren.model.Data;
import com.ixleren.model.PlanModel;
import com.ixleren.model.ads.AdsOffer;
import com.ixleren.model.ads.OfferBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {
    /**
     * Name of a preferences file opened into neverPrefs in onCreate.
     */
    public static String never = "MyPref";
    /**
     * Intent extra key under which FullScreen passes the offers JSON to the screen it starts.
     */
    public static final String AD_DATA = "ads_data";
    static final String ITEM_SKU = "com.ixleren.removeads";
    private static final String TAG = "MainActivity";
    private static final String SUBSCRIPTION_ID = "com.ixleren.removeads";
    /**
     * Home-screen tiles and rows looked up in onCreate; the tiles get their click listeners there.
     */
    LinearLayout ivsubscription, layoutTop, llcurrentmatch, llupcoming, llminiliveline, llpoint_table,
            llrecent, llminiscore, share, rate, llexpireview, feedback;
    /**
     * Latest match data parsed by the database listener in getLivelineData; it is replaced on
     * every change.
     */
    Data modelLiveLine;
    FragmentManager fragmentManager;
    TextView tvTitle, tvPlayerTeam, tvFieldTeam, tvexpiredate, tvmatchdatetime, tvmatchdate;
    Fragment fragment = null;
    ImageView logoTeam1, logoTeam2, ivCustomAdMain;
    SharedPreferences pref, neverPrefs;
    Intent intent;
    /**
     * payloaddata is written by the push receiver and read by sendNotification right after, so
     * each push overwrites the link left by the one before.
     */
    String payloaddata, votingtf, expiredate;
    boolean isClickOnce = false;
    LinearLayout fblayout;
    /**
     * Read from "isexpire" in onCreate with a default of true, so a device with nothing stored
     * takes the ads path: the banner setup runs and tiles go through FullScreen.
     */
    Boolean isexpired = true;
    /**
     * Filled by Req_PlanList's response and handed to PlansActivity. It stays null until a
     * response has been parsed.
     */
    ArrayList<PlanModel> planModelArrayList;
    /**
     * Written on a background thread by fetchOffersAds and read on the main thread once the fetch
     * finishes. Null means no offers, which hides the banner and skips the popup.
     */
    AdsOffer adsJson;
    boolean showadview = false;
    int counter;
    Context context = this;
    /**
     * Created in onCreate and registered only between onResume and onPause.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    private ProgressDialog pDialog;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    private DatabaseReference mDatabase;
    /**
     * Database listeners kept so that onDestroy can detach them.
     */
    private ValueEventListener livelineListener, onlinePollListener, pollListener;
    /**
     * Created on the first Req_PlanList call and reused by every later call, including its
     * retries.
     */
    private RequestQueue queue;

    /**
     * Indexed by day of month, 1 to 31; index 0 is only there to keep the indexes aligned. Day 22
     * gives "nd" and prints as "22nd", while 12 gives "th", so the teens stay "th".
     */
    static String[] suffixes =
            //    0     1     2     3     4     5     6     7     8     9
            {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
                    //    10    11    12    13    14    15    16    17    18    19
                    "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
                    //    20    21    22    23    24    25    26    27    28    29
                    "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
                    //    30    31
                    "th", "st"};

    @Override
    public void onDestroy() {
        // onStop has already let go of the wake lock, unless the screen never started. release()
        // throws if the lock is not held.
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // Detaching the listeners stops database callbacks from writing to this activity's views
        // after it is gone.
        if (livelineListener != null) {
            mDatabase.removeEventListener(livelineListener);
        }
        if (onlinePollListener != null) {
            mDatabase.child("poll").removeEventListener(onlinePollListener);
        }
        mDatabase.child("poll").removeEventListener(pollListener);
        // Stopping the queue also stops the repeat loop in Req_PlanList's error listener, because
        // no new response or error callbacks come back once the queue is stopped.
        if (queue != null) {
            queue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // A single unregister removes the receiver for both filters that onResume registered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Takes the wake lock again when the screen comes back from the background.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        // Releases the lock taken in onCreate or in the last onStart. On the first start the lock
        // is already held from onCreate, so onStart does not take it a second time.
        mWakeLock.release();
    }

    @Override
    public void onResume() {

        NotificationUtils.clearNotifications(getApplicationContext());
        // The same receiver is registered under two actions, and onReceive tells them apart by the
        // intent's action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        // clear the notification area when the app is opened
        NotificationUtils.clearNotifications(getApplicationContext());
        super.onResume();
    }

    @Override
    public void onBackPressed() {

        Log.d("counting", String.valueOf(getSupportFragmentManager().getBackStackEntryCount()));

        // Nothing in this class sets isClickOnce back to false, so after the first toast any later
        // back press leaves, with no time limit.
        if (isClickOnce == false) {
            Toast.makeText(this, "Press back for exit", Toast.LENGTH_SHORT).show();
            isClickOnce = true;

        } else {
            // The flag is reset and saved before the activity finishes. LiveLineMain.prefs is
            // assigned in onCreate, and the commit writes synchronously.
            getSupportFragmentManager().popBackStackImmediate();
            LiveLineMain.isFirstRun = true;
            LiveLineMain.prefs.edit().putBoolean("isFirstRun", LiveLineMain.isFirstRun).commit();
            super.onBackPressed();
        }

    }

    /**
     * Loads the offers document off the main thread, then shows the banner and the popup from it.
     * onCreate calls this once, on both the online and the offline path.
     */
    private void fetchOffersAds() {

        @SuppressLint("StaticFieldLeak") AsyncTask<Void, Void, String> fetchToTask = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected String doInBackground(Void... params) {
                HttpURLConnection urlConnection = null;
                BufferedReader reader = null;
                String offersJsonStr = null;

                try {
                    // The address comes from a string resource, so it is fixed at build time.
                    URL url = new URL(getString(R.string.offers_url));

                    // Create the request, and open the connection
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    urlConnection.connect();
                    urlConnection.getContentLength();

                    // read the input stream into a string
                    InputStream inputStream = urlConnection.getInputStream();
                    StringBuffer buffer = new StringBuffer();


                    if (inputStream == null) {
                        // Nothing to do.

                        return null;
                    }
                    reader = new BufferedReader(new InputStreamReader(inputStream));

                    String line = null;
                    while ((line = reader.readLine()) != null) {

                        // A newline is appended after each line read, so the body keeps its line
                        // breaks; that whitespace does not change what Gson parses.
                        buffer.append(line + "\n");
                    }

                    if (buffer.length() == 0) {
                        return null;
                    }

                    offersJsonStr = buffer.toString();
                    Log.e("offersJson : ", offersJsonStr);

                    // adsJson is set here, on the worker thread. onPostExecute reads it on the
                    // main thread only after this method has returned.
                    adsJson = new Gson().fromJson(offersJsonStr,
                            AdsOffer.class);

                    // A malformed body, or a response without an ads object, throws here and is
                    // caught below.
                    Log.d(TAG, "offers 1 text : " + adsJson.getAds().getOfferText().size());

                } catch (IOException e) {
                    // On an I/O failure adsJson keeps the value it had; since nothing else assigns
                    // it, that is null on the first fetch.
                    Log.e(TAG, "Error ", e);
                    return null;
                } catch (RuntimeException e) {
                    // Offers that can't be read count as none: no banner and no dialog.
                    Log.e(TAG, "Error ", e);
                    adsJson = null;
                    return null;
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (final IOException e) {
                            Log.e(TAG, "Error closing stream", e);
                        }
                    }

                }
                // onPostExecute does not use this string. Everything after this point is decided
                // by adsJson.
                return offersJsonStr;
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                // Offers that arrive after the user has left home have no screen to show on.
                if (isDestroyed()) {
                    return;
                }
                // Both calls run whether or not the fetch succeeded, and each one checks adsJson
                // for itself.
                setCustomAds();
                showOneTimeDialog();

            }
        };
        fetchToTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }

    /**
     * Shows the first offer banner as a clickable image when it exists and is active. In every
     * other case, including no offers at all, the image is hidden.
     */
    private void setCustomAds() {


        ivCustomAdMain = (ImageView) findViewById(R.id.ivCustomAdMain);
        if (adsJson != null) {
            if (!adsJson.getAds().getOfferBanners().isEmpty()) {

                // Only the first banner is ever looked at; any later entries are ignored.
                if (adsJson.getAds().getOfferBanners().get(0).getData().getIsActive()) {
                    ivCustomAdMain.setVisibility(View.VISIBLE);

                    final OfferBanner offerBanner = adsJson.getAds().getOfferBanners().get(0);

                    // Glide caches the decoded image on disk and shows the launcher icon if the
                    // load fails.
                    Glide.with(this)
                            .load(offerBanner.getData().getImage())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                    .error(R.mipmap.ic_launcher))
                            .into(ivCustomAdMain);

                    // The click handler captures this banner. If offers were fetched again, the
                    // old banner would keep its old link.
                    ivCustomAdMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Uri uri = Uri.parse(offerBanner.getData().getLink());
                            // prepend a scheme when the link has none

                            if (!offerBanner.getData().getLink().startsWith("http://") && !offerBanner.getData().getLink().startsWith("https://"))
                                uri = Uri.parse("http://" + offerBanner.getData().getLink());
                            Intent in = new Intent(Intent.ACTION_VIEW, uri);
                            // Any failure to open the link, for example no app able to view it, is
                            // only logged, and the click does nothing.
                            try {
                                startActivity(in);
                            } catch (Exception e) {
                                Log.d(TAG, "No Activity foiundd" + e.getMessage());

                            }
                        }
                    });


                } else
                    ivCustomAdMain.setVisibility(View.GONE);


            } else
                ivCustomAdMain.setVisibility(View.GONE);

        } else
            ivCustomAdMain.setVisibility(View.GONE);

    }

    /**
     * Shows the first active offer text as a popup with GO and CLOSE buttons. Nothing records that
     * it was shown, so it appears after every successful fetch, and onCreate starts a fetch each
     * time the activity is created.
     */
    private void showOneTimeDialog() {

        if (adsJson == null || adsJson.getAds().getOfferText().isEmpty() || !adsJson.getAds().getOfferText().get(0).getData().getIsActive())
            return;


        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        // Back presses and taps outside do not close the dialog; only its two buttons do.
        builder.setCancelable(false);

        builder.setMessage(adsJson.getAds().getOfferText().get(0).getData().getText());
        builder.setPositiveButton("GO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // The link is read from adsJson when GO is pressed, not when the dialog is built.
                Uri uri = Uri.parse(adsJson.getAds().getOfferText().get(0).getData().getLink());
                // prepend a scheme when the link has none

                if (!adsJson.getAds().getOfferText().get(0).getData().getLink().startsWith("http://") && !adsJson.getAds().getOfferText().get(0).getData().getLink().startsWith("https://"))
                    uri = Uri.parse("http://" + adsJson.getAds().getOfferText().get(0).getData().getLink());
                Intent in = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    // The positive button also closes the dialog on its own, whether or not the
                    // link opens.
                    startActivity(in);
                } catch (Exception e) {
                    Log.d(TAG, "No Activity foiundd" + e.getMessage());

                }


            }
        });

        builder.setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        builder.create().show();

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Expiry state and the plan API base address are read from this file ("MY_PREFS").
        // Req_PlanList opens the same file again by name.
        pref = getApplicationContext().getSharedPreferences("MY_PREFS", 0);
        isexpired = pref.getBoolean("isexpire", true);
        // A non-empty stored date turns on the expiry row further down; the default "" keeps it
        // hidden.
        expiredate = pref.getString("expire_date", "");
        neverPrefs = getSharedPreferences(never, 0);

        ivsubscription = (LinearLayout) findViewById(R.id.ivsubscription);
        // The banner container is only looked up on the ads path.
        if (isexpired) {

            handleAdmobBannerAds();
        }


        FirebaseApp.initializeApp(this);
        // Keeps the display on while this window is visible, alongside the wake lock taken below.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Assigned to a static field of another class; onBackPressed writes through it, so it must
        // be set before any back press.
        LiveLineMain.prefs = PreferenceManager.getDefaultSharedPreferences(this);

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvPlayerTeam = (TextView) findViewById(R.id.tvPlayerTeam);
        tvFieldTeam = (TextView) findViewById(R.id.tvFieldTeam);
        tvmatchdatetime = (TextView) findViewById(R.id.tvmatchdatetime);
        tvmatchdate = (TextView) findViewById(R.id.tvmatchdate);

        logoTeam1 = (ImageView) findViewById(R.id.logoTeam1);
        logoTeam2 = (ImageView) findViewById(R.id.logoTeam2);
        llcurrentmatch = (LinearLayout) findViewById(R.id.llcurrentmatch);
        llminiliveline = (LinearLayout) findViewById(R.id.llminiliveline);
        llminiscore = (LinearLayout) findViewById(R.id.llminiscore);
        llupcoming = (LinearLayout) findViewById(R.id.llupcoming);
        llpoint_table = (LinearLayout) findViewById(R.id.llpoint_table);
        llrecent = (LinearLayout) findViewById(R.id.llrecent);
        share = (LinearLayout) findViewById(R.id.ivshare);
        rate = (LinearLayout) findViewById(R.id.ivrate);
        feedback = (LinearLayout) findViewById(R.id.ivfeedback);

        tvexpiredate = (TextView) findViewById(R.id.tvexpiredate);
        llexpireview = (LinearLayout) findViewById(R.id.llexpireview);

        if (expiredate != null && !expiredate.equals("")) {
            tvexpiredate.setText(expiredate);
            llexpireview.setVisibility(View.VISIBLE);
        } else {
            llexpireview.setVisibility(View.GONE);
        }

        FirebaseMessaging.getInstance().subscribeToTopic("global");


        // Created before getLivelineData runs, since that method shows this dialog straight away.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);


        // "registrationComplete" subscribes to the topic again. "pushNotification" copies the
        // extras and posts a notification. A push without "link" sets payloaddata to null, so
        // tapping that notification reopens this screen instead of a link.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // checking for type intent filter
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received

                    String message = intent.getStringExtra("message");
                    String title = intent.getStringExtra("title");

                    payloaddata = intent.getStringExtra("link");

                    sendNotification(title, message);


                }
            }
        };

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("link") != null) {

                getIntent().getExtras().getString("message");

            }
        }

        // Root of the realtime database. The match listener is attached here and the poll
        // listeners on its "poll" child.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // This wake lock is acquired with no timeout and held while the screen is in the
        // foreground: onStop releases it and onStart takes it again. Together with
        // FLAG_KEEP_SCREEN_ON, the screen stays on while this activity is shown.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:My_Tag");
        mWakeLock.acquire();


        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo WifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo DataInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Everything from here to the end of this block runs only when wifi or mobile data is
        // connected. A device with no mobile radio has no DataInfo, and its wifi counts alone.
        // The same setup is repeated after the block either way.
        // setOnClickListener keeps only the last listener, so the later ones win.
        // addValueEventListener and Req_PlanList do not replace, so on this path the poll listener
        // is attached twice and two plan requests go out.
        if ((WifiInfo == null || !WifiInfo.isConnected()) && (DataInfo == null || !DataInfo.isConnected())) {
            // The offline path only shows this alert. getLivelineData is not called anywhere else
            // in this class, so the match card stays empty until the activity is created again.
            checkNetworkConnection();
        } else {

            // Called first so the progress dialog appears while the tiles are still being wired
            // below.
            getLivelineData();


            // Keeps the latest "isnewmatch" value as text in votingtf. If that child is missing,
            // getValue() returns null, the toString call throws, and the catch logs it and leaves
            // votingtf unchanged.
            onlinePollListener = mDatabase.child("poll").addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {


                    try {


                        Log.i("voty", String.valueOf(dataSnapshot));

                        votingtf = (dataSnapshot.child("isnewmatch").getValue().toString());

                        Log.i("voty1", votingtf);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {

                }
            });


            // Shares a fixed promotional text through the system chooser, with the app's label as
            // the subject.
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int applicationNameId = getApplication().getApplicationInfo().labelRes;
                    String packageId = getApplication().getPackageName();
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(applicationNameId));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Wow! I found Supreme Live Line app. Faster than TV or any other app.\n➤ Live Matches.\n➤ Recent Results.\n➤ Previous Results.\n➤ UpComing Matches Polls.\n➤ Match Rate and Session.\n➤ Complete Scorecards.\n➤ Ranking (Test, ODI, T20).\n➤ Records (Test, ODI, T20).\n Check Out on Play Store https://play.google.com/store/apps/details?id=com.agmf.supremeline");
                    startActivity(Intent.createChooser(shareIntent, "Share via:"));
                }
            });

            rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String packageId = getApplication().getPackageName();
                    // Opens this app's page through the market: scheme, and falls back to the web
                    // store address when no app handles that scheme.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
                    // These flags open the store page in its own task and keep it out of the
                    // history, so leaving it does not land back on a store page.
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                    try {
                        startActivity(intent1);
                    } catch (ActivityNotFoundException e) {
                        String packageIdR = getApplication().getPackageName();
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageIdR)));

                    }
                }
            });


            feedback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Shows the two feedback strings from resources, separated by a blank line, in
                    // a dialog with one OK button.
                    new MaterialDialog.Builder(MainActivity.this)
                            .title(R.string.title)
                            .content(getResources().getString(R.string.content) + "\n\n" + getResources().getString(R.string.content2))
                            .positiveText("OK").show();

                }
            });


            Req_PlanList();
            ivsubscription.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(MainActivity.this, PlansActivity.class);
                    // If no plan response has been parsed yet, the extra carries null.
                    intent.putExtra("planModelArrayList", planModelArrayList);
                    startActivity(intent);
                }
            });


            // The current push token is only logged; nothing here stores or sends it.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            Log.d(ImageLoader.TAG, "Refreshed token: " + refreshedToken);

            SharedPreferences isCheckTTSData = getSharedPreferences("isTTSExist", MODE_PRIVATE);

            SharedPreferences.Editor edt = isCheckTTSData.edit();
            try {
                Intent checkTTSIntent = new Intent();
                checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
                checkTTSIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The result is not awaited: "isTTS" is true when some activity accepts the voice
                // data check, and false when none exists. The flag goes to the "isTTSExist" file
                // for other screens.
                startActivity(checkTTSIntent);
                edt.putBoolean("isTTS", true);
            } catch (ActivityNotFoundException ane) {
                edt.putBoolean("isTTS", false);
            }
            edt.commit();


            fragmentManager = getSupportFragmentManager();
            // Each tile writes the shared intent field and then, on the ads path, goes through
            // FullScreen so that the offers travel with it.
            llcurrentmatch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    intent = new Intent(MainActivity.this, LiveLineMain.class);
                    if (isexpired) {
                        FullScreen(intent);
                    } else {
                        startActivity(intent);
                    }


                }
            });

            llupcoming.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    intent = new Intent(MainActivity.this, UpcomingMatchMain.class);
                    if (isexpired) {
                        FullScreen(intent);
                    } else {
                        startActivity(intent);
                    }
                }
            });

            llrecent.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    intent = new Intent(MainActivity.this, RecentMatchMain.class);
                    if (isexpired) {
                        FullScreen(intent);
                    } else {
                        startActivity(intent);
                    }

                }
            });


            llminiliveline.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    intent = new Intent(MainActivity.this, MiniLiveTest.class);
                    if (isexpired) {
                        FullScreen(intent);
                    } else {
                        startActivity(intent);
                    }

                }
            });

            llminiscore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    intent = new Intent(MainActivity.this, MiniLiveScore.class);
                    if (isexpired) {
                        FullScreen(intent);
                    } else {
                        startActivity(intent);
                    }

                }
            });

            llpoint_table.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    intent = new Intent(MainActivity.this, PointTable.class);
                    if (isexpired) {
                        FullScreen(intent);
                    } else {
                        startActivity(intent);
                    }

                }
            });

        }
        // This poll listener is attached on both paths and is the one onDestroy detaches without
        // first checking it. On the offline path it is the only one.
        pollListener = mDatabase.child("poll").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                try {


                    Log.i("voty", String.valueOf(dataSnapshot));

                    votingtf = (dataSnapshot.child("isnewmatch").getValue().toString());

                    Log.i("voty1", votingtf);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });


        // Offline, these bindings are the only ones, so sharing, rating and the tiles still work
        // without a connection.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int applicationNameId = getApplication().getApplicationInfo().labelRes;
                String packageId = getApplication().getPackageName();
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(applicationNameId));
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Wow! I found Supreme Live Line app. Faster than TV or any other app.\n➤ Live Matches.\n➤ Recent Results.\n➤ Previous Results.\n➤ UpComing Matches Polls.\n➤ Match Rate and Session.\n➤ Complete Scorecards.\n➤ Ranking (Test, ODI, T20).\n➤ Records (Test, ODI, T20).\n Check Out on Play Store https://play.google.com/store/apps/details?id=com.agmf.supremeline");
                startActivity(Intent.createChooser(shareIntent, "Share via:"));
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageId = getApplication().getPackageName();
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId));
                intent1.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);

                try {
                    startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    String packageIdR = getApplication().getPackageName();
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + packageIdR)));

                }
            }
        });


        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new MaterialDialog.Builder(MainActivity.this)
                        .title(R.string.title)
                        .content(getResources().getString(R.string.content) + "\n\n" + getResources().getString(R.string.content2))
                        .positiveText("OK").show();

            }
        });


        // Offline, this request fails and its error listener sends it again at once, so the
        // attempts repeat until one succeeds or onDestroy stops the queue.
        Req_PlanList();
        ivsubscription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(MainActivity.this, PlansActivity.class);
                intent.putExtra("planModelArrayList", planModelArrayList);
                startActivity(intent);
            }
        });


        // Runs on both paths, so the token is logged twice when the device is online.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(ImageLoader.TAG, "Refreshed token: " + refreshedToken);

        SharedPreferences isCheckTTSData = getSharedPreferences("isTTSExist", MODE_PRIVATE);

        SharedPreferences.Editor edt = isCheckTTSData.edit();
        // Same voice data check as above; online the checker is launched twice and "isTTS" is
        // written twice with the same result.
        try {
            Intent checkTTSIntent = new Intent();
            checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
            checkTTSIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(checkTTSIntent);
            edt.putBoolean("isTTS", true);

        } catch (ActivityNotFoundException ane) {

            edt.putBoolean("isTTS", false);
        }

        edt.commit();


        // These tile listeners replace the ones set above, so these are the copies that handle
        // clicks.
        fragmentManager = getSupportFragmentManager();
        llcurrentmatch.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                intent = new Intent(MainActivity.this, LiveLineMain.class);
                if (isexpired) {
                    FullScreen(intent);
                } else {
                    startActivity(intent);
                }


            }
        });

        llupcoming.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                intent = new Intent(MainActivity.this, UpcomingMatchMain.class);
                if (isexpired) {
                    FullScreen(intent);
                } else {
                    startActivity(intent);
                }
            }
        });

        llrecent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                intent = new Intent(MainActivity.this, RecentMatchMain.class);
                if (isexpired) {
                    FullScreen(intent);
                } else {
                    startActivity(intent);
                }

            }
        });


        llminiliveline.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                intent = new Intent(MainActivity.this, MiniLiveTest.class);
                if (isexpired) {
                    FullScreen(intent);
                } else {
                    startActivity(intent);
                }

            }
        });

        llminiscore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                intent = new Intent(MainActivity.this, MiniLiveScore.class);
                if (isexpired) {
                    FullScreen(intent);
                } else {
                    startActivity(intent);
                }

            }
        });

        llpoint_table.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                intent = new Intent(MainActivity.this, PointTable.class);
                if (isexpired) {
                    FullScreen(intent);
                } else {
                    startActivity(intent);
                }

            }
        });

        // Started last and on both paths. Offline the connection fails, adsJson stays null, the
        // banner is hidden and no popup appears.
        fetchOffersAds();
    }

    /**
     * Listens to the whole database root, so a change anywhere runs onDataChange again. Only
     * LiveLine/data is parsed, into modelLiveLine and the match card views.
     */
    public void getLivelineData() {

        try {

            // The dialog stays up until the first callback: data, a parse failure or a
            // cancellation.
            showpDialog();
            livelineListener = mDatabase.addValueEventListener(
                    new ValueEventListener() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {

                            try {

                                // A missing "LiveLine" or "data" node throws a JSONException,
                                // which is caught below; the card keeps whatever text it showed
                                // before.
                                JSONObject result = new JSONObject((Map) dataSnapshot.getValue());
                                JSONObject jlive = result.getJSONObject("LiveLine");
                                JSONObject data = jlive.getJSONObject("data");
                                Gson gson = new Gson();
                                modelLiveLine = gson.fromJson(data.toString(), Data.class);
                                tvTitle.setText(modelLiveLine.getTitle());
                                tvPlayerTeam.setText(modelLiveLine.getCurrentScore().getTeamBet().getTitle());
                                tvFieldTeam.setText(modelLiveLine.getCurrentScore().getTeamBet().getBowling_team_title());


                                try {
                                    // The pattern has no seconds or zone, so the value is read in
                                    // the device's default time zone.
                                    Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm").parse(modelLiveLine.getCurrentScore().getTeamBet().getMatch_date_time());


                                    // "d" has no leading zero, so parseInt gives 1 to 31, which
                                    // fits the 32-entry suffixes table.
                                    String day = (String) DateFormat.format("d", date); // 20
                                    String monthString = (String) DateFormat.format("MMM", date); // Jun
                                    String year = (String) DateFormat.format("yyyy", date); // 2013
                                    String time = (String) DateFormat.format("HH:mm", date); // 18:30

                                    SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
                                    // The 24-hour time is parsed again and formatted as 12-hour:
                                    // "18:30" becomes "06:30 PM", with the AM/PM marker taken from
                                    // the default locale.
                                    Date dt = new SimpleDateFormat("H:mm").parse(time);

                                    String time12 = sdf.format(dt);
                                    tvmatchdatetime.setText(time12);
                                    // Day 21 gives "21" + "st", followed by the short month name
                                    // and the four-digit year.
                                    tvmatchdate.setText(day + suffixes[Integer.parseInt(day)] + " " + monthString + " " + year);
                                    System.out.println(date);


                                } catch (ParseException e) {
                                    // A bad date only skips the two date views; the logos below
                                    // are still loaded.
                                    e.printStackTrace();
                                    hidepDialog();
                                }

                                // A null or empty logo address leaves the previous image in place.
                                if (modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url() != null && !modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url().equals("")) {
                                    // The application context ties these loads to the app's
                                    // lifetime rather than to this activity.
                                    Glide.with(getApplicationContext()).load(modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url()).into(logoTeam1);
                                }
                                if (modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url() != null && !modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url().equals("")) {
                                    Glide.with(getApplicationContext()).load(modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url()).into(logoTeam2);
                                }
                                // hidepDialog checks isShowing, so calling it again after an
                                // earlier hide does nothing.
                                hidepDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                                hidepDialog();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            Log.e("error", "" + databaseError);
                            hidepDialog();

                        }
                    });
        } catch (Exception e) {
            // This outer catch only covers failures while attaching the listener; failures inside
            // the callbacks are caught there.
            e.printStackTrace();
            hidepDialog();
        }

    }

    /**
     * Posts a notification whose tap opens payloaddata in a viewer when a link is set, or reopens
     * this activity otherwise. On API 26 and up it also creates the "default" channel and posts
     * again through the platform builder.
     */
    public void sendNotification(String title, String messageBody) {

        if (payloaddata != null) {
            int id = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The id is the epoch time in whole seconds, so pushes in different seconds stack
                // and pushes in the same second replace each other: a time of 123456789 ms gives
                // id 123456. Below KitKat every id is 0, so each push replaces the last.
                id = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true).setColor(getResources().getColor(R.color.colorAccent))
                    .setSound(defaultSoundUri)
                    .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(payloaddata)), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setLights(Color.BLUE, 3000, 3000);
            // On API 26 and up a builder without a channel id has no channel, so on those versions
            // the post made below is the one that shows.
            notificationManager.notify(id, notificationBuilder.build());
        } else {

            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ONE_SHOT lets this pending intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            int id = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                id = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.notification)
                    .setContentTitle(title)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent).setColor(getResources().getColor(R.color.colorAccent))
                    .setSound(defaultSoundUri)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setLights(Color.BLUE, 3000, 3000);
            notificationManager.notify(id, notificationBuilder.build());
        }
        // The id is worked out again, so it matches the one above unless a second boundary passed
        // between the two; with a matching id, this post replaces the earlier one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int id = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                id = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // The channel id is always "default", so later calls update that channel's name and
            // description to the latest push instead of adding new channels.
            NotificationChannel notificationChannel = new NotificationChannel("default", title, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(messageBody);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setSound(defaultSoundUri, null);
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);

            NotificationUtils.clearNotifications(getApplicationContext());
            // Unlike the branch above, an empty link also counts as no link here and reopens this
            // activity.
            if (payloaddata == null || payloaddata.equals("")) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                Notification.Builder notificationBuilder = new Notification.Builder(this, "default")
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setSmallIcon(R.drawable.notification)
                        .setColor(getResources().getColor(R.color.colorPrimary))
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT))
                        .setVisibility(Notification.VISIBILITY_PUBLIC);

                notificationManager.notify(id, notificationBuilder.build());
            } else {

                Notification.Builder notificationBuilder = new Notification.Builder(this, "default")
                        .setContentTitle(title)
                        .setContentText(messageBody)
                        .setSmallIcon(R.drawable.notification)
                        .setColor(getResources().getColor(R.color.colorPrimary))
                        .setAutoCancel(true)
                        .setContentIntent(PendingIntent.getActivity(this, 0, new Intent(Intent.ACTION_VIEW, Uri.parse(payloaddata)), PendingIntent.FLAG_UPDATE_CURRENT))
                        .setVisibility(Notification.VISIBILITY_PUBLIC);

                notificationManager.notify(id, notificationBuilder.build());
            }

        }


    }

    /**
     * The isShowing checks keep repeated show and hide calls harmless when data callbacks arrive
     * more than once.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    public void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Only informs the user; nothing is retried when the dialog is closed.
     */
    public void checkNetworkConnection() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("Net Connection Alert");
        builder.setMessage("Oops! Please connect to the internet");
        builder.setNegativeButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Only looks up the banner container and reads its child count; nothing is added to or changed
     * in the layout here.
     */
    private void handleAdmobBannerAds() {
        layoutTop = (LinearLayout) findViewById(R.id.llAdview);

        if (layoutTop.getChildCount() != 0) {
            // this viewgroup already contains an ad
            layoutTop.getChildCount();
        }


    }

    /**
     * Fetches the plan list from the stored API base, or from the resource default when "api_url"
     * is unset, and parses it into planModelArrayList. Every call adds one request to the shared
     * queue.
     */
    public void Req_PlanList() {

        SharedPreferences planPrefs = MainActivity.this.getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        String default_url = getResources().getString(R.string.default_api_url);
        String api_url = planPrefs.getString("api_url", default_url);

        StringRequest jsonObjReq = new StringRequest(Request.Method.GET, api_url + "/paytm/view_plan.php", new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d("Response", response);
                try {
                    JSONObject jObj = new JSONObject(response);
                    // If "status" or "message" is missing, a JSONException is caught below before
                    // the list is replaced, so the previous list stays.
                    String status = jObj.getString("status");
                    String message = jObj.getString("message");
                    Gson gson = new Gson();
                    // Every response that gets this far replaces the list. When the status is not
                    // "1", the list is left empty and the server's message is shown as a toast.
                    planModelArrayList = new ArrayList<>();

                    if (status.equals("1")) {
                        JSONArray jsonArray = jObj.getJSONArray("plan_details");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);


                            // Each entry of plan_details is turned back into a string and mapped
                            // with Gson, so field names must match PlanModel.
                            PlanModel planModel = gson.fromJson(jsonObject.toString(), PlanModel.class);
                            planModelArrayList.add(planModel);
                        }
                        Log.i("plan_list", planModelArrayList.toString());
                    } else {
                        Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Each error sends the request again at once, with no delay or limit, and Volley's
                // own retry policy applies on top of that.
                Log.d("ERROR", "error => " + error.toString());

                // retry until the plan list loads
                Req_PlanList();
            }
        });

        // Adding request to request queue

        if (queue == null) {
            // The queue is created lazily and shared by every call; onDestroy stops it.
            queue = Volley.newRequestQueue(this);
        }

        queue.add(jsonObjReq);


    }

    public void FullScreen(final Intent intent) {

        // adsJson is serialised as it stands; when no offers loaded, Gson writes the text "null",
        // so the receiving screen always gets the extra.
        intent.putExtra(AD_DATA,new Gson().toJson(adsJson));
        startActivity(intent);
    }

    private void showInterstitial() {


    }


}
