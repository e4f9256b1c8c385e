/*
 * Subscribes to the Firebase node "recent_matches" and rebuilds the list each time the node
 * changes. Each snapshot becomes a JSONObject, and every child is mapped by Gson into a
 * RecentMatchModel with its key stored as the id. The matches are sorted in descending natural
 * order and shown through MatchListAdp. The listener is registered in onCreate and removed in
 * onDestroy, so callbacks only arrive while this activity exists.
 */
package com.ixleren;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.ixleren.adapter.MatchListAdp;
import com.ixleren.model.RecentMatchModel;
import com.ixleren.utility.CricketLiveUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * The recent matches of the "recent_matches" node, keyed by match id, newest first.
 */
public class RecentMatchMain extends AppCompatActivity {
    ListView lvMatches;
    ValueEventListener valueEventListener;
    private DatabaseReference mDatabase;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matchlist);
        CricketLiveUtility.setUpactionbar(this, "Recent Matches", getSupportActionBar());
        // MatchListAdp loads the team logos through this singleton.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getApplicationContext()));
        lvMatches = (ListView) findViewById(R.id.lvMatches);

        mDatabase = FirebaseDatabase.getInstance().getReference("recent_matches");
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // A keyed node arrives as a Map; an absent node or a malformed child throws,
                    // and the catch below swallows it, leaving the previous list on screen.
                    JSONObject matches = new JSONObject((Map) dataSnapshot.getValue());
                    ArrayList<RecentMatchModel> matchList = new ArrayList<>();
                    Iterator<String> keys = matches.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Round-tripping through text lets Gson map the nested JSONObject; the key
                        // is not inside the child, so it is set afterwards.
                        RecentMatchModel match = new Gson().fromJson(matches.getJSONObject(key).toString(), RecentMatchModel.class);
                        match.setRecentMatchId(key);
                        matchList.add(match);
                    }
                    // reverseOrder inverts RecentMatchModel's own compareTo, so the displayed
                    // order depends entirely on that comparison.
                    Collections.sort(matchList, Collections.<RecentMatchModel>reverseOrder());
                    // A new adapter is built on every change, which resets the list's scroll
                    // position.
                    lvMatches.setAdapter(new MatchListAdp(matchList, RecentMatchMain.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("error", "" + databaseError);
            }
        };
        // addValueEventListener fires once with the current data and again on every later change
        // to the node.
        mDatabase.addValueEventListener(valueEventListener);
    }

    @Override
    public void onDestroy() {
        // Removing the listener here stops Firebase from calling into a destroyed activity.
        mDatabase.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
