/*
 * Shows a live cricket score screen fed by a Firebase Realtime Database listener attached to the
 * database root. onCreate reads the expiry flag, takes a wake lock, builds the custom action bar
 * and then the list header. getLivelineData then registers a ValueEventListener whose onDataChange
 * parses each snapshot as JSON into model objects and rewrites the batters, bowler, over balls,
 * session and rate figures and the comment list. Between updates the last short command, current
 * overs, rates and session values are kept in the MY_PREFS SharedPreferences, so the next update
 * can tell whether a ball sound should play. Lifecycle methods swap and release the wake lock,
 * media player and speech engine, and onDestroy detaches the database listener.
 */
package com.ixleren;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.speech.tts.TextToSpeech;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.ixleren.adapter.CommentsAdp;
import com.ixleren.model.Batting;
import com.ixleren.model.Bowling;
import com.ixleren.model.Comment;
import com.ixleren.model.Commentery;
import com.ixleren.model.Data;
import com.ixleren.model.PlayerDetails;
import com.ixleren.model.SetSession;
import com.ixleren.model.ads.AdsOffer;
import com.ixleren.model.ads.OfferBanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The UI references are fields because the database callback, the click listeners and the
 * animation helpers all write to the same views after onCreate has finished.
 */
public class LiveLineMain extends AppCompatActivity {


    private static final String ARG_SECTION_NUMBER = "section_number";
    TextView tvTitle;
    ImageView imgCurentPlayer, imgScreenOnOff, imgSpeech, back_arrow;
    ListView lvliveline;
    /**
     * Kept so that onDestroy can remove exactly the listener that getLivelineData added to
     * mDatabase.
     */
    ValueEventListener valueEventListener;
    /**
     * mView is the header inflated from activity_livelinetest and holds most score views;
     * customActionBar is the view placed in the support action bar.
     */
    View mView, customActionBar;
    SharedPreferences pref;
    /**
     * Static, so it is shared by every instance of this activity. onCreate reads isFirstRun from
     * it inside a try, so if that read throws, the message is printed and isFirstRun keeps its
     * current value.
     */
    public static SharedPreferences prefs;
    /**
     * Cleared and stored once an update carries a popup with display_msg "yes", a non-empty URL
     * and a non-null message.
     */
    public static boolean isFirstRun = true;
    private static final String TAG = "LiveLineMain";
    TextView tvBowler, tvBowlerOver, tvOvers, tvTargetScore, tvRRR, tvRunN, tvFieldTeam, tvPlayerTeam,
            tvPlayer1, tvPlayer2, tvScore1, tvScore2, tvRuns, tvOtherDesc,
            tvFavourite, tvRate1, tvRate2, tvSesionOvers,
            tvnoOfovers, tvnXRuns, tvXBall, tvnoOfBall, tvoneball, tvtwoball, tvthreeball, tvfourball, tvfiveball, tvsixball,
            tvbowlingplayerrun, tvrunleft, tvBallsR, tvbowlingplayerwicket, tvteam2cover, tvteam2cscore, tvteam2crunrate, tvfullscoreboard
            , sqlitebtn;
    /**
     * Session figures from set_session; x_session2 also serves as the run figure from which
     * tvnXRuns is worked out.
     */
    int x_session1, x_session2,
            rate1;
    int rate2;
    /**
     * Editor on MY_PREFS, used for api_url and for the rate and session values that RateAnimation
     * and SesionAnimation save.
     */
    SharedPreferences.Editor editor;
    ImageView ivback, logoTeam1, logoTeam2, ivCustomAdMain;
    private ProgressDialog pDialog;
    /**
     * Latest parsed LiveLine data. It is null until the first snapshot arrives, which the full
     * scoreboard click checks before reading team names.
     */
    Data modelLiveLine;
    /**
     * True from onCreate or onResume until onPause or onDestroy.
     */
    public boolean isrunning = false;

    /**
     * Choices for the speech dialog, rebuilt on each update that has commentary, with an extra
     * "Enable Speech" entry added last.
     */
    public List<Commentery> commentery = null;
    private List<String> full_over = null;
    SharedPreferences mSharedPreferences;
    TextToSpeech tts;
    AdsOffer adsJson;
    LinearLayout layoutTop, llmainView;
    AlertDialog alert;
    Switch switchOnOff;
    private PowerManager mPowerManager;
    /**
     * Replaced rather than reused when the screen mode changes, so the lifecycle methods act on
     * whichever instance is current at that moment.
     */
    private PowerManager.WakeLock mWakeLock;
    private DatabaseReference mDatabase;

