/*
 * Shows a live cricket score screen that is fed by a Firebase Realtime Database listener attached
 * to the database root. onCreate binds the views, reads the "isexpire" flag from the "MY_PREFS"
 * preferences and runs both shake animations once. It then registers the listener through
 * getLivelineData and reads an ads JSON extra to show or hide a banner image. On every database
 * change the listener parses three JSON sections into PlayerDetails, SetSession and Data, fills
 * the six-ball row, the session, rate and score fields, and shakes the rates again. It shakes the
 * session fields only when they differ from the values stored at the last session shake. The
 * listener is kept in a field so that onDestroy can detach it, and isrunning tracks whether the
 * screen is between onResume and onPause.
 */
package com.ixleren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.ixleren.model.Data;
import com.ixleren.model.PlayerDetails;
import com.ixleren.model.SetSession;
import com.ixleren.model.ads.AdsOffer;
import com.ixleren.model.ads.OfferBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class MiniLiveTest extends AppCompatActivity {

    ImageView ivback;
    TextView tvOtherDesc, tvnoOfovers,tvnoOfBall,tvnXRuns,tvXBall,tvoneball, tvtwoball, tvthreeball, tvfourball, tvfiveball, tvsixball,tvFavourite;
    TextView tvPlayerTeam,tvRate1,tvRate2,tvRuns,tvOvers,tvSesionOvers;
    String dayDifference;
    /**
     * Holds the most recent parsed LiveLine data; each onDataChange replaces it.
     */
    Data modelLiveLine;

    int count;
    LinearLayout layoutTop;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    /**
     * Set true in onCreate and onResume and false in onPause and onDestroy; the listener reads it
     * when the description is "ad" or "admob".
     */
    public boolean isrunning = false;
    /**
     * Points at the database root, so every change anywhere in the tree delivers the whole tree to
     * the listener.
     */
    private DatabaseReference mDatabase;
    /**
     * Kept in a field so that onDestroy removes the same instance that getLivelineData added.
     */
    ValueEventListener valueEventListener;
    /**
     * facebookads starts true so that only the first delivered snapshot clears it; isexpired comes
     * from preferences and defaults to true.
     */
    Boolean facebookads,isexpired;
    private final static String TAG = "MiniLiveTest";
    /**
     * Parsed from the "ads_data" extra; it stays null when the extra is absent, because Gson
     * returns null for null input.
     */
    AdsOffer adsJson;
    ImageView ivCustomAdMain;


    @Override
    public void onPause() {
        isrunning = false;
        super.onPause();
    }


    @Override
    public void onResume() {
        isrunning = true;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        isrunning = false;
        // Depends on onCreate having set mDatabase and valueEventListener; without this call the
        // listener would keep writing into the views of a destroyed activity.
        mDatabase.removeEventListener(valueEventListener);
        super.onDestroy();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_miniliveline);
        // Keeps the display awake while the score is on screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        facebookads = true;
        isexpired = true;
        isrunning = true;
        pref = getApplicationContext().getSharedPreferences("MY_PREFS", MODE_PRIVATE);
        // When the key is missing the default of true applies, so the banner-layout lookup below
        // still runs.
        isexpired = pref.getBoolean("isexpire", true);
        if (isexpired) {
            handleAdmobBannerAds(false);
        }
        ivback = findViewById(R.id.ivback);
        tvOtherDesc = findViewById(R.id.tvOtherDesc);
        tvoneball = findViewById(R.id.tvoneball);
        tvtwoball = findViewById(R.id.tvtwoball);
        tvthreeball = findViewById(R.id.tvthreeball);
        tvfourball = findViewById(R.id.tvfourball);
        tvfiveball = findViewById(R.id.tvfiveball);
        tvsixball = findViewById(R.id.tvsixball);
        tvPlayerTeam = findViewById(R.id.tvPlayerTeam);
        tvRuns = findViewById(R.id.tvRuns);
        tvOvers = findViewById(R.id.tvOvers);
        tvRate1 = findViewById(R.id.tvMarketrate1);
        tvRate2 = findViewById(R.id.tvMarketrate2);
        tvFavourite = findViewById(R.id.tvFavourite);
        tvnoOfovers = findViewById(R.id.tvnoOfovers);
        tvnoOfBall = findViewById(R.id.tvnoOfBall);
        tvnXRuns = findViewById(R.id.tvnXRuns);
        tvSesionOvers = findViewById(R.id.tvSesionOvers);
        tvXBall = findViewById(R.id.tvXBall);
        // Must be assigned before getLivelineData at the end of onCreate attaches the listener to
        // it.
        mDatabase =  FirebaseDatabase.getInstance().getReference();

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The editor must exist before RateAnimation and SesionAnimation run, because both commit
        // through it.
        editor = pref.edit();
        // These first calls store the layout's initial text as the baseline values for rate1,
        // rate2, session1 and session2.
        RateAnimation();
        SesionAnimation();
        // Firebase delivers the current value once after registration and then again after every
        // change.
        getLivelineData();

        //This method is user for get ads data from Intent
        fetchIntentData();

    }


    //This method is user for get ads data from Intent
    private void fetchIntentData() {
        String adsData = getIntent().getStringExtra("ads_data");
        adsJson = new Gson().fromJson(adsData, AdsOffer.class);
        if (adsJson != null) {
            Log.d(TAG, "Ads_Data : " + adsJson.getAds().getOfferBanners().size());
        }

        // Called even when adsJson is null, so that the banner view ends up GONE rather than left
        // in its layout state.
        setCustomAds();
    }





    //This method will display the ads or hide the view
    private void setCustomAds() {
        // Only the first offer banner is considered; the view is shown only when it is active, and
        // it is hidden when there is no ad data, the list is empty or the banner is inactive.
        ivCustomAdMain = findViewById(R.id.ivCustomAdMain);
        if (adsJson != null) {
            if (!adsJson.getAds().getOfferBanners().isEmpty()) {
                if (adsJson.getAds().getOfferBanners().get(0).getData().getIsActive()) {
                    ivCustomAdMain.setVisibility(View.VISIBLE);
                    final OfferBanner offerBanner = adsJson.getAds().getOfferBanners().get(0);
                    // Caches the decoded resource on disk and shows the launcher icon if loading
                    // fails.
                    Glide.with(this)
                            .load(offerBanner.getData().getImage())
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                    .error(R.mipmap.ic_launcher))
                            .into(ivCustomAdMain);
                    ivCustomAdMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String link = offerBanner.getData().getLink();
                            if (!(link.startsWith("http://") || link.startsWith("https://"))) {
                                link = "http://" + link;
                            }
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                            // startActivity throws when no installed app handles the URI; the
                            // exception is caught so that the tap only logs.
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                Log.d(TAG, "No Activity foiundd" + e.getMessage());
                            }
                        }
                    });
                } else {
                    ivCustomAdMain.setVisibility(View.GONE);
                }
            } else {
                ivCustomAdMain.setVisibility(View.GONE);
            }
        } else {
            ivCustomAdMain.setVisibility(View.GONE);
        }
    }










    private void showInterstitial() {
    }

    public void getLivelineData() {


        try {
            Log.e("resut", "" + mDatabase);
            valueEventListener = new ValueEventListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {


                    try {
                        // The root value arrives as a Map; if "player_details", "set_session" or
                        // "LiveLine"/"data" is missing, getJSONObject throws and the outer catch
                        // drops the rest of this update.
                        JSONObject json = new JSONObject((Map) dataSnapshot.getValue());
                        final Gson gson = new Gson();

                        PlayerDetails modelPlayerDetail = gson.fromJson(json.getJSONObject("player_details").toString(), PlayerDetails.class);
                        Log.e("same", "" + modelPlayerDetail.getBatting_player1_name());

                        SetSession modelSetSession = gson.fromJson(json.getJSONObject("set_session").toString(), SetSession.class);

                        modelLiveLine = gson.fromJson(json.getJSONObject("LiveLine").getJSONObject("data").toString(), Data.class);

                        tvOtherDesc.setText(modelLiveLine.getOther_description());
                        // Text size bands by character count: up to 25 uses _22sdp, 26 to 44 uses
                        // _15sdp, 45 to 59 uses _14sdp and 60 or more uses _12sdp; a 30-character
                        // description therefore gets _15sdp.
                        final int tvLength = tvOtherDesc.length();
                        if (tvLength <= 25) {
                            tvOtherDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._22sdp));
                        }

                        if (tvLength > 25 && tvLength < 45) {
                            tvOtherDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._15sdp));
                        }

                        if (tvLength >= 45 && tvLength < 60) {
                            tvOtherDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._14sdp));
                        }

                        if (tvLength >= 60) {
                            tvOtherDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
                        }


                        try {
                            if (tvOtherDesc != null) {
                                // If the text is not Spannable the cast throws; the local catch
                                // keeps the rest of the update running.
                                Spannable fromHtml = (Spannable) tvOtherDesc.getText();
                                LiveLineMain.removeUnderlines(fromHtml);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        modelLiveLine.getOther_description_short_name();
                        // The first snapshot after onCreate only clears the flag, so the
                        // description check applies from the second snapshot on.
                        if (facebookads) {
                            facebookads = false;
                        } else if (modelLiveLine.getOther_description().equals("ad") || modelLiveLine.getOther_description().equals("admob")) {
                            if (isrunning) {
                                if (isexpired) {
                                }

                            }

                        }

                        // Math.round on a float gives an int that rounds half up, so 2.5 shows as
                        // 3 and 2.4 as 2.
                        int rate1 = Math.round(modelSetSession.getMarketrate1());

                        int rate2 = Math.round(modelSetSession.getMarketrate2());


                        String responseStringfull = modelLiveLine.getCurrentScore().getTeamBet().getFull_over();


                        // The over arrives as comma-separated ball results; "1,4,0" gives three
                        // items, fills slots one to three and leaves slots four to six showing
                        // "0".
                        String arrfull[] = responseStringfull.split(",");

                        ArrayList<String> items = new ArrayList<String>(Arrays.asList(arrfull));
                        Log.i("full_over", responseStringfull);

                        if (items.size() != 0) {
                            if (items.get(0) == null) {
                                tvoneball.setText("0");
                            } else {
                                tvoneball.setText(items.get(0));
                                // Balls of 4 or 6 get the pink circle background and all others
                                // get circlebg; the same rule repeats for each slot.
                                if (items.get(0).equals("4") || items.get(0).equals("6")) {
                                    tvoneball.setBackgroundResource(R.drawable.pink_circle);
                                } else {
                                    tvoneball.setBackgroundResource(R.drawable.circlebg);

                                }
                            }

                            // Balls not yet bowled in the current over show "0"
                            if (items.size() <= 1 || items.get(1) == null) {
                                tvtwoball.setText("0");
                            } else {
                                tvtwoball.setText(items.get(1));
                                if (items.get(1).equals("4") || items.get(1).equals("6")) {
                                    tvtwoball.setBackgroundResource(R.drawable.pink_circle);
                                } else {
                                    tvtwoball.setBackgroundResource(R.drawable.circlebg);

                                }
                            }

                            if (items.size() <= 2 || items.get(2) == null) {
                                tvthreeball.setText("0");
                            } else {
                                tvthreeball.setText(items.get(2));
                                if (items.get(2).equals("4") || items.get(2).equals("6")) {
                                    tvthreeball.setBackgroundResource(R.drawable.pink_circle);
                                } else {
                                    tvthreeball.setBackgroundResource(R.drawable.circlebg);

                                }
                            }

                            if (items.size() <= 3 || items.get(3) == null) {
                                tvfourball.setText("0");
                            } else {
                                tvfourball.setText(items.get(3));
                                if (items.get(3).equals("4") || items.get(3).equals("6")) {
                                    tvfourball.setBackgroundResource(R.drawable.pink_circle);
                                } else {
                                    tvfourball.setBackgroundResource(R.drawable.circlebg);
                                }
                            }


                            if (items.size() <= 4 || items.get(4) == null) {
                                tvfiveball.setText("0");
                            } else {
                                tvfiveball.setText(items.get(4));
                                if (items.get(4).equals("4") || items.get(4).equals("6")) {
                                    tvfiveball.setBackgroundResource(R.drawable.pink_circle);
                                } else {
                                    tvfiveball.setBackgroundResource(R.drawable.circlebg);

                                }
                            }

                            // The sixth slot is the last one, so any entries past index 5 (for
                            // example a seventh delivery) are not displayed.
                            if (items.size() <= 5 || items.get(5) == null) {
                                tvsixball.setText("0");
                            } else {
                                tvsixball.setText(items.get(5));
                                if (items.get(5).equals("4") || items.get(5).equals("6")) {
                                    tvsixball.setBackgroundResource(R.drawable.pink_circle);
                                } else {
                                    tvsixball.setBackgroundResource(R.drawable.circlebg);
                                }
                            }

                        }

                        int sessionovers= modelSetSession.getSessionovers();
                        int noOfOver = modelSetSession.getSession1();
                        int noOfBall = modelSetSession.getSession2();

                        tvSesionOvers.setText(""+sessionovers);
                        tvnoOfovers.setText(""+noOfOver);
                        tvnoOfBall.setText(String.valueOf(noOfBall));

                        // Converts session overs to balls, so a 10-over session gives 60 balls.
                        int sessionNoOfB = sessionovers * 6;
                        try {
                            int currentR = modelLiveLine.getCurrentScore().getTeamBet().getCurrentR();
                            double currentO = modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers();

                            // Runs still needed for the session value, clamped at 0; for example,
                            // with session2 at 85 and 62 runs scored, 23 is shown.
                            int xRun = noOfBall - currentR;
                            if (xRun > 0) {
                                tvnXRuns.setText(""+xRun);
                            } else {
                                tvnXRuns.setText("0");
                            }

                            String number = String.valueOf(currentO);
                            // Overs are read as whole overs plus balls, so 7.3 gives 7*6+3 = 45
                            // balls and, against a 60-ball session, 15 remaining balls.
                            String[] arr = number.split("\\.");
                            int currentBall = 0;

                            if (arr == null || arr.length <= 1) {
                                currentBall = 6 * (int) currentO;
                            } else {
                                currentBall = (6 * Integer.valueOf(arr[0])) + Integer.valueOf(arr[1]);
                            }
                            int remainingBall = sessionNoOfB - currentBall;
                            if (remainingBall > 0) {
                                tvXBall.setText(""+remainingBall);
                            } else {
                                tvXBall.setText("0");
                            }
                        } catch (Exception ex) {
                            // A failure here skips only the remaining-runs and remaining-balls
                            // fields; the rest of the update continues.
                            ex.printStackTrace();
                        }


                        tvRate1.setText(""+rate1);
                        tvRate2.setText(""+rate2);
                        tvFavourite.setText(""+modelSetSession.getFavoriteteam());
                        tvPlayerTeam.setText(""+modelLiveLine.getCurrentScore().getTeamBet().getTitle());
                        // Shown as runs/wickets, for example "62/3".
                        tvRuns.setText(modelLiveLine.getCurrentScore().getTeamBet().getCurrentR() + "/" + modelLiveLine.getCurrentScore().getTeamBet().getCurrentW());

                        double currentOver = modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers();

                        String doubleAsString = Double.toString(currentOver);
                        // Double.toString always yields a whole part and a fraction part here, so
                        // 7.0 gives "7" and "0".
                        String[] overSplit = doubleAsString.split("\\.");

                        int currentOverAsx = Integer.parseInt(overSplit[0]);
                        int currentBalls = Integer.parseInt(overSplit[1]);

                        // Whole overs drop the ".0", so 7.0 shows "7" while 7.3 shows "7.3".
                        if (currentBalls > 0) {
                            tvOvers.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers());
                        } else {
                            tvOvers.setText("" + currentOverAsx);
                        }


                        String rate_1 = pref.getString("rate1", "");
                        String rate_2 = pref.getString("rate2", "");
                        // These are the values SesionAnimation saved from the session views at its
                        // last run.
                        String session1 = pref.getString("session1", "");
                        String session2 = pref.getString("session2", "");

                        // Rates shake on every update, and this call stores the rates now shown as
                        // the new baseline.
                        RateAnimation();

                        // Returning here only skips the session shake, because every field has
                        // already been updated; stored "6"/"40" with new values 6 and 40 therefore
                        // gives no shake.
                        if (session1.equals(noOfOver + "") && session2.equals(noOfBall + "")) {
                            return;
                        }
                        SesionAnimation();
                    } catch (Exception ex) {
                        // Any exception ends this update part-way, and the views keep whatever was
                        // already set until the next snapshot.
                        Log.i("error", String.valueOf(ex));
                        ex.printStackTrace();

                    }


                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // Cancellation is only logged, and nothing registers the listener again.
                    Log.e("error", "" + databaseError);
                }
            };

            mDatabase.addValueEventListener(valueEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the shake on both rate views, saves their current text, and clears the animation 500
     * ms later through a Handler on the calling thread's looper.
     */
    public void RateAnimation() {
        tvRate1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shakers));
        tvRate2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shakers));
        editor.putString("rate1", tvRate1.getText().toString());
        editor.putString("rate2", tvRate2.getText().toString());
        // commit writes synchronously, so the stored values are in place before the next snapshot
        // arrives.
        editor.commit();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                tvRate1.clearAnimation();
                tvRate2.clearAnimation();
            }
        }, 500);

    }

    /**
     * Same pattern as RateAnimation, but for the session over and ball views and the session1 and
     * session2 keys.
     */
    public void SesionAnimation() {
        tvnoOfovers.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shakers));
        tvnoOfBall.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shakers));
        editor.putString("session1", tvnoOfovers.getText().toString());
        editor.putString("session2", tvnoOfBall.getText().toString());
        editor.commit();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                tvnoOfovers.clearAnimation();
                tvnoOfBall.clearAnimation();
            }
        }, 500);

    }
    private void handleAdmobBannerAds(Boolean visiblity) {
        // Binds layoutTop to the llAdview container; onCreate calls this only when isexpired is
        // true, before the other views are bound.
        layoutTop = (LinearLayout) findViewById(R.id.llAdview);
        if (!visiblity) {
            layoutTop.getChildCount();
        } else {
            layoutTop.getChildCount();
        }


    }
}
