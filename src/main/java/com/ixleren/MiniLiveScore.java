/*
 * Shows a compact live cricket score screen that listens to the root of the Firebase Realtime
 * Database. On every change it redraws the batting pair, the current bowler, the balls of the
 * current over, both team totals and a description line. onCreate binds the views, reads the
 * "isexpire" preference and attaches the database listener through getLivelineData. It also loads
 * a single promotional banner from the "ads_data" intent extra. Each snapshot becomes a
 * JSONObject, parsed partly with Gson and partly by hand, and the parsed Data is kept in
 * modelLiveLine so the full scoreboard button can pass the team names on.
 */
package com.ixleren;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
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
import com.ixleren.model.Batting;
import com.ixleren.model.Bowling;
import com.ixleren.model.Data;
import com.ixleren.model.PlayerDetails;
import com.ixleren.model.SetSession;
import com.ixleren.model.ads.AdsOffer;
import com.ixleren.model.ads.OfferBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The fields are shared between onCreate, the database callback and the click handlers, which all
 * run on the main thread. The callback writes modelLiveLine and playing_team, and the click
 * handlers read them later.
 */
public class MiniLiveScore extends AppCompatActivity {

    private static final String TAG = MiniLiveScore.class.getSimpleName();
    ImageView ivback;
    TextView tvOtherDesc;
    TextView tvfullscoreboard;
    TextView tvoneball;
    TextView tvtwoball;
    TextView tvthreeball;
    TextView tvfourball;
    TextView tvfiveball;
    TextView tvsixball;
    TextView tvPlayerTeam;
    TextView tvRuns;
    TextView tvOvers;
    TextView tvFieldTeam;
    TextView tvRunN;
    TextView tvRRR;
    TextView tvBallsR;
    TextView tvrunleft;
    TextView tvPlayer1;
    TextView tvrun1;
    TextView tvball1;
    TextView tvsrate1;
    TextView tvPlayer2;
    TextView tvrun2;
    TextView tvball2;
    TextView tvsrate2;
    TextView tvBowler;
    TextView tvbowlingover;
    TextView tvbowlingplayerrun;
    TextView tvbowlingwicket;
    TextView tvbowlingeco;
    TextView tvteam2cscore;
    TextView tvteam2cover;
    TextView tvteam2crunrate;
    /**
     * Key of the batting side, read from scoreboard.playing_team. It is a field, so when a
     * snapshot lacks that value the last known key is reused. While it is still null, the batting
     * and bowling rows are not filled at all.
     */
    String playing_team;
    ImageView logoTeam1;
    /**
     * True while the activity is in the foreground. It is set in onCreate and onResume and cleared
     * in onPause and onDestroy, and the database callback checks it before the interstitial path
     * so that path is taken only while the screen is visible.
     */
    public boolean isrunning = false;
    Intent intent;
    SharedPreferences pref;
    LinearLayout layoutTop;
    ImageView ivCustomAdMain;
    /**
     * Banner offer parsed from the "ads_data" intent extra. It is null when the extra is absent,
     * and setCustomAds then hides the banner view.
     */
    AdsOffer adsJson;
    private DatabaseReference mDatabase;
    /**
     * Latest LiveLine data from the database. It is null until the first snapshot parses that far,
     * and the full scoreboard click checks it before reading the team names. It is assigned before
     * the later parsing steps, so it can hold new data even when the rest of that update failed.
     */
    Data modelLiveLine;
    ImageView logoTeam2;
    /**
     * Kept as a field so onDestroy can detach the same listener instance that getLivelineData
     * attached.
     */
    ValueEventListener valueEventListener;

    String dayDifference;
    int count;
    /**
     * True until the first snapshot reaches the ad check. That first pass only clears the flag, so
     * the interstitial condition is evaluated from the second update onward.
     */
    Boolean facebookads = true;
    /**
     * Read from the "isexpire" preference with a default of true. While true, onCreate calls
     * handleAdmobBannerAds, the full scoreboard goes through FullScreen, and the interstitial path
     * may run.
     */
    Boolean isexpired = true;

