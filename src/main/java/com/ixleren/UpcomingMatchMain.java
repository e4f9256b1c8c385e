/*
 * Listens to the Firebase node "upcoming_matches" and treats it as a list. On each change, the
 * list is converted to JSON, mapped by Gson into a ModelUpcomming array and shown through
 * UpcomingMatchAdp. The listener is added in onCreate and removed in onDestroy.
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
import com.ixleren.adapter.UpcomingMatchAdp;
import com.ixleren.model.ModelUpcomming;
import com.ixleren.utility.CricketLiveUtility;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * The fixtures of the "upcoming_matches" node, one row each.
 */
public class UpcomingMatchMain extends AppCompatActivity {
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
        CricketLiveUtility.setUpactionbar(this, "Upcoming Matches", getSupportActionBar());
        lvMatches = (ListView) findViewById(R.id.lvMatches);

        mDatabase = FirebaseDatabase.getInstance().getReference("upcoming_matches");
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                try {
                    // Firebase returns a node as a List only when its children are keyed by
                    // sequential integers; a node with other keys comes back as a Map, and the
                    // cast throws into the catch, leaving the list unchanged.
                    String json = new JSONArray((List) dataSnapshot.getValue()).toString();
                    ModelUpcomming[] matches = new Gson().fromJson(json, ModelUpcomming[].class);
                    // Each change installs a new adapter over the freshly mapped array.
                    lvMatches.setAdapter(new UpcomingMatchAdp(Arrays.asList(matches), UpcomingMatchMain.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("error", "" + databaseError);
            }
        };
        // The listener fires once with the current fixtures and again on every change to the node.
        mDatabase.addValueEventListener(valueEventListener);
    }

    @Override
    public void onDestroy() {
        // Detaching the listener before the activity goes away stops further updates from reaching
        // a dead list.
        mDatabase.removeEventListener(valueEventListener);
        super.onDestroy();
    }
}
