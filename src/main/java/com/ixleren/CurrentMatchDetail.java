/*
 * Shows the two playing line-ups of a match, read live from the "playingeleven" node of Firebase
 * Realtime Database. onCreate sets the layout and reads the "isexpire" flag from the "MY_PREFS"
 * preferences. It obtains the database reference only when that flag is true, then initWidget
 * binds the views and starts the listener. Each data change turns the snapshot into JSON, maps it
 * with Gson onto ModelCurrentMatchData, clears both team columns and refills them through
 * addDatatoView, one centered row per named player. The registered listener is kept in a field so
 * onDestroy can detach it.
 */
package com.ixleren;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.ixleren.model.ModelCurrentMatchData;
import com.ixleren.utility.CricketLiveUtility;

import java.util.Map;

import org.json.JSONObject;

public class CurrentMatchDetail extends AppCompatActivity {
    LayoutInflater layoutInflater;
    /**
     * Holds the row most recently inflated by addDatatoView; it is reassigned for every row, so
     * after a pass it refers only to the last row added.
     */
    View mView;
    /**
     * True both here and as the fallback of the preference read, so a missing "isexpire" entry
     * still lets the database reference be created.
     */
    Boolean isexpired = true;
    LinearLayout llTeam1Player;
    LinearLayout llTeam2Player;
    TextView tvTeam1;
    TextView tvTeam2;
    SharedPreferences pref;
    private DatabaseReference mDatabase;
    /**
     * Non-null only once addValueEventListener has returned; onDestroy checks it, so nothing is
     * detached when registration never happened.
     */
    private ValueEventListener valueEventListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CricketLiveUtility.changeStatusbar(this.getWindow(), this);

        setContentView(R.layout.activity_currentmatchdata);
        CricketLiveUtility.setUpactionbar(this, "Current Players", getSupportActionBar());
        layoutInflater = LayoutInflater.from(this);
        pref = getApplicationContext().getSharedPreferences("MY_PREFS", MODE_PRIVATE);
        isexpired = pref.getBoolean("isexpire", true);

        if(isexpired){
            // When the flag is false this branch is skipped and mDatabase stays null, so the
            // addValueEventListener call in getRecenMatchData throws inside its try, no rows are
            // loaded and valueEventListener stays null.
            DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("playingeleven");
            this.mDatabase = mDatabase;
        }

        // This must run after setContentView so the findViewById calls in initWidget resolve
        // against this layout.
        initWidget();
    }

    public void initWidget() {
        llTeam1Player = (LinearLayout) findViewById(R.id.llTeam1Player);
        llTeam2Player = (LinearLayout) findViewById(R.id.llTeam2Player);

        tvTeam1 = (TextView) findViewById(R.id.tvteam1);
        tvTeam2 = (TextView) findViewById(R.id.tvteam2);


        // The listener is registered as the last step, after all four views are bound, because
        // onDataChange writes into them.
        getRecenMatchData();
    }

    public void showInterstitial() {

    }

    /**
     * The listener is persistent until onDestroy. onDataChange runs with the current value and
     * again on every later change of the node, so each pass rebuilds the rows instead of appending
     * to them.
     */
    public void getRecenMatchData() {
        try {
            valueEventListener = mDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // The node arrives as a Map of plain Java values; wrapping it in a
                        // JSONObject and serializing it gives Gson a JSON string to map onto
                        // ModelCurrentMatchData.
                        Map main = (Map) dataSnapshot.getValue();
                        JSONObject jsonObject = new JSONObject(main);
                        Log.e("Data", "" + main);
                        String json = jsonObject.toString();
                        Gson gson = new Gson();

                        ModelCurrentMatchData modelCurrentMatchData = gson.fromJson(json, ModelCurrentMatchData.class);
                        // If anything later in this pass throws, the catch below leaves team 1
                        // empty or partly filled until the next change arrives.
                        llTeam1Player.removeAllViews();
                        // An absent or empty team name leaves the header with the text it already
                        // had, from the layout or from an earlier pass.
                        if (modelCurrentMatchData.getTeam1().getTeamName() != null && !modelCurrentMatchData.getTeam1().getTeamName().isEmpty()) {
                            tvTeam1.setText(modelCurrentMatchData.getTeam1().getTeamName());
                        }

                        addDatatoView(modelCurrentMatchData.getTeam1(), llTeam1Player);
                        llTeam2Player.removeAllViews();
                        if (modelCurrentMatchData.getTeam2().getTeamName() != null && !modelCurrentMatchData.getTeam2().getTeamName().isEmpty()) {
                            tvTeam2.setText(modelCurrentMatchData.getTeam2().getTeamName());
                        }
                        // The title is read back from the two headers, so it uses the newest
                        // non-empty names; for example, headers "A" and "B" give "A Vs B". It is
                        // set before team 2's rows are added.
                        getSupportActionBar().setTitle(tvTeam1.getText().toString() + " Vs " + tvTeam2.getText().toString());
                        addDatatoView(modelCurrentMatchData.getTeam2(), llTeam2Player);
                    } catch (Exception ex) {
                        // A failure in parsing or rendering, such as a null team object, ends only
                        // this pass; the listener stays registered and the next change tries
                        // again.
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Appends to ll one centered row from layout_singletext for each of player1 to player11 that
     * is non-null and non-empty, in that order. It never clears ll, so callers clear it first. A
     * team with players 1 to 9 set and 10 and 11 empty gives nine rows.
     */
    public void addDatatoView(ModelCurrentMatchData.CurrentMatchTeam1 currentMatchTeam, LinearLayout ll) {

        if (currentMatchTeam.getPlayer1() != null && !currentMatchTeam.getPlayer1().isEmpty()) {
            // Inflating with a null parent means the row's root layout attributes from XML are not
            // applied; addView gives it the LinearLayout's default layout parameters instead.
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer1());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer2() != null && !currentMatchTeam.getPlayer2().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer2());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer3() != null && !currentMatchTeam.getPlayer3().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer3());
            ll.addView(mView);
        }



        if (currentMatchTeam.getPlayer4() != null && !currentMatchTeam.getPlayer4().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer4());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer5() != null && !currentMatchTeam.getPlayer5().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer5());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer6() != null && !currentMatchTeam.getPlayer6().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer6());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer7() != null && !currentMatchTeam.getPlayer7().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer7());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer8() != null && !currentMatchTeam.getPlayer8().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer8());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer9() != null && !currentMatchTeam.getPlayer9().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer9());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer10() != null && !currentMatchTeam.getPlayer10().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer10());
            ll.addView(mView);
        }

        if (currentMatchTeam.getPlayer11() != null && !currentMatchTeam.getPlayer11().isEmpty()) {
            mView = layoutInflater.inflate(R.layout.layout_singletext, null);
            TextView tvCommentTitle = (TextView) mView.findViewById(R.id.tvCommentTitle);
            tvCommentTitle.setGravity(Gravity.CENTER);
            tvCommentTitle.setText(currentMatchTeam.getPlayer11());
            ll.addView(mView);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (valueEventListener != null) {
            // Detaching here, before super.onDestroy, stops onDataChange from writing into this
            // activity's views after it is destroyed.
            mDatabase.removeEventListener(valueEventListener);
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId1 = item.getItemId();
        if (itemId1 == android.R.id.home) {
            // finish closes the screen on the up button, and the event is still passed to
            // super.onOptionsItemSelected, whose result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

}