    @Override
    public void onPause() {
        // Clearing the flag here stops ad-description updates that arrive while the screen is in
        // the background from reaching showInterstitial.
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
        // Detaching the listener stops further snapshots from writing into views of a destroyed
        // activity. It relies on onCreate having set both mDatabase and valueEventListener.
        mDatabase.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minilivescore);
        // The screen is kept on so the live score stays visible without touching the device.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The flag is set before the listener is attached, so the first snapshot already sees the
        // activity as running.
        isrunning = true;
        pref = getApplicationContext().getSharedPreferences("MY_PREFS", 0);
        // With no stored value the default true applies, so the ad paths are taken until the
        // preference is written as false.
        isexpired = pref.getBoolean("isexpire", true);

        if (isexpired) {

            handleAdmobBannerAds(false);
        }
        ivback = (ImageView) findViewById(R.id.ivback);
        tvOtherDesc = (TextView) findViewById(R.id.tvOtherDesc);
        tvfullscoreboard = (TextView) findViewById(R.id.tvfullscoreboard);
        tvoneball = (TextView) findViewById(R.id.tvoneball);
        tvtwoball = (TextView) findViewById(R.id.tvtwoball);
        tvthreeball = (TextView) findViewById(R.id.tvthreeball);
        tvfourball = (TextView) findViewById(R.id.tvfourball);
        tvfiveball = (TextView) findViewById(R.id.tvfiveball);
        tvsixball = (TextView) findViewById(R.id.tvsixball);
        tvPlayerTeam = (TextView) findViewById(R.id.tvPlayerTeam);
        tvRuns = (TextView) findViewById(R.id.tvRuns);
        tvOvers = (TextView) findViewById(R.id.tvOvers);
        tvPlayerTeam = (TextView) findViewById(R.id.tvPlayerTeam);
        tvFieldTeam = (TextView) findViewById(R.id.tvFieldTeam);
        tvRunN = (TextView) findViewById(R.id.tvRunN);
        tvRRR = (TextView) findViewById(R.id.tvRRR);
        tvBallsR = (TextView) findViewById(R.id.tvBallsR);
        tvrunleft = (TextView) findViewById(R.id.tvrunleft);
        tvPlayer1 = (TextView) findViewById(R.id.tvPlayer1);
        tvrun1 = (TextView) findViewById(R.id.tvrun1);
        tvball1 = (TextView) findViewById(R.id.tvball1);
        tvsrate1 = (TextView) findViewById(R.id.tvsrate1);
        tvPlayer2 = (TextView) findViewById(R.id.tvPlayer2);
        tvrun2 = (TextView) findViewById(R.id.tvrun2);
        tvball2 = (TextView) findViewById(R.id.tvball2);
        tvsrate2 = (TextView) findViewById(R.id.tvsrate2);
        tvBowler = (TextView) findViewById(R.id.tvBowler);
        tvbowlingover = (TextView) findViewById(R.id.tvbowlingover);
        tvbowlingplayerrun = (TextView) findViewById(R.id.tvbowlingplayerrun);
        tvbowlingwicket = (TextView) findViewById(R.id.tvbowlingwicket);
        tvbowlingeco = (TextView) findViewById(R.id.tvbowlingeco);
        tvteam2cscore = (TextView) findViewById(R.id.tvteam2cscore);
        tvteam2cover = (TextView) findViewById(R.id.tvteam2cover);
        tvteam2crunrate = (TextView) findViewById(R.id.tvteam2crunrate);
        logoTeam1 = (ImageView) findViewById(R.id.logoTeam1);
        logoTeam2 = (ImageView) findViewById(R.id.logoTeam2);