    RadioGroup rbGroup;
    /**
     * Swapped by playsound for a new player on every sound.
     */
    MediaPlayer ring;
    Intent intent;
    /**
     * Read from the "isexpire" key of MY_PREFS, default true; it decides whether navigation goes
     * through FullScreen or calls startActivity directly.
     */
    Boolean isexpired = true;
    HashMap<String, String> maps = null;
    LayoutInflater layoutInflater;
    Double one;
    int two;
    String six;
    int three, four;
    String playing_team;
    String short_command;
    String other_description_short_name;
    String url;
    CommentsAdp commentsAdp;
    /**
     * pre_desc and overpreference hold the short command and over text of the previous update. The
     * new values are compared with them to decide whether a sound plays.
     */
    String pre_desc;
    String overpreference;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveline);
        // Mode 0 is MODE_PRIVATE. The same MY_PREFS file is opened by name elsewhere in this
        // class, so every handle sees the same values.
        pref = getApplicationContext().getSharedPreferences("MY_PREFS", 0);
        editor = pref.edit();
        // With no stored value the screen counts as expired, and navigation then goes through
        // FullScreen.
        isexpired = pref.getBoolean("isexpire", true);
        if (isexpired) {
            handleAdmobBannerAds();
        }
        // Together with the wake lock below, this keeps the display on while the live feed is
        // shown. onStop releases whichever lock mWakeLock holds at that point, and onResume takes
        // it again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // This field is set before the listener is registered, so the first update already sees it
        // as running.
        isrunning = true;
        try {
            isFirstRun = prefs.getBoolean("isFirstRun", true);
        } catch (Exception e) {
            System.out.println("Error " + e.getMessage());
        }
        // The listener is attached to the root reference, so each snapshot carries the whole tree.
        // That is why onDataChange looks up player_details, set_session, LiveLine and scoreboard
        // by key.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A dim lock is taken first. setUpCustomActionBar then calls turnOnScreen, which releases
        // this lock and takes a bright one, so mWakeLock must exist before setUpCustomActionBar
        // runs.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myapp:My_Tag");
        mWakeLock.acquire();
        // The "isTTSExist" preferences file is opened here and stored in mSharedPreferences.
        mSharedPreferences = getSharedPreferences("isTTSExist", MODE_PRIVATE);
        // The dialog cannot be cancelled, so it stays up until hidepDialog dismisses it when data,
        // an error or a cancellation arrives.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Please wait...");
        pDialog.setCancelable(false);
        // An empty player is created so that playsound and onStop can release ring even before any
        // sound has played.
        ring = new MediaPlayer();
        // setUpCustomActionBar must run before initWidget. Both assign tvTitle, and the header
        // lookup in initWidget comes last, so onDataChange writes the match title into the
        // header's view, not the action bar's.
        setUpCustomActionBar();
        initWidget();

        fetchIntentData();
    }

    private void fetchIntentData() {
        // When the "ads_data" extra is absent, Gson gives null for a null string. The log is then
        // skipped and setCustomAds hides the banner.
        String ads = getIntent().getStringExtra("ads_data");
        adsJson = new Gson().fromJson(ads, AdsOffer.class);
        if (adsJson != null) {
            Log.d(TAG, "Ads_Data : " + adsJson.getAds().getOfferBanners().size());
        }

        setCustomAds();
    }

    private void setCustomAds() {
        ivCustomAdMain = (ImageView) findViewById(R.id.ivCustomAdMain);

        if (adsJson != null) {

            // Only the first offer banner counts, and only when its data is marked active; an
            // empty list or an inactive first banner hides the view.
            if (!adsJson.getAds().getOfferBanners().isEmpty() && adsJson.getAds().getOfferBanners().get(0).getData().getIsActive()) {
                ivCustomAdMain.setVisibility(View.VISIBLE);
                final OfferBanner offerBanner = adsJson.getAds().getOfferBanners().get(0);


                // DiskCacheStrategy.RESOURCE caches the decoded image, not the source data; if the
                // load fails, the launcher icon is shown instead.
                Glide.with(this)
                        .load(offerBanner.getData().getImage())
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.RESOURCE)
                                .error(R.mipmap.ic_launcher))
                        .into(ivCustomAdMain);


                ivCustomAdMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String url = offerBanner.getData().getLink();
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            url = "http://" + url;
                        }
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        // startActivity throws when no installed app can open the link; the
                        // exception is logged and the screen stays as it is.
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


    public void initWidget() {
        layoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so that it can be attached to the ListView as a header view.
        mView = layoutInflater.inflate(R.layout.activity_livelinetest, null);
        tvfullscoreboard = (TextView) mView.findViewById(R.id.tvfullscoreboard);
        ivback = (ImageView) mView.findViewById(R.id.ivback);
        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        tvPlayerTeam = (TextView) mView.findViewById(R.id.tvPlayerTeam);
        tvFieldTeam = (TextView) mView.findViewById(R.id.tvFieldTeam);
        tvOvers = (TextView) mView.findViewById(R.id.tvOvers);
        tvRunN = (TextView) mView.findViewById(R.id.tvRunN);
        tvRRR = (TextView) mView.findViewById(R.id.tvRRR);
        tvBallsR = (TextView) mView.findViewById(R.id.tvBallsR);
        tvteam2cscore = (TextView) mView.findViewById(R.id.tvteam2cscore);
        tvteam2cover = (TextView) mView.findViewById(R.id.tvteam2cover);
        tvteam2crunrate = (TextView) mView.findViewById(R.id.tvteam2crunrate);
        sqlitebtn = (TextView) mView.findViewById(R.id.sqlite);
        switchOnOff = (Switch) mView.findViewById(R.id.switch1);
        logoTeam1 = (ImageView) mView.findViewById(R.id.logoTeam1);
        logoTeam2 = (ImageView) mView.findViewById(R.id.logoTeam2);
        tvPlayer1 = (TextView) mView.findViewById(R.id.tvPlayer1);
        tvScore1 = (TextView) mView.findViewById(R.id.tvScore1);
        tvPlayer2 = (TextView) mView.findViewById(R.id.tvPlayer2);
        tvScore2 = (TextView) mView.findViewById(R.id.tvScore2);
        tvRuns = (TextView) mView.findViewById(R.id.tvRuns);
        tvOtherDesc = (TextView) mView.findViewById(R.id.tvOtherDesc);
        tvBowler = (TextView) mView.findViewById(R.id.tvBowler);
        tvbowlingplayerrun = (TextView) mView.findViewById(R.id.tvbowlingplayerrun);
        tvSesionOvers = (TextView) mView.findViewById(R.id.tvSesionOvers);
        tvnoOfovers = (TextView) mView.findViewById(R.id.tvnoOfovers);
        tvnXRuns = (TextView) mView.findViewById(R.id.tvnXRuns);
        tvXBall = (TextView) mView.findViewById(R.id.tvXBall);
        tvnoOfBall = (TextView) mView.findViewById(R.id.tvnoOfBall);
        tvrunleft = (TextView) mView.findViewById(R.id.tvrunleft);
        tvoneball = (TextView) mView.findViewById(R.id.tvoneball);
        tvtwoball = (TextView) mView.findViewById(R.id.tvtwoball);
        tvthreeball = (TextView) mView.findViewById(R.id.tvthreeball);
        tvfourball = (TextView) mView.findViewById(R.id.tvfourball);
        tvfiveball = (TextView) mView.findViewById(R.id.tvfiveball);
        tvsixball = (TextView) mView.findViewById(R.id.tvsixball);
        tvRate1 = (TextView) mView.findViewById(R.id.tvMarketrate1);
        tvRate2 = (TextView) mView.findViewById(R.id.tvMarketrate2);
        tvFavourite = (TextView) mView.findViewById(R.id.tvFavourite);

        lvliveline = (ListView) findViewById(R.id.lvllvlivelineiveline);
        // An empty adapter with no offer text is set first, so the header is visible before the
        // first snapshot arrives.
        commentsAdp = new CommentsAdp(new ArrayList<Comment>(), LiveLineMain.this, "", "");
        // Removing before adding keeps a single copy of mView as header; onDataChange repeats the
        // same pair on each update.
        lvliveline.removeHeaderView(mView);
        lvliveline.addHeaderView(mView);
        lvliveline.setAdapter(commentsAdp);

        ivback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Registers the database listener. The loading dialog shows from here until the first
        // snapshot or an error.
        getLivelineData();

        // Both helpers shake their still empty views once and store the current text under the
        // rate and session keys of MY_PREFS.
        RateAnimation();
        SesionAnimation();

        tvfullscoreboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the intent field. The full scoreboard gets the team names only when a
                // snapshot has been parsed; before that it opens without them.
                intent = new Intent(LiveLineMain.this, FullScoreBoardActivity.class);

                if (modelLiveLine != null && modelLiveLine.getCurrentScore() != null) {
                    String team1 = modelLiveLine.getCurrentScore().getTeamBet().getScoreboardteam1name();
                    String team2 = modelLiveLine.getCurrentScore().getTeamBet().getScoreboardteam2name();
                    intent.putExtra("team1", team1);
                    intent.putExtra("team2", team2);
                }

                intent.putExtra("title", getResources().getString(R.string.title_fullscoreboard));
                // Expired screens go through FullScreen; the others call startActivity directly.
                if (isexpired) {
                    FullScreen(intent);
                } else {
                    startActivity(intent);
                }

            }
        });

        sqlitebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens NewBall_by_ball, choosing the same route as the full scoreboard button.
                intent = new Intent(LiveLineMain.this, NewBall_by_ball.class);

                if (isexpired) {
                    FullScreen(intent);
                } else {
                    startActivity(intent);
                }
            }
        });

        // The switch state is kept in MY_PREFS under "ON" as 1 or 0. onDataChange reads it again
        // on every update, so a change takes effect on the next ball without reopening the screen.
        switchOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (isChecked) {
                    // commit writes synchronously, so the value is on disk before the listener
                    // returns.
                    SharedPreferences pr = getApplicationContext().getSharedPreferences("MY_PREFS", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pr.edit();
                    editor1.putInt("ON", 1);
                    editor1.commit();
                } else {
                    SharedPreferences pr = getApplicationContext().getSharedPreferences("MY_PREFS", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pr.edit();
                    editor1.putInt("ON", 0);
                    editor1.commit();
                }

            }
        });
        // With no stored value getInt gives -1, and anything but 1 shows the switch off. The
        // listener is attached first, so any change made by setChecked here is also written back
        // under "ON".
        soundState = pref.getInt("ON", -1);
        if (soundState == 1) {

            switchOnOff.setChecked(true);

        } else {

            switchOnOff.setChecked(false);

        }
        // Seeds the previous short command and over from the last session, so the first update
        // after opening plays a sound only if one of them changed since then.
        SharedPreferences prefs = getSharedPreferences("MY_PREFS", MODE_PRIVATE);
        pre_desc = prefs.getString("pre_desc", "");
        overpreference = prefs.getString("over", "");

    }


    int soundState;


    public void updateLiveLineData(Data data) {

    }

    /**
     * Attaches the listener that drives the whole screen. Each delivery runs onDataChange once,
     * and every step of an update reads from the same root JSON object.
     */
    public void getLivelineData() {
        try {
            Log.e("resut", "" + mDatabase);

            // The dialog is shown before the listener is added and is hidden by the first
            // delivery, whether it succeeds or fails.
            showpDialog();

            valueEventListener = new ValueEventListener() {

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    try {
                        // The root value is read as a generic map and wrapped in a JSONObject, so
                        // nested parts can be looked up by key and passed to Gson as JSON strings.
                        Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();

                        JSONObject jsonObject = new JSONObject(map);
                        Log.e("datasnapshot", "json object is :" + jsonObject);

                        Gson gson = new Gson();

                        // getJSONObject throws JSONException when a key is missing. That jumps to
                        // the outer catch, skips the rest of this update and hides the dialog
                        // there.
                        PlayerDetails playerdetails = gson.fromJson(jsonObject.getJSONObject("player_details").toString(), PlayerDetails.class);


               // api_url is optional: a missing custom_variable or api_url is caught here and the
               // update carries on.
               try {
                    editor.putString("api_url",jsonObject.getJSONObject("custom_variable").getString("api_url"));
                    editor.commit();
                }catch (Exception e){
                    e.printStackTrace();
                }


                        Log.e("same", "" + playerdetails.getBatting_player1_name());

                        // set_session and LiveLine.data are required; if either is missing, the
                        // whole update is abandoned through the outer catch.
                        final SetSession set = gson.fromJson(jsonObject.getJSONObject("set_session").toString(), SetSession.class);

                        modelLiveLine = gson.fromJson(jsonObject.getJSONObject("LiveLine").getJSONObject("data").toString(), Data.class);
                        // Copied before the rest of the update, because the check for "ads" or
                        // "admob" further down uses this local.
                        String shortCommand = modelLiveLine.getshort_command();
                        try {


                            // If scoreboard or its playing_team key is missing, playing_team keeps
                            // the value from an earlier update, so the last known batting side is
                            // used again.
                            playing_team = jsonObject.getJSONObject("scoreboard").get("playing_team").toString();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A logo is loaded only for a non-empty URL; otherwise the view keeps the
                        // image it had before.
                        if (modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url() != null && !modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url().equals(""))
                        {
                            // Uses the application context, so these loads are not tied to the
                            // lifecycle of this activity.
                            Glide.with(getApplicationContext())
                                    .load(modelLiveLine.getCurrentScore().getTeamBet().getTeam1_logo_url())
                                    .into(logoTeam1);
                        }
                        if (modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url() != null && !modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url().equals(""))
                        {
                            Glide.with(getApplicationContext())
                                    .load(modelLiveLine.getCurrentScore().getTeamBet().getTeam2_logo_url())
                                    .into(logoTeam2);
                        }
                        if (modelLiveLine.getPopup() != null) {
                            url = modelLiveLine.getPopup().getUrl();
                            String message = modelLiveLine.getPopup().getMessage();
                            // isFirstRun is cleared and stored only when display_msg is "yes", the
                            // URL is non-empty and the message is non-null.
                            if (modelLiveLine.getPopup().getDisplay_msg().equals("yes")) {

                                if (!url.isEmpty() && message != null ) {
                                    isFirstRun = false;
                                    prefs.edit().putBoolean("isFirstRun", isFirstRun).apply();
                                }
                            }


                        }

                        // Until some update has supplied playing_team, the batter and bowler rows
                        // stay as they are.
                        if (playing_team != null) {


                            // Any value other than "team_1" is handled as team_2 batting.
                            if (playing_team.equals("team_1")) {

                                JSONObject batting = jsonObject.getJSONObject("scoreboard").getJSONObject("team_1").getJSONObject("batting");
                                // Each key in the batting object is a player id, and its value
                                // holds that batter's figures.
                                Iterator<String> keyIteration = batting.keys();
                                ArrayList<Batting> battingArrayList = new ArrayList<>();
                                while (keyIteration.hasNext()) {


                                    Batting model = new Batting();
                                    String batting_id = keyIteration.next();
                                    model.setBattingTeamId(batting_id);
                                    // optInt and optString give 0 and "" for missing fields. A
                                    // malformed entry is ignored, and its model keeps the values a
                                    // new Batting starts with.
                                    try {
                                        JSONObject jsonObject1 = new JSONObject(batting.get(batting_id).toString());
                                        model.set4s(jsonObject1.optInt("4s"));
                                        model.set6s(jsonObject1.optInt("6s"));
                                        model.setBalls(jsonObject1.optInt("balls"));
                                        model.setRun(jsonObject1.optInt("run"));
                                        model.setName(jsonObject1.optString("name"));
                                        model.setSr(jsonObject1.optDouble("sr"));
                                        model.setIsplaying(jsonObject1.optString("isplaying"));
                                        model.setIsstrike(jsonObject1.optString("isstrike"));

                                    } catch (JSONException e) {

                                    }

                                    // Called for every entry. hidepDialog dismisses only when the
                                    // dialog is showing, so repeated calls do nothing more.
                                    hidepDialog();


                                    // Only batters with isplaying "yes" and isstrike "1" or "2"
                                    // are kept. Their order in the list follows the key order of
                                    // the JSON object.
                                    if (model.getIsplaying() != null && model.getIsplaying().equals("yes")) {

                                        if (model.getIsstrike().equals("1"))
                                            battingArrayList.add(model);
                                        if (model.getIsstrike().equals("2"))
                                            battingArrayList.add(model);
                                    }
                                }
                                Log.e("battinglist", "" + battingArrayList);

                                // Given [Y with isstrike 2, X with isstrike 1], the swap below
                                // makes it [X, Y], so tvPlayer1 shows X.
                                if (battingArrayList.size() != 0) {

                                    // the striker is shown first
                                    if (battingArrayList.size() > 1 && battingArrayList.get(0).getIsstrike().equals("2"))
                                        Collections.swap(battingArrayList, 0, 1);

                                    Log.e("battinglist", "" + battingArrayList);

                                    // Right after a wicket only one batter is at the crease; the
                                    // second row then keeps its previous text.
                                    tvPlayer1.setText(battingArrayList.get(0).getName());
                                    // The score reads runs then balls in brackets, so 34 runs from
                                    // 22 balls shows as "34(22)".
                                    tvScore1.setText(battingArrayList.get(0).getRun() + "(" + battingArrayList.get(0).getBalls() + ")");
                                    if (battingArrayList.size() > 1) {
                                        tvPlayer2.setText(battingArrayList.get(1).getName());
                                        tvScore2.setText(battingArrayList.get(1).getRun() + "(" + battingArrayList.get(1).getBalls() + ")");
                                    }

                                }


                            } else {
                                // Same parsing as the team_1 branch, but reading team_2's batting
                                // object.
                                JSONObject batting = jsonObject.getJSONObject("scoreboard").getJSONObject("team_2").getJSONObject("batting");
                                Iterator<String> keyIteration = batting.keys();
                                ArrayList<Batting> battingArrayList = new ArrayList<>();
                                while (keyIteration.hasNext()) {


                                    Batting model = new Batting();
                                    String batting_id = keyIteration.next();
                                    model.setBattingTeamId(batting_id);
                                    try {
                                        JSONObject jsonObject1 = new JSONObject(batting.get(batting_id).toString());
                                        model.set4s(jsonObject1.optInt("4s"));
                                        model.set6s(jsonObject1.optInt("6s"));
                                        model.setBalls(jsonObject1.optInt("balls"));
                                        model.setRun(jsonObject1.optInt("run"));
                                        model.setName(jsonObject1.optString("name"));
                                        model.setSr(jsonObject1.optDouble("sr"));
                                        model.setIsplaying(jsonObject1.optString("isplaying"));
                                        model.setIsstrike(jsonObject1.optString("isstrike"));


                                    } catch (JSONException e) {

                                    }

                                    hidepDialog();


                                    if (model.getIsplaying() != null && model.getIsplaying().equals("yes")) {

                                        if (model.getIsstrike().equals("1"))
                                            battingArrayList.add(model);
                                        if (model.getIsstrike().equals("2"))
                                            battingArrayList.add(model);
                                    }
                                }
                                Log.e("battinglist", "" + battingArrayList);

                                // Same ordering and display as the team_1 branch; only the
                                // name-length text sizing below is extra.
                                if (battingArrayList.size() != 0) {

                                    // the striker is shown first
                                    if (battingArrayList.size() > 1 && battingArrayList.get(0).getIsstrike().equals("2"))
                                        Collections.swap(battingArrayList, 0, 1);

                                    Log.e("battinglist", "" + battingArrayList);


                                    tvPlayer1.setText(battingArrayList.get(0).getName());
                                    tvScore1.setText(battingArrayList.get(0).getRun() + "(" + battingArrayList.get(0).getBalls() + ")");
                                    if (battingArrayList.size() > 1) {
                                        tvPlayer2.setText(battingArrayList.get(1).getName());

                                        // shrink long names of the second batter
                                        int number_of_word = tvPlayer2.length();
                                        // length() counts the characters of the name just set. A
                                        // name of 18 characters gets _3sdp, one of 22 gets _2sdp,
                                        // and names under 16 characters leave the size unchanged.
                                        if (number_of_word >= 16 && number_of_word < 20 ) {
                                            tvPlayer2.setTextSize(getResources().getDimension(R.dimen._3sdp));

                                        }
                                        if ( number_of_word >= 20) {
                                            tvPlayer2.setTextSize(getResources().getDimension(R.dimen._2sdp));
                                        }


                                        tvScore2.setText(battingArrayList.get(1).getRun() + "(" + battingArrayList.get(1).getBalls() + ")");
                                    }
                                }
                            }

                            // The bowler comes from the side not batting. When team_2
                            // bats, the bowling figures are taken from team_1, and from team_2
                            // when team_1 bats.
                            if (!(playing_team.equals("team_1"))){


                                // Each key under bowling is a bowler id, and its value holds that
                                // bowler's figures.
                                JSONObject bowling = jsonObject.getJSONObject("scoreboard").getJSONObject("team_1").getJSONObject("bowling");
                                Iterator<String> keyIteration = bowling.keys();
                                ArrayList<Bowling> bowlingplayingArrayList = new ArrayList<>();

                                while (keyIteration.hasNext()) {


                                    Bowling bowlingmodel = new Bowling();
                                    String bowling_id = keyIteration.next();
                                    bowlingmodel.setBowlingID(bowling_id);
                                    // Unlike the batting loop, a JSONException here is not caught
                                    // locally and ends the whole update through the outer catch.
                                    JSONObject jsonObject2 = new JSONObject(bowling.get(bowling_id).toString());
                                    bowlingmodel.setEco(jsonObject2.optDouble("eco"));
                                    bowlingmodel.setIsbowling(jsonObject2.optString("isbowling"));
                                    bowlingmodel.setM(jsonObject2.optInt("m"));
                                    bowlingmodel.setName(jsonObject2.optString("name"));
                                    bowlingmodel.setOvers(jsonObject2.optDouble("overs"));
                                    bowlingmodel.setRuns(jsonObject2.optInt("runs"));
                                    bowlingmodel.setWicket(jsonObject2.optInt("wicket"));
                                    hidepDialog();


                                    // Bowlers with isbowling "yes" are kept, and only the first of
                                    // them in key order is shown.
                                    if (bowlingmodel.getIsbowling() != null) {
                                        if (bowlingmodel.getIsbowling().equals("yes"))

                                            bowlingplayingArrayList.add(bowlingmodel);
                                    }
                                }

                                Log.e("bowlplayingArrayList", "" + bowlingplayingArrayList);
                                if (bowlingplayingArrayList.size() != 0) {
                                    tvBowler.setText(bowlingplayingArrayList.get(0).getName());
                                    int runs = bowlingplayingArrayList.get(0).getRuns();
                                    int wicket = bowlingplayingArrayList.get(0).getWicket();
                                    // Double.toString keeps a fractional part, so 4.2 gives "4.2"
                                    // and shows "runs/wickets(4.2)", while 4.0 gives "4.0",
                                    // second_number 0, and shows "(4)". The dot is escaped because
                                    // split takes a regular expression.
                                    String overs = Double.toString(bowlingplayingArrayList.get(0).getOvers());
                                    String[] output = overs.split("\\.");
                                    int first_number = Integer.parseInt(output[0]);
                                    int second_number = Integer.parseInt(output[1]);
                                    if (second_number > 0) {
                                        tvbowlingplayerrun.setText((runs) + "/" + (wicket) + "(" + (bowlingplayingArrayList.get(0).getOvers()) + ")");
                                    } else {
                                        tvbowlingplayerrun.setText((runs) + "/" + (wicket) + "(" + (first_number) + ")");
                                    }
                                }
                            }else {
                                // Mirror of the branch above: when team_1 bats, the bowler comes
                                // from team_2's bowling object.
                                JSONObject bowling = jsonObject.getJSONObject("scoreboard").getJSONObject("team_2").getJSONObject("bowling");
                                Iterator<String> keyIteration = bowling.keys();
                                ArrayList<Bowling> bowlingplayingArrayList = new ArrayList<>();

                                while (keyIteration.hasNext()) {


                                    Bowling bowlingmodel = new Bowling();
                                    String bowling_id = keyIteration.next();
                                    bowlingmodel.setBowlingID(bowling_id);
                                    JSONObject jsonObject2 = new JSONObject(bowling.get(bowling_id).toString());
                                    bowlingmodel.setEco(jsonObject2.optDouble("eco"));
                                    bowlingmodel.setIsbowling(jsonObject2.optString("isbowling"));
                                    bowlingmodel.setM(jsonObject2.optInt("m"));
                                    bowlingmodel.setName(jsonObject2.optString("name"));
                                    bowlingmodel.setOvers(jsonObject2.optDouble("overs"));
                                    bowlingmodel.setRuns(jsonObject2.optInt("runs"));
                                    bowlingmodel.setWicket(jsonObject2.optInt("wicket"));
                                    hidepDialog();


                                    if (bowlingmodel.getIsbowling() != null) {
                                        if (bowlingmodel.getIsbowling().equals("yes"))

                                            bowlingplayingArrayList.add(bowlingmodel);
                                    }
                                }

                                Log.e("bowlinglist2", "" + bowlingplayingArrayList);
                                if (bowlingplayingArrayList.size() != 0) {
                                    tvBowler.setText(bowlingplayingArrayList.get(0).getName());
                                    int runs = bowlingplayingArrayList.get(0).getRuns();
                                    int wicket = bowlingplayingArrayList.get(0).getWicket();
                                    String overs = Double.toString(bowlingplayingArrayList.get(0).getOvers());
                                    String[] output = overs.split("\\.");
                                    int first_number = Integer.parseInt(output[0]);
                                    int second_number = Integer.parseInt(output[1]);
                                    if (second_number > 0) {
                                        tvbowlingplayerrun.setText((runs) + "/" + (wicket) + "(" + (bowlingplayingArrayList.get(0).getOvers()) + ")");
                                    } else {
                                        tvbowlingplayerrun.setText((runs) + "/" + (wicket) + "(" + (first_number) + ")");
                                    }
                                }
                            }



                        }

                        // The other description is set before the short command is stored, and its
                        // links lose their underline just below.
                        tvOtherDesc.setText(modelLiveLine.getOther_description());


                        try {
                            if (tvOtherDesc != null) {
                                // The cast works only when the TextView holds Spannable text.
                                // Otherwise the ClassCastException is caught, the dialog is hidden
                                // and the update goes on.
                                removeUnderlines((Spannable) tvOtherDesc.getText());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            hidepDialog();
                        }
                        // short_command and the current overs are saved as the previous values for
                        // the next update. apply writes asynchronously but updates the in-memory
                        // preferences at once.
                        other_description_short_name = modelLiveLine.getOther_description_short_name();
                        short_command = modelLiveLine.getshort_command();
                        SharedPreferences prefs = getSharedPreferences("MY_PREFS", MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("pre_desc", short_command);
                        // The over is stored as Double.toString text, so 12.3 is stored as "12.3".
                        editor.putString("over", String.valueOf(modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers()));
                        editor.apply();

                        // play the sound only when the ball or the over changed since the last update
                        int currentSoundState = prefs.getInt("ON", -1);
                        // Suppose the previous values are "1" and "12.3" and the new ones are "4"
                        // and "12.4": the command differs, so a sound plays. An identical command
                        // and over stay silent, so a snapshot delivered again does not replay the
                        // clip.
                        if (currentSoundState == 1 && ( !pre_desc.equals(short_command) || !overpreference.equals(String.valueOf(modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers())))) {

                            speakOut();
                            SharedPreferences prefs1 = getSharedPreferences("MY_PREFS", MODE_PRIVATE);

                            // These reads see the values stored just above. When no sound plays,
                            // pre_desc and overpreference keep their older values, so later
                            // updates are still compared against them.
                            pre_desc = prefs1.getString("pre_desc", "");
                            overpreference = prefs1.getString("over", "");

                        }
                        Log.i("neb", "" + other_description_short_name);
                        Log.e("livelinetest ", "short command is:" + modelLiveLine.getshort_command());

                        if (shortCommand.equals("ads") || shortCommand.equals("admob")) {
                            if (isrunning) {
                                if (isexpired) {

                                }
                            }


                        }

                        // tvTitle points at the header view at this point, because initWidget
                        // assigned it after the action bar did.
                        tvTitle.setText(modelLiveLine.getTitle());

                        // With no commentary in this update, commentery keeps the list from the
                        // previous one, or stays null, in which case the speech dialog shows a
                        // toast.
                        if (modelLiveLine.getCommentery() != null && modelLiveLine.getCommentery().size() > 0) {
                            commentery = new ArrayList<>();
                            commentery.addAll(modelLiveLine.getCommentery());

                            // An entry titled "Enable Speech" with URL "tts" is appended, so it
                            // becomes the last radio button in the dialog.
                            Commentery commentery1 = new Commentery();
                            commentery1.setTitle("Enable Speech");
                            commentery1.setUrl("tts");
                            commentery.add(commentery1);
                        }

                        String fullOver = modelLiveLine.getCurrentScore().getTeamBet().getFull_over();

                        // The over string holds the comma-separated balls of the over so far, e.g.
                        // "1,0,4,2,6,0". Each of the six ball views takes one entry in order, and
                        // balls not yet bowled show "0".
                        List<String> items = new ArrayList<String>(Arrays.asList(fullOver.split(",")));
                        // fullOver must be non-null; a null value fails at split and abandons the
                        // update through the outer catch.
                        Log.i("full_over", fullOver);


                        // fours and sixes get the highlighted background
                        if (items.size() != 0) {
                            // split never returns null elements and gives at least one, so the
                            // first ball shows items.get(0), which is empty text when the over
                            // string is empty.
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


                            // For example, "1,0,4" gives size 3, so the fourth, fifth and sixth
                            // ball views show "0".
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

                        // The session overs, x_session values and market rates all come from the
                        // set_session object.
                        int sessionovers = set.getSessionovers();
                        x_session1 = set.getSession1();
                        x_session2 = set.getSession2();

                        // The assignment to int means these getters return float, and Math.round
                        // on a float gives an int: 1.5 becomes 2 and 1.4 becomes 1. Rates are
                        // shown as whole numbers.
                        rate1 = Math.round(set.getMarketrate1());
                        rate2 = Math.round(set.getMarketrate2());
                        Log.i("MarketRateValue",String.valueOf(rate1) );


                        tvSesionOvers.setText("" + sessionovers);
                        tvnoOfovers.setText("" + x_session1);
                        tvnoOfBall.setText(String.valueOf(x_session2));

                        tvRate1.setText("" + rate1);
                        tvRate2.setText("" + rate2);

                        // Read before RateAnimation and SesionAnimation run below, because those
                        // helpers overwrite the stored values with the newly shown text.
                        String previousRate1 = pref.getString("rate1", "");
                        String previousRate2 = pref.getString("rate2", "");

                        String previousSession1 = pref.getString("session1", "");
                        String previousSession2 = pref.getString("session2", "");

                        tvFavourite.setText("" + set.getFavoriteteam());

                        // Current runs and wickets, shown as in "145/3".
                        tvRuns.setText(modelLiveLine.getCurrentScore().getTeamBet().getCurrentR() + "/" + modelLiveLine.getCurrentScore().getTeamBet().getCurrentW());
                        tvPlayerTeam.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getTitle());

                        tvFieldTeam.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getBowling_team_title());
                        tvRunN.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getRunsN());
                        tvRRR.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getRrr());
                        tvBallsR.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getBallsR());

                        tvrunleft.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getRun_left());
                        tvteam2cscore.setText(modelLiveLine.getCurrentScore().getTeamBet().getTeam2_current_r() + "/" + modelLiveLine.getCurrentScore().getTeamBet().getTeam2_current_w());
                        tvteam2crunrate.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getTeam2_run_rate());


                        // whole overs are shown without the ".0"
                        String overs = Double.toString(modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers());
                        // Whole overs drop the ".0": "12.0" shows as "12", while "12.3" is shown
                        // as it is.
                        String[] output = overs.split("\\.");
                        int first_number = Integer.parseInt(output[0]);
                        int second_number = Integer.parseInt(output[1]);
                        if (second_number > 0) {
                            tvOvers.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers());
                        } else {
                            tvOvers.setText("" + first_number);
                        }


                      // Same rule for team 2's current overs in tvteam2cover.
                      String overs1 = Double.toString(modelLiveLine.getCurrentScore().getTeamBet().getTeam2_current_overs());
                       String[] output1 = overs1.split("\\.");
                      int first_number1 = Integer.parseInt(output1[0]);
                      int second_number1 = Integer.parseInt(output1[1]);
                       if (second_number1 > 0) {
                           tvteam2cover.setText("" + modelLiveLine.getCurrentScore().getTeamBet().getTeam2_current_overs());
                      } else {
                           tvteam2cover.setText("" + first_number1);
                       }


                        // Balls in the session: with 20 session overs this gives 120.
                        int total_balls_remain = sessionovers * 6;


                             try{

                                 int n_current_Runs = modelLiveLine.getCurrentScore().getTeamBet().getCurrentR();
                                 double oversn_current_overs = modelLiveLine.getCurrentScore().getTeamBet().getCurrentOvers();
                                 // tvnXRuns shows x_session2 minus current runs, floored at 0.
                                 // With 160 and 145 scored it shows 15; with 170 scored it shows
                                 // 0.
                                 int total_nXR = x_session2 - n_current_Runs;
                                 if (total_nXR > 0) {

                                     tvnXRuns.setText("" + (total_nXR));
                                 } else {
                                     tvnXRuns.setText("0");
                                 }

                                 int remain_ball = 0;

                                 // overs are written as "overs.balls"
                                 String currentOvers = String.valueOf(oversn_current_overs);
                                 // Overs are read as whole overs and balls: with 120 session balls
                                 // and 14.3 overs, 14 × 6 + 3 = 87 have been bowled and 33 remain.
                                 // Zero or fewer remaining shows "0".
                                 String[] currentOutput = currentOvers.split("\\.");
                                 if (currentOutput != null && currentOutput.length > 1) {
                                     int completedOvers = Integer.valueOf(currentOutput[0]);
                                     int completedBalls = Integer.valueOf(currentOutput[1]);
                                     int total_Balls_Complite = ((completedOvers * 6) + completedBalls);
                                     remain_ball = total_balls_remain - total_Balls_Complite;
                                 } else {
                                     // Used when the over text has no fractional part; the value
                                     // is truncated to whole overs and each counts as six balls.
                                     int oversnCurrentOvers1 = (int) oversn_current_overs;
                                     remain_ball = (total_balls_remain - (oversnCurrentOvers1 * 6));
                                 }
                                 if (remain_ball > 0) {
                                     tvXBall.setText("" + (remain_ball));
                                 } else {
                                     tvXBall.setText("0");
                                 }
                             } catch(Exception e){
                                 e.printStackTrace();
                                 hidepDialog();
                             }

                        // Each key under LiveLine.comments becomes one Comment row, in the key
                        // order of the JSON object.
                        JSONObject comments = jsonObject.getJSONObject("LiveLine").getJSONObject("comments");
                        Iterator<String> keyIteration = comments.keys();
                        ArrayList<Comment> commentsArrayList = new ArrayList<>();

                        while (keyIteration.hasNext()) {

                            Comment comment = new Comment();
                            String comment_id = keyIteration.next();
                            comment.setCommentID(comment_id);
                            // Reads "title" and "descrption" with optString, so a missing field
                            // becomes empty text.
                            JSONObject jsonObject2 = new JSONObject(comments.get(comment_id).toString());
                            comment.setTitle(jsonObject2.optString("title"));
                            comment.setDescrption(jsonObject2.optString("descrption"));

                            hidepDialog();


                            commentsArrayList.add(comment);
                        }

                        Log.e("comments", "" + commentsArrayList);

                        // The previous adapter is dropped and a new one is built each update with
                        // the full comment list.
                        if (commentsAdp!=null){
                            commentsAdp=null;
                        }

                        if (adsJson != null) {

                            // The first offer text, when there is one and it is active, fills the
                            // advertisement row.
                            if (adsJson.getAds().getOfferText() != null && !adsJson.getAds().getOfferText().isEmpty() && adsJson.getAds().getOfferText().get(0).getData().getIsActive()) {
                                commentsAdp = new CommentsAdp(commentsArrayList, LiveLineMain.this, adsJson.getAds().getOfferText().get(0).getData().getText(), adsJson.getAds().getOfferText().get(0).getData().getLink());

                            } else {
                                commentsAdp = new CommentsAdp(commentsArrayList, LiveLineMain.this, "", "");
                            }
                        } else {
                            commentsAdp = new CommentsAdp(commentsArrayList, LiveLineMain.this, "", "");
                        }

                        // The header is removed and re-added before setAdapter, so the new adapter
                        // is wrapped with a single copy of mView.
                        lvliveline.removeHeaderView(mView);
                        lvliveline.addHeaderView(mView);
                        lvliveline.setAdapter(commentsAdp);
                        // notifyDataSetInvalidated asks the list to rebuild all rows from the new
                        // adapter.
                        commentsAdp.notifyDataSetChanged();
                        commentsAdp.notifyDataSetInvalidated();

                        if (previousRate1.equals("" + rate1)) {
                            String textValue = "" + rate2;
                        }
                        // Shakes the rate views on every update and stores their new text as rate1
                        // and rate2, which the next update reads as previousRate1 and
                        // previousRate2.
                        RateAnimation();

                        if (previousSession1.equals("" + x_session1)) {
                            String textValue1 = "" + x_session2;
                        }
                        // Same for the session views, which are stored as session1 and session2.
                        SesionAnimation();
                        hidepDialog();

                    } catch(Exception e){
                        Log.i("error", String.valueOf(e));
                        e.printStackTrace();
                        hidepDialog();
                    }
                }


                @Override
                public void onCancelled (DatabaseError databaseError){
                    // Called when the read is refused. Firebase then stops delivering to this
                    // listener, and only the dialog is hidden here.
                    Log.e("error", "" + databaseError);
                    hidepDialog();
                }
            };

            // addValueEventListener delivers the current value and then each later change, so
            // onDataChange runs once per update until onDestroy removes the listener.
            mDatabase.addValueEventListener(valueEventListener);

        } catch(Exception e){
            e.printStackTrace();
            hidepDialog();
        }
    }


    /**
     * Opens a full-screen translucent dialog with one radio button per commentery entry, each
     * holding that entry's URL as its tag. Before any update has supplied commentary, a toast is
     * shown instead.
     */
    public void showRadioButtonDialog() {


        try {

            if (commentery != null && commentery.size() > 0) {

                final Dialog dialog1 = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.radiobutton_dialog);
                Window window = dialog1.getWindow();
                WindowManager.LayoutParams wlp = window.getAttributes();

                wlp.gravity = Gravity.CENTER;
                // Clears the blur flag so the content behind the translucent dialog is not
                // blurred.
                wlp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
                window.setAttributes(wlp);

                // Fills the screen; the close image is the only control shown here that dismisses
                // the dialog.
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                RadioGroup radioGroup = (RadioGroup) dialog1.findViewById(R.id.radio_group);
                int[][] states = new int[][]{

                        new int[]{android.R.attr.state_enabled}, // enabled

                };
                int[] colors = new int[]{LiveLineMain.this.getResources().getColor(R.color.clr_white)};
                ColorStateList colorStateList = new ColorStateList(states, colors);
                for (int i = 0; i < commentery.size(); i++) {
                    RadioButton rb = new RadioButton(this);
                    rb.setTextColor(Color.BLACK);
                    rb.setText(commentery.get(i).getTitle());
                    // The URL travels in the button's tag, so the "tts" entry can be told apart
                    // from the feed entries by its tag.
                    rb.setTag(commentery.get(i).getUrl());

                    radioGroup.addView(rb);
                }

                ImageView imgCancel = (ImageView) dialog1.findViewById(R.id.imgClose);
                imgCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });

                dialog1.show();
            } else {
                Toast.makeText(this, "Data Not Loaded", Toast.LENGTH_LONG).show();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Uses the older speak signature with a parameter map and a fixed utterance id; QUEUE_FLUSH
     * drops anything still queued before speaking.
     */
    private void ttsUnder20(String text) {
        HashMap<String, String> map = new HashMap<>();
        map.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "MessageId");
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, map);
    }

    /**
     * API 21 speak signature; the utterance id is this activity's hash code as text, and
     * QUEUE_FLUSH again replaces queued speech.
     */
    @TargetApi(21)
    private void ttsGreater21(String text) {

        String utteranceId = this.hashCode() + "";
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }


    /**
     * Inflates the custom action bar and wires its speech, screen, player and back controls. It
     * also calls turnOnScreen, so mWakeLock must already exist.
     */
    public void setUpCustomActionBar() {

        customActionBar = LayoutInflater.from(this).inflate(R.layout.custom_actionbar, null);
        llmainView = (LinearLayout) customActionBar.findViewById(R.id.llmainView);
        imgSpeech = (ImageView) customActionBar.findViewById(R.id.imgSpeech);
        imgScreenOnOff = (ImageView) customActionBar.findViewById(R.id.imgScreenonoff);
        imgCurentPlayer = (ImageView) customActionBar.findViewById(R.id.imgCurentPlayer);
        back_arrow = (ImageView) customActionBar.findViewById(R.id.back_arrow);
        tvTitle = (TextView) customActionBar.findViewById(R.id.tvTitle);

        tvTitle.setText(getResources().getString(R.string.title_section1));
        back_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgScreenOnOff.setBackgroundResource(R.mipmap.ic_screenon);
        // A tag of "1" means the bright lock is in use and "0" the proximity lock; the click
        // listener below switches between the two.
        imgScreenOnOff.setTag("1");

        imgSpeech.setBackgroundResource(R.mipmap.ic_headphone);
        imgScreenOnOff.setTag("1");
        // Replaces the dim lock from onCreate with a bright one when the screen opens.
        turnOnScreen();

        imgSpeech.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRadioButtonDialog();
            }
        });

        imgScreenOnOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap flips the tag and the icon together with the lock, so the tag always
                // matches the lock that is held after the tap.
                if (imgScreenOnOff.getTag().equals("1")) {
                    turnOffScreen();
                    imgScreenOnOff.setTag("0");
                    imgScreenOnOff.setBackgroundResource(R.mipmap.ic_screenoff);
                } else {
                    imgScreenOnOff.setTag("1");
                    imgScreenOnOff.setBackgroundResource(R.mipmap.ic_screenon);
                    turnOnScreen();
                }
            }
        });


        imgCurentPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens CurrentMatchDetail directly, without the expiry check used by the other
                // buttons.
                startActivity(new Intent(LiveLineMain.this, CurrentMatchDetail.class));
            }
        });


        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(customActionBar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // After setCustomView the custom view's parent is the support Toolbar; zero content insets
        // let it start at the left edge.
        Toolbar parent = (Toolbar) customActionBar.getParent();
        parent.setContentInsetsAbsolute(0, 0);
        View customNav = getSupportActionBar().getCustomView();
        ViewGroup.LayoutParams layoutParams = customNav.getLayoutParams();
        // MATCH_PARENT width makes the custom bar span the whole toolbar.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        customNav.setLayoutParams(layoutParams);
    }


    public void turnOnScreen() {
        // turn on screen
        Log.v(TAG, "ON!");
        // The lock held so far is let go first, so only the chosen one keeps its effect.
        mWakeLock.release();
        // ACQUIRE_CAUSES_WAKEUP also turns the screen on if it was off when the lock is acquired.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "myapp:My_Tag");
        mWakeLock.acquire();
    }

    /**
     * Swaps the current lock for one that blanks the screen only while the proximity sensor is
     * covered.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void turnOffScreen() {
        // turn off screen
        Log.v(TAG, "OFF!");
        mWakeLock.release();
        // PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off while the sensor is covered and back
        // on when it is uncovered.
        mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "myapp:My_Tag");
        mWakeLock.acquire();
    }

    /**
     * Marks the screen as not running and stops and shuts down any speech engine before the
     * activity loses focus.
     */
    @Override
    public void onPause() {
        isrunning = false;
        try {
            if (tts != null) {
                // stop cuts off speech in progress; shutdown frees the engine, after which it
                // cannot speak again.
                tts.stop();
                tts.shutdown();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onPause();
    }

    /**
     * Dismisses any open alert, frees the media player and lets go of the wake lock while the
     * screen is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (alert != null && alert.isShowing()) {
            alert.dismiss();

        }
        if (ring != null) {
            ring.release();

        }
        // Releases the lock current at this moment, bright or proximity; onResume acquires that
        // same instance again.
        mWakeLock.release();

    }

    /**
     * Marks the screen as running and takes the current wake lock again if it is not held.
     */
    @Override
    public void onResume() {
        isrunning = true;
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }
        super.onResume();
    }

    /**
     * Releases the lock only if it is held, frees the player and detaches the database listener so
     * no update reaches this activity's views afterwards.
     */
    @Override
    public void onDestroy() {
        isrunning = false;
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        // A ball that came in after onStop made a new player.
        ring.release();

        if (mDatabase != null) {
            if ( valueEventListener != null) {
                // Without this, the listener would keep receiving snapshots and keep a reference
                // to this activity.
                mDatabase.removeEventListener(valueEventListener);
            }
        }

        try {
            if (tts != null) {
                tts.stop();
                tts.shutdown();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        super.onDestroy();
    }


    /**
     * Shakes both rate views, stores their shown text as rate1 and rate2 with commit, and clears
     * the animation 500 ms later through a Handler on the calling thread's looper.
     */
    public void RateAnimation() {
        Animation shakeanim = AnimationUtils.loadAnimation(this, R.anim.shakers);
        Animation shakeanim2 = AnimationUtils.loadAnimation(this, R.anim.shakers);
        tvRate1.startAnimation(shakeanim);
        tvRate2.startAnimation(shakeanim2);

        editor.putString("rate1", tvRate1.getText().toString());
        editor.putString("rate2", tvRate2.getText().toString());

        editor.commit();

        // The Handler is bound to the calling thread, which is the main thread when called from
        // onCreate or the database callback.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvRate1.clearAnimation();
                tvRate2.clearAnimation();
            }
        }, 500);
    }

    /**
     * Same pattern for the session views: the text of tvnoOfovers and tvnoOfBall is stored as
     * session1 and session2.
     */
    public void SesionAnimation() {
        Animation shakeanim1 = AnimationUtils.loadAnimation(this, R.anim.shakers);
        Animation shakeanim2 = AnimationUtils.loadAnimation(this, R.anim.shakers);
        tvnoOfovers.startAnimation(shakeanim1);
        tvnoOfBall.startAnimation(shakeanim2);

        editor.putString("session1", tvnoOfovers.getText().toString());
        editor.putString("session2", tvnoOfBall.getText().toString());

        editor.commit();

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvnoOfovers.clearAnimation();
                tvnoOfBall.clearAnimation();
            }
        }, 500);
    }

    /**
     * Replaces each URLSpan with a URLSpanNoUnderline over the same range and keeps the link
     * target. getSpans returns an array first, so the loop does not visit the spans it adds.
     */
    public static void removeUnderlines(Spannable p_Text) {
        URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

        for (URLSpan span : spans) {
            int start = p_Text.getSpanStart(span);
            int end = p_Text.getSpanEnd(span);
            // The old span has to be removed first, or both would cover the same text.
            p_Text.removeSpan(span);
            span = new URLSpanNoUnderline(span.getURL());
            p_Text.setSpan(span, start, end, 0);
        }
    }

    /**
     * Maps the current short_command to a raw sound clip. Pairs such as "1" and "11", or "wc" and
     * "cowc", share a clip, and an unknown or null command plays nothing.
     */
    public void speakOut() {

        if (short_command != null) {
            if (short_command.equals("nb")) {
                playsound(R.raw.nb);
            }
            if (short_command.equals("wc")) {
                playsound(R.raw.wc);
            }
            if (short_command.equals("cowc")) {
                playsound(R.raw.wc);
            }
            if (short_command.equals("wc1")) {
                playsound(R.raw.wc1);
            }
            if (short_command.equals("wc2")) {
                playsound(R.raw.wc2);
            }
            if (short_command.equals("nb1")) {
                playsound(R.raw.nb1);
            }
            if (short_command.equals("nb2")) {
                playsound(R.raw.nb2);
            }
            if (short_command.equals("nb3")) {
                playsound(R.raw.nb3);
            }
            if (short_command.equals("nb4")) {
                playsound(R.raw.nb4);
            }
            if (short_command.equals("nb5")) {
                playsound(R.raw.nb5);
            }
            if (short_command.equals("nb6")) {
                playsound(R.raw.nb6);
            }
            // "0" and "00" both play the zero clip; the doubled digits below follow the same
            // pattern.
            if (short_command.equals("0")) {
                playsound(R.raw.zero);
            }
            if (short_command.equals("00")) {
                playsound(R.raw.zero);
            }
            if (short_command.equals("1")) {
                playsound(R.raw.one);
            }
            if (short_command.equals("11")) {
                playsound(R.raw.one);
            }
            if (short_command.equals("2")) {
                playsound(R.raw.two);
            }
            if (short_command.equals("22")) {
                playsound(R.raw.two);
            }
            if (short_command.equals("3")) {
                playsound(R.raw.three);
            }
            if (short_command.equals("33")) {
                playsound(R.raw.three);
            }
            if (short_command.equals("4")) {
                playsound(R.raw.four);
            }
            if (short_command.equals("44")) {
                playsound(R.raw.four);
            }
            if (short_command.equals("6")) {
                playsound(R.raw.six);
            }
            if (short_command.equals("66")) {
                playsound(R.raw.six);
            }
            if (short_command.equals("ov")) {
                playsound(R.raw.ov);
            }
            if (short_command.equals("wi")) {
                playsound(R.raw.wi);
            }
            if (short_command.equals("cowi")) {
                playsound(R.raw.wi);
            }
            if (short_command.equals("wi1")) {
                playsound(R.raw.wi1);
            }
            if (short_command.equals("wi2")) {
                playsound(R.raw.wi2);
            }
            if (short_command.equals("wi3")) {
                playsound(R.raw.wi3);
            }
            if (short_command.equals("wi4")) {
                playsound(R.raw.wi4);
            }
            if (short_command.equals("b")) {
                playsound(R.raw.b);
            }
            if (short_command.equals("th")) {
                playsound(R.raw.th);
            }
            if (short_command.equals("pl")) {
                playsound(R.raw.pl);
            }
            if (short_command.equals("ha")) {
                playsound(R.raw.ha);
            }
            if (short_command.equals("ap")) {
                playsound(R.raw.ap);
            }
            if (short_command.equals("no")) {
                playsound(R.raw.no);
            }

        }
    }
    /**
     * Shows the loading dialog only when it is not already showing.
     */
    private void showpDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Public so any part of the update can end the loading state; it does nothing if the dialog is
     * already gone.
     */
    public void hidepDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Releasing the previous player first cuts off a clip that is still playing and frees it
     * before MediaPlayer.create makes a prepared player for the new sound.
     */
    public void playsound(int sound) {
        ring.release();
        ring = MediaPlayer.create(this, sound);
        ring.start();
    }

    private void handleAdmobBannerAds() {
        layoutTop = (LinearLayout) findViewById(R.id.llAdview);
        layoutTop.getChildCount();
    }

    /**
     * Starts the given intent directly, so both the expired and the non-expired paths end in
     * startActivity.
     */
    public void FullScreen(Intent intent1) {
        startActivity(intent1);
    }

    private void showInterstitial() {
    }


}
