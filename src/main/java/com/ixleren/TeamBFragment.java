/*
 * Renders the second team's batting and bowling cards live from the Firebase Realtime Database
 * "scoreboard" node. onCreateView inflates the layout, looks up the row containers and registers a
 * ValueEventListener, which onDestroyView unregisters. On every change, the snapshot is read as a
 * map and wrapped in a JSONObject, and its "team_2" entry is split into batting and bowling
 * entries. The values and keys of those entries come from TeamAFragment helpers. Each entry is
 * parsed with Gson into a Batting or Bowling object, given its key as id, and inflated into a
 * layout_detail_desc row after the containers have been emptied.
 */
package com.ixleren;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.ixleren.model.Batting;
import com.ixleren.model.Bowling;
import com.ixleren.model.ModelMatchDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TeamBFragment extends Fragment {
    View view;
    LinearLayout llTeamBat,llTeamBowl,llCommentary;
    private DatabaseReference mDatabase;
    TextView tvTeamBat,tvTeamBowl;
    ValueEventListener valueEventListener;
public ModelMatchDetail modelMatchDetail;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here pairs with its registration in onCreateView; without it,
        // updates arriving after the view is gone would still run onDataChange against the old
        // containers and the activity. A recreated view registers a new listener and overwrites
        // the field, so only the latest one is tracked.
        if (mDatabase!=null)
        {
            if (valueEventListener!=null)
                mDatabase.removeEventListener(valueEventListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_team_a, container, false);

        // Only the reference is taken here; no data arrives until getScoreBoardData attaches the
        // listener.
        mDatabase = FirebaseDatabase.getInstance().getReference("scoreboard");
        llTeamBat = (LinearLayout) view.findViewById(R.id.llTeamBat);
        llTeamBowl = (LinearLayout) view.findViewById(R.id.llTeamBowl);
        llCommentary = (LinearLayout) view.findViewById(R.id.llCommentary);

        String team1 = "", team2 = "";
        if (getArguments() != null) {
            team1 = getArguments().getString("team1");
            team2 = getArguments().getString("team2");
        }

        // Called after the containers are bound, because the first onDataChange fills them.
        getScoreBoardData();
        return view;

    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void getScoreBoardData() {
        try {
            valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        // The cast assumes the node holds child keys; a node holding a plain value
                        // makes it fail, and the catch below swallows the error.
                        Map<String, Object> map = (Map<String, Object>) dataSnapshot.getValue();
                        JSONObject jsonObject = new JSONObject(map);

                        // A missing "team_2" throws before any container is cleared, so the rows
                        // from the last good update stay on screen; an error after the clearing
                        // leaves only the rows added so far.
                        JSONObject jsonObjectTeam2 = jsonObject.getJSONObject("team_2");

                        LayoutInflater inflater = getActivity().getLayoutInflater();

                        // Clearing first makes each update a full redraw instead of appending a
                        // second copy of every row.
                        llTeamBat.removeAllViews();
                        llTeamBowl.removeAllViews();
                        llCommentary.removeAllViews();

                        ArrayList<Batting> battingList = new ArrayList<>();
                        // A team that has not batted yet has no "batting" node, and one that has
                        // not bowled no "bowling" node: that card stays empty.
                        JSONObject jsonObjectBatting = jsonObjectTeam2.has("batting") ? jsonObjectTeam2.getJSONObject("batting") : new JSONObject();
                        // The values list and the keys list are read by the same index, so they
                        // must come back in the same order and length. Element s of keys becomes
                        // the id of element s of values; for example, the second value gets the
                        // second key.
                        List sortedlist = TeamAFragment.listFromJsonSorted(jsonObjectBatting);
                        Log.i("sortedlist", String.valueOf(jsonObjectBatting));
                        List keys = TeamAFragment.listFromJsonSortedKeys(jsonObjectBatting);
                        for (int s=0;s<sortedlist.size();s++) {
                            Gson gson = new Gson();
                            // Each element's string form is parsed as JSON into a Batting; any
                            // field absent from that text is not set by Gson.
                            Batting batting = gson.fromJson(sortedlist.get(s).toString(), Batting.class);
                            batting.setBattingTeamId(keys.get(s).toString());
                            battingList.add(batting);
                            Log.i("battingplayerlist", String.valueOf(battingList));
                        }
                        if (battingList.size() > 0) {
                            for (int i = 0; i < battingList.size(); i++) {
                                // Inflating with a null parent means the row's root layout
                                // attributes are not applied; addView gives it the container's
                                // default layout parameters instead.
                                View view1 = inflater.inflate(R.layout.layout_detail_desc, null);

                                TextView tvValue1 = (TextView) view1.findViewById(R.id.tvValue1);
                                TextView tvValue2 = (TextView) view1.findViewById(R.id.tvValue2);
                                TextView tvValue3 = (TextView) view1.findViewById(R.id.tvValue3);
                                TextView tvValue4 = (TextView) view1.findViewById(R.id.tvValue4);
                                TextView tvValue5 = (TextView) view1.findViewById(R.id.tvValue5);
                                final TextView tvdetails = (TextView) view1.findViewById(R.id.tvdetails);

                                TextView tvplayername = view1.findViewById(R.id.tvPlayername);
                                tvplayername.setText(battingList.get(i).getName());


                                // Concatenating with an empty string turns each getter's result
                                // into text; a null reference shows as the word null.
                                tvValue1.setText("" + battingList.get(i).getRun());//run
                                tvValue2.setText("" + battingList.get(i).getBalls());// balls
                                // 4s
                                tvValue3.setText("" + battingList.get(i).get4s());
                                // 6s
                                tvValue4.setText("" + battingList.get(i).get6s());
                                // SR
                                tvValue5.setText("" + battingList.get(i).getSr());
                                // Only a non-null details value makes the extra line visible;
                                // otherwise the line keeps the visibility set in the layout.
                                if (battingList.get(i).getDetails() != null) {
                                    tvdetails.setVisibility(View.VISIBLE);
                                    tvdetails.setText("" + battingList.get(i).getDetails());
                                }

                                llTeamBat.addView(view1);
                            }

                        }
                        /**********************************  BOWLER **************************************/
                        ArrayList<Bowling> bowlingList = new ArrayList<>();
                        JSONObject jsonObjectBowling = jsonObjectTeam2.has("bowling") ? jsonObjectTeam2.getJSONObject("bowling") : new JSONObject();
                        List sortedlistBowl = TeamAFragment.listFromJsonSorted(jsonObjectBowling);
                        Log.i("sortedlist", String.valueOf(sortedlistBowl));
                        List keysBowl = TeamAFragment.listFromJsonSortedKeys(jsonObjectBowling);
                        for (int a = 0; a < sortedlistBowl.size(); a++) {
                            Gson gson = new Gson();
                            Bowling bowling = gson.fromJson(sortedlistBowl.get(a).toString(), Bowling.class);
                            // The entry's key becomes the bowler's id, paired by index exactly as
                            // for batting.
                            bowling.setBowlingID(keysBowl.get(a).toString());
                            bowlingList.add(bowling);
                        }
                        if (bowlingList.size() > 0) {
                            for (int i = 0; i < bowlingList.size(); i++) {
                                View view1 = inflater.inflate(R.layout.layout_detail_desc, null);

                                TextView tvValue1 = (TextView) view1.findViewById(R.id.tvValue1);
                                // The same row layout serves bowlers, but the column ids are
                                // reordered. Overs go to tvValue1, runs to tvValue2, wickets to
                                // tvValue3, maidens to tvValue4 and economy to tvValue5, so the
                                // screen order is O, R, W, M, E.
                                TextView tvValue2 = (TextView) view1.findViewById(R.id.tvValue4);
                                TextView tvValue3 = (TextView) view1.findViewById(R.id.tvValue2);
                                TextView tvValue4 = (TextView) view1.findViewById(R.id.tvValue3);
                                TextView tvValue5 = (TextView) view1.findViewById(R.id.tvValue5);

                                TextView tvplayername = view1.findViewById(R.id.tvPlayername);
                                tvplayername.setText(bowlingList.get(i).getName());

                                // O
                                tvValue1.setText("" + bowlingList.get(i).getOvers());
                                // M
                                tvValue2.setText("" + bowlingList.get(i).getM());
                                // R
                                tvValue3.setText("" + bowlingList.get(i).getRuns());
                                // W
                                tvValue4.setText("" + bowlingList.get(i).getWicket());
                                // E
                                tvValue5.setText("" + bowlingList.get(i).getEco());

                                llTeamBowl.addView(view1);
                            }

                        }

                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                    }

                }

                // A cancelled or denied read is ignored: the last drawn rows stay, and no retry or
                // message follows.
                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            };
            // The listener fires once with the current value and then on every later change, until
            // onDestroyView removes it.
            mDatabase.addValueEventListener(valueEventListener);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