        // getReference() with no path points at the database root, so each change anywhere in the
        // database delivers the whole tree to the listener.
        mDatabase = FirebaseDatabase.getInstance().getReference();

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MiniLiveScore.this.onBackPressed();
            }
        });

        // The listener delivers its data asynchronously, so the click handler below can run before
        // the first snapshot, while modelLiveLine is still null.
        getLivelineData();

        tvfullscoreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(MiniLiveScore.this, FullScoreBoardActivity.class);
                // Team names are added only once a snapshot has been parsed; before that, the next
                // activity gets only the title extra.
                if (modelLiveLine != null && modelLiveLine.getCurrentScore()!=null){
                    String team1name = modelLiveLine.getCurrentScore().getTeamBet().getScoreboardteam1name();
                    String team2name = modelLiveLine.getCurrentScore().getTeamBet().getScoreboardteam2name();
                    intent.putExtra("team1", team1name);
                    intent.putExtra("team2", team2name);
                }

                intent.putExtra("title", getResources().getString(R.string.title_fullscoreboard));
                // Both branches end up calling startActivity with the same intent. Only the route
                // through FullScreen differs.
                if (isexpired) {

                    FullScreen(intent);

                } else {
                    startActivity(intent);
                }
            }
        });
        // Runs last in onCreate, after the score views are bound, and reads the banner data from
        // the intent that started this activity.
        fetchIntentData();
    }

    private void fetchIntentData() {
        // If the extra is missing, ads_data is null and Gson returns null for it, which leaves
        // adsJson null.
        String ads_data = getIntent().getStringExtra("ads_data");
        Gson gson = new Gson();
        adsJson = gson.fromJson(ads_data, AdsOffer.class);
        if (adsJson != null) {
            // The size is logged only to record how many offer banners arrived. Only the first one
            // is ever used.
            Log.d(TAG, "Ads_Data : " + String.valueOf(adsJson.getAds().getOfferBanners().size()));
        }
        setCustomAds();
    }

    private void setCustomAds() {
        // The banner view is looked up here rather than in onCreate's binding block, so it must be
        // found before any visibility change below.
        ivCustomAdMain = (ImageView) findViewById(R.id.ivCustomAdMain);
        if (adsJson != null) {

            // Only the first offer banner is considered, and it is shown only when its data marks
            // it active. An empty list or an inactive first banner hides the view.
            if (!adsJson.getAds().getOfferBanners().isEmpty() && adsJson.getAds().getOfferBanners().get(0).getData().getIsActive()) {
                ivCustomAdMain.setVisibility(View.VISIBLE);

                final OfferBanner offerBanner = adsJson.getAds().getOfferBanners().get(0);
                // Glide caches the decoded resource on disk and falls back to the launcher icon if
                // the image fails to load.
                Glide.with(this).load(offerBanner.getData().getImage()).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE).error(R.mipmap.ic_launcher)).into(ivCustomAdMain);
                ivCustomAdMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = offerBanner.getData().getLink();
                        if (!url.startsWith("http://") && !url.startsWith("https://"))
                            url = "http://" + url;
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // The catch covers devices with no app that can handle ACTION_VIEW for the
                        // URL, so a tap never crashes the screen.
                        try {
                            startActivity(browserIntent);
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
    }

    /**
     * Builds the single ValueEventListener that turns each database snapshot into screen updates
     * and attaches it to the root reference. Every step of one update runs inside one try block,
     * so the first missing key or bad value ends that update and leaves the remaining views
     * showing their previous text.
     */
    public void getLivelineData() {
        try {
            Log.e("resut", "" + mDatabase);
            valueEventListener = new ValueEventListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {

                        // The root snapshot is an object, so getValue() returns a Map that
                        // JSONObject can wrap directly.
                        JSONObject jsonObject = new JSONObject((Map) dataSnapshot.getValue());
                        Gson gson = new Gson();
                        // getJSONObject throws if "player_details", "set_session" or
                        // "LiveLine.data" is missing. The outer catch then skips the whole update.
                        PlayerDetails playerDetails = gson.fromJson(jsonObject.getJSONObject("player_details").toString(), PlayerDetails.class);
                        Log.e("same", "" + playerDetails.getBatting_player1_name());
                        SetSession modelSetSession = gson.fromJson(jsonObject.getJSONObject("set_session").toString(), SetSession.class);
                        // modelLiveLine is replaced on every update, and later steps and the full
                        // scoreboard click read the newest value.
                        modelLiveLine = gson.fromJson(jsonObject.getJSONObject("LiveLine").getJSONObject("data").toString(), Data.class);
                        try {
                            // The inner try keeps a missing scoreboard or playing_team from
                            // aborting the update. playing_team then keeps its previous value.
                            playing_team = jsonObject.getJSONObject("scoreboard").get("playing_team").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A logo is loaded only for a non-null, non-empty URL. Glide is tied to
                        // the application context, so these loads are not bound to this activity's
                        // lifecycle.
                        if (modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url() != null && !modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url().equals("")) {
                            Glide.with(getApplicationContext()).load(modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url()).into(logoTeam1);
                        }
                        if (modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url() != null && !modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url().equals("")) {
                            Glide.with(getApplicationContext()).load(modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url()).into(logoTeam2);
                        }


                        if(playing_team != null) {
                            // "team_1" selects the team_1 batting object, and any other non-null
                            // value selects team_2.
                            if (playing_team.equals("team_1")) {
                                JSONObject batting = jsonObject.getJSONObject("scoreboard").getJSONObject("team_1").getJSONObject("batting");

                                ArrayList<Batting> battinglist = new ArrayList<>();

                                Iterator<String> batingkey = batting.keys();

                                // The opt getters fill gaps with defaults: a missing int becomes
                                // 0, a missing string "", and a missing double NaN, so an
                                // incomplete player entry still produces a Batting object.
                                while (batingkey.hasNext()) {
                                    Batting batting_player1 = new Batting();
                                    String key = batingkey.next();
                                    batting_player1.setBattingTeamId(key);

                                    JSONObject jsonObjectbatting = new JSONObject(batting.get(key).toString());
                                    batting_player1.set4s(jsonObjectbatting.optInt("4s"));
                                    batting_player1.set6s(jsonObjectbatting.optInt("6s"));
                                    batting_player1.setBalls(jsonObjectbatting.optInt("balls"));
                                    batting_player1.setRun(jsonObjectbatting.optInt("run"));
                                    batting_player1.setName(jsonObjectbatting.optString("name"));
                                    batting_player1.setSr(jsonObjectbatting.optDouble("sr"));
                                    batting_player1.setIsplaying(jsonObjectbatting.optString("isplaying"));
                                    batting_player1.setIsstrike(jsonObjectbatting.optString("isstrike"));

                                    // Only players marked playing "yes" with isstrike "1" or "2"
                                    // are kept. An entry with isstrike "0" or "" is skipped.
                                    if ((batting_player1.getIsplaying() != null) && batting_player1.getIsplaying().equals("yes")) {

                                        if (batting_player1.getIsstrike().equals("1")) {
                                            battinglist.add(batting_player1);
                                        }
                                        if (batting_player1.getIsstrike().equals("2")) {
                                            battinglist.add(batting_player1);
                                        }
                                    }

                                }

                                Log.e("battinglist", "" + battinglist);
                                if (battinglist.size() != 0) {
                                    // The striker, isstrike "1", must be in row one. For example,
                                    // if the list is built as [B with "2", A with "1"], the swap
                                    // makes it [A, B]. Only the first two positions are compared.
                                    if (battinglist.size() > 1 && battinglist.get(0).getIsstrike().equals("2")) {
                                        Collections.swap(battinglist, 0, 1);
                                    }

                                    Log.e("battinglist", "" + battinglist);

                                    // Entries 0 and 1 fill the two batsman rows. Right after a
                                    // wicket only entry 0 exists, and the second row keeps its
                                    // previous text.
                                    tvPlayer1.setText(battinglist.get(0).getName());
                                    tvrun1.setText("" + battinglist.get(0).getRun());
                                    tvball1.setText("" + battinglist.get(0).getBalls());
                                    tvsrate1.setText("" + battinglist.get(0).getSr());


                                    // The second batsman row is written only when a second player
                                    // was found.
                                    if (battinglist.size() > 1) {
                                        tvPlayer2.setText(battinglist.get(1).getName());
                                        tvrun2.setText("" + battinglist.get(1).getRun());
                                        tvball2.setText("" + battinglist.get(1).getBalls());
                                        tvsrate2.setText("" + battinglist.get(1).getSr());
                                    }
                                }
                            } else {
                                // Same parsing and ordering as the team_1 branch, applied to the
                                // team_2 batting object.
                                JSONObject batting = jsonObject.getJSONObject("scoreboard").getJSONObject("team_2").getJSONObject("batting");

                                ArrayList<Batting> battinglist = new ArrayList<>();

                                Iterator<String> batingkey = batting.keys();

                                while (batingkey.hasNext()) {
                                    Batting batting_player1 = new Batting();
                                    String key = batingkey.next();
                                    batting_player1.setBattingTeamId(key);

                                    JSONObject jsonObjectbatting = new JSONObject(batting.get(key).toString());
                                    batting_player1.set4s(jsonObjectbatting.optInt("4s"));
                                    batting_player1.set6s(jsonObjectbatting.optInt("6s"));
                                    batting_player1.setBalls(jsonObjectbatting.optInt("balls"));
                                    batting_player1.setRun(jsonObjectbatting.optInt("run"));
                                    batting_player1.setName(jsonObjectbatting.optString("name"));
                                    batting_player1.setSr(jsonObjectbatting.optDouble("sr"));
                                    batting_player1.setIsplaying(jsonObjectbatting.optString("isplaying"));
                                    batting_player1.setIsstrike(jsonObjectbatting.optString("isstrike"));

                                    if ((batting_player1.getIsplaying() != null) && batting_player1.getIsplaying().equals("yes")) {

                                        if (batting_player1.getIsstrike().equals("1")) {
                                            battinglist.add(batting_player1);
                                        }
                                        if (batting_player1.getIsstrike().equals("2")) {
                                            battinglist.add(batting_player1);
                                        }
                                    }

                                }

                                Log.e("battinglist", "" + battinglist);
                                // An empty list leaves both batsman rows unchanged.
                                if (battinglist.size() != 0) {
                                    if (battinglist.size() > 1 && battinglist.get(0).getIsstrike().equals("2")) {
                                        Collections.swap(battinglist, 0, 1);
                                    }

                                    Log.e("battinglist", "" + battinglist);

                                    tvPlayer1.setText(battinglist.get(0).getName());
                                    tvrun1.setText("" + battinglist.get(0).getRun());
                                    tvball1.setText("" + battinglist.get(0).getBalls());
                                    tvsrate1.setText("" + battinglist.get(0).getSr());


                                    if (battinglist.size() > 1) {
                                        tvPlayer2.setText(battinglist.get(1).getName());
                                        tvrun2.setText("" + battinglist.get(1).getRun());
                                        tvball2.setText("" + battinglist.get(1).getBalls());
                                        tvsrate2.setText("" + battinglist.get(1).getSr());
                                    }
                                }
                            }

                            // The bowling object is read under the same team key as the batting
                            // object above.
                            if (playing_team.equals("team_1")) {
                                JSONObject bowling = jsonObject.getJSONObject("scoreboard").getJSONObject("team_1").getJSONObject("bowling");

                                ArrayList<Bowling> bowlinglist = new ArrayList<>();

                                Iterator<String> bowlingkey = bowling.keys();

                                // Each bowler entry is parsed with the same opt defaults as the
                                // batting entries. Only entries marked isbowling "yes" are
                                // collected.
                                while (bowlingkey.hasNext()) {
                                    Bowling bowling_player = new Bowling();
                                    String key = bowlingkey.next();
                                    bowling_player.setBowlingID(key);

                                    JSONObject jsonObjectbowling = new JSONObject(bowling.get(key).toString());
                                    bowling_player.setEco(jsonObjectbowling.optDouble("eco"));
                                    bowling_player.setIsbowling(jsonObjectbowling.optString("isbowling"));
                                    bowling_player.setM(jsonObjectbowling.optInt("m"));
                                    bowling_player.setName(jsonObjectbowling.optString("name"));
                                    bowling_player.setOvers(jsonObjectbowling.optDouble("overs"));
                                    bowling_player.setRuns(jsonObjectbowling.optInt("runs"));
                                    bowling_player.setWicket(jsonObjectbowling.optInt("wicket"));

                                    if ((bowling_player.getIsbowling() != null) && bowling_player.getIsbowling().equals("yes")) {

                                        bowlinglist.add(bowling_player);
                                    }

                                }

                                Log.e("battinglist2", "" + bowlinglist);
                                // The first collected bowler in the keys' iteration order fills
                                // the bowler row. If no entry is marked as bowling, the row keeps
                                // its earlier values.
                                if (bowlinglist.size() != 0) {
                                    tvBowler.setText(bowlinglist.get(0).getName());
                                    // Complete overs are shown without the ".0" part
                                    String s = Double.toString(bowlinglist.get(0).getOvers());
                                    // Double.toString gives the whole and fractional parts. For
                                    // example, 3.0 splits into "3" and "0", so the row shows "3",
                                    // while 3.4 splits into "3" and "4" and is shown as "3.4".
                                    String[] parts = s.split("\\.");
                                    int val1 = Integer.parseInt(parts[0]);
                                    int val2 = Integer.parseInt(parts[1]);

                                    if (val2 > 0) {
                                        tvbowlingover.setText("" + bowlinglist.get(0).getOvers());
                                    } else {
                                        tvbowlingover.setText("" + val1);
                                    }


                                    tvbowlingplayerrun.setText("" + bowlinglist.get(0).getRuns());
                                    tvbowlingwicket.setText("" + bowlinglist.get(0).getWicket());
                                    tvbowlingeco.setText("" + bowlinglist.get(0).getEco());


                                }
                            } else {
                                // Same bowling parsing as the team_1 branch, applied to the team_2
                                // bowling object.
                                JSONObject bowling = jsonObject.getJSONObject("scoreboard").getJSONObject("team_2").getJSONObject("bowling");

                                ArrayList<Bowling> bowlinglist = new ArrayList<>();

                                Iterator<String> bowlingkey = bowling.keys();

                                while (bowlingkey.hasNext()) {
                                    Bowling bowling_player = new Bowling();
                                    String key = bowlingkey.next();
                                    bowling_player.setBowlingID(key);

                                    JSONObject jsonObjectbowling = new JSONObject(bowling.get(key).toString());
                                    bowling_player.setEco(jsonObjectbowling.optDouble("eco"));
                                    bowling_player.setIsbowling(jsonObjectbowling.optString("isbowling"));
                                    bowling_player.setM(jsonObjectbowling.optInt("m"));
                                    bowling_player.setName(jsonObjectbowling.optString("name"));
                                    bowling_player.setOvers(jsonObjectbowling.optDouble("overs"));
                                    bowling_player.setRuns(jsonObjectbowling.optInt("runs"));
                                    bowling_player.setWicket(jsonObjectbowling.optInt("wicket"));

                                    if ((bowling_player.getIsbowling() != null) && bowling_player.getIsbowling().equals("yes")) {

                                        bowlinglist.add(bowling_player);
                                    }

                                }

                                Log.e("bowlinglist2", "" + bowlinglist);
                                // An empty bowler list leaves the bowler row unchanged.
                                if (bowlinglist.size() != 0) {
                                    tvBowler.setText(bowlinglist.get(0).getName());
                                    String s = Double.toString(bowlinglist.get(0).getOvers());
                                    String[] parts = s.split("\\.");
                                    int val1 = Integer.parseInt(parts[0]);
                                    int val2 = Integer.parseInt(parts[1]);

                                    if (val2 > 0) {
                                        tvbowlingover.setText("" + bowlinglist.get(0).getOvers());
                                    } else {
                                        tvbowlingover.setText("" + val1);
                                    }


                                    tvbowlingplayerrun.setText("" + bowlinglist.get(0).getRuns());
                                    tvbowlingwicket.setText("" + bowlinglist.get(0).getWicket());
                                    tvbowlingeco.setText("" + bowlinglist.get(0).getEco());
                                }
                            }
                        }

                        // The description is set on every update, before its size is chosen from
                        // its length.
                        tvOtherDesc.setText(modelLiveLine.getOther_description());
                        // Shrink the description text as it gets longer
                        int tvLength = tvOtherDesc.length();
                        // The size steps down with length. For example, 25 characters gives
                        // _22sdp, 30 gives _15sdp, 50 gives _14sdp, and 60 or more gives _12sdp.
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
                                // The cast fails when the text is not Spannable. This local catch
                                // absorbs that failure, so the score rows below are still updated.
                                LiveLineMain.removeUnderlines((Spannable) tvOtherDesc.getText());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        modelLiveLine.getOther_description_short_name();

                        // The first update never takes the ad path; it only clears the flag.
                        if (facebookads) {

                            facebookads = false;


                        } else {

                            // A later update whose description is exactly "ad" or "admob" leads to
                            // showInterstitial, but only while the activity is in the foreground
                            // and isexpired is true.
                            if ((modelLiveLine.getOther_description().equals("ad") || modelLiveLine.getOther_description().equals("admob")) && isrunning) {
                                if (isexpired) {

                                    showInterstitial();
                                }
                            }

                        }

                        // A null full_over makes split throw, and the outer catch then skips the
                        // ball circles, the totals and the overs for that update.
                        String fullOver = modelLiveLine.getCurrentScore().getTeamBet().getFull_over();
                        // full_over is a comma list with one entry per ball. For example,
                        // "1,0,4,2,6,1" fills the six circles in order and highlights the third
                        // and fifth. Balls not yet bowled in the over show "0". String.split also
                        // drops trailing empty entries, so "1,2,,,," yields only two items.
                        List<String> items = new ArrayList<String>(Arrays.asList(fullOver.split(",")));
                        // An empty full_over still splits into one empty string, so the first
                        // circle gets blank text and circles two to six show "0".
                        Log.i("full_over", fullOver);
                        // Boundaries (4 or 6) get the highlighted background
                        if (items.size() != 0) {
                            // A circle past the end of the list shows "0", and its background is
                            // left as it was, so a highlight from an earlier update can stay on
                            // it.
                            if (items.get(0) == null) {
                                tvoneball.setText("0");
                            } else {
                                tvoneball.setText(items.get(0));
                                if (items.get(0).equals("4") || items.get(0).equals("6")) {
                                    tvoneball.setBackgroundResource(R.drawable.pink_circle);
                                } else {
                                    tvoneball.setBackgroundResource(R.drawable.circlebg);
                                }
                            }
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
                        // The total is shown as runs/wickets, such as 145/3.
                        tvRuns.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getCurrentR() + "/" + modelLiveLine.getCurrentScore().getTeamBet().getCurrentW());
                        tvPlayerTeam.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getTitle());
                        tvFieldTeam.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getBowling_team_title());
                        tvRunN.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getRunsN());
                        tvRRR.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getRrr());
                        tvBallsR.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getBallsR());
                        tvrunleft.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getRun_left());

                        // The second team's score follows the same runs/wickets form, while its
                        // run rate is shown as delivered.
                        tvteam2cscore.setText(modelLiveLine.getCurrentScore().getTeamBet().getTeam2_current_r() + "/" + modelLiveLine.getCurrentScore().getTeamBet().getTeam2_current_w());
                        tvteam2crunrate.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getTeam2_run_rate());


                        // The over count is trimmed the same way as the bowler's overs. For
                        // example, 18.0 is shown as "18" and 17.4 as "17.4".
                        String o = Double.toString(modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers());
                        String[] parts = o.split("\\.");
                        int val1 = Integer.parseInt(parts[0]);
                        int val2 = Integer.parseInt(parts[1]);
                        if (val2 > 0) {
                            tvOvers.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers());
                        } else {
                            tvOvers.setText("" + val1);
                        }
                        // Same trimming for the second team's overs: 20.0 shows "20", and 19.2
                        // stays "19.2".
                        String t = Double.toString(modelLiveLine.getCurrentScore().getTeamBet().getTeam2_current_overs());
                        String[] tole = t.split("\\.");
                        int val3 = Integer.parseInt(tole[0]);
                        int val4 = Integer.parseInt(tole[1]);
                        if (val4 > 0) {
                            tvteam2cover.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getTeam2_current_overs());
                        } else {
                            tvteam2cover.setText("" + val3);
                        }
                    } catch (Exception e) {
                        Log.i("error", String.valueOf(e));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("error", "" + databaseError);
                }
            };
            // Firebase calls the listener once with the current data and then again after each
            // change, until onDestroy removes it.
            mDatabase.addValueEventListener(valueEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void handleAdmobBannerAds(Boolean isConnected) {
        // Looks up the llAdview container and stores it in layoutTop. onCreate calls this only
        // when isexpired is true, and always passes false.
        layoutTop = (LinearLayout) findViewById(R.id.llAdview);

        if (isConnected) {
            layoutTop.getChildCount();


        } else {
            layoutTop.getChildCount();

        }
    }


    private void showInterstitial() {

    }

    /**
     * Starts the given intent. The full scoreboard click uses this route when isexpired is true.
     */
    public void FullScreen(Intent intent) {

        startActivity(intent);
    }

}
