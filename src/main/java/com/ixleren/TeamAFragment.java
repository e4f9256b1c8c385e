/*
 * Shows the live scorecard of the first team, read from the Firebase Realtime Database node
 * "scoreboard/team_1". onCreateView registers a ValueEventListener on that node. On each change,
 * the listener turns the snapshot into a JSONObject and takes its "batting" and "bowling" child
 * objects. Each child's entries are ordered by key with Fragment1.KEY_ORDER, parsed into Batting
 * or Bowling with Gson, and stamped with their key as an id. Each player then gets one inflated
 * layout_detail_desc row in the batting or bowling container. The listener is removed in
 * onDestroyView, so updates stop when the views go away.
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamAFragment extends Fragment {

    View view;

    /**
     * Kept in a field so onDestroyView can detach the same instance that was registered.
     */
    ValueEventListener valueEventListener;

    private DatabaseReference mDatabase;
    private DatabaseReference mbatting;
    /**
     * These child references are created but receive no listener; the single listener on mDatabase
     * delivers both batting and bowling in one snapshot.
     */
    private DatabaseReference mbowling;

    LinearLayout llTeamBat;
    LinearLayout llTeamBowl;
    /**
     * Emptied on every update; this class adds no rows to it.
     */
    LinearLayout llCommentary;

    TextView tvTeamBat;
    TextView tvTeamBowl;


    public TeamAFragment() {
        // Required empty public constructor
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks cover a view that was torn down before onCreateView got this far.
        // Removing the listener stops callbacks from writing into layouts that are no longer
        // shown.
        if (mDatabase != null && valueEventListener != null) {
            mDatabase.removeEventListener(valueEventListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_team_a, container, false);

        // Each new view gets a new reference and, through getScoreBoardData, a new listener; the
        // previous one was removed in onDestroyView.
        mDatabase = FirebaseDatabase.getInstance().getReference("scoreboard").child("team_1");
        mbatting = mDatabase.child("batting");
        mbowling = mDatabase.child("bowling");

        llTeamBat = (LinearLayout) view.findViewById(R.id.llTeamBat);

        llTeamBowl = (LinearLayout) view.findViewById(R.id.llTeamBowl);

        llCommentary = (LinearLayout) view.findViewById(R.id.llCommentary);

        if (getArguments() != null) {
            String team1 = getArguments().getString("team1");
            String team2 = getArguments().getString("team2");
        }

        getScoreBoardData();
        return view;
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
        super.onDestroy();
    }


    public void getScoreBoardData() {

        try {

             valueEventListener = new ValueEventListener() {

                @Override
                public void onDataChange(DataSnapshot snapshot) {

                    try {

                        // For a node with children, getValue returns a Map. A leaf value fails the
                        // cast, the outer catch logs it, and the rows already shown stay.
                        JSONObject team = new JSONObject((Map<String, Object>) snapshot.getValue());


                        try {



                            LayoutInflater layoutInflater =
                                    getActivity().getLayoutInflater();


                            // Clearing all three containers first makes each update replace the
                            // rows rather than add duplicates.
                            llTeamBat.removeAllViews();
                            llTeamBowl.removeAllViews();
                            llCommentary.removeAllViews();


                            ArrayList<Batting> team1BatsmanList = new ArrayList<Batting>();

                            // A team that has not batted yet has no "batting" node, and one that
                            // has not bowled no "bowling" node: that card stays empty.
                            JSONObject battingteamone = team.has("batting") ? team.getJSONObject("batting") : new JSONObject();

                            // Values and keys are sorted by the same comparator and filtered by
                            // the same rule, so index i of both lists refers to the same entry.
                            // Both lists must therefore be built from the same object.
                            List sortedbattingdata = listFromJsonSorted(battingteamone);
                            Log.i("sortedlist", String.valueOf(battingteamone));

                            List sortedbatteamsingle = listFromJsonSortedKeys(battingteamone);


                            for (int i = 0; i < sortedbattingdata.size(); i++) {

                                // Gson parses the entry's JSON text, so fields map by their JSON
                                // names onto Batting.
                                Batting battingplayers = new Gson().fromJson(sortedbattingdata.get(i).toString(), Batting.class);
                                // The entry's key, not a field inside it, becomes the batsman's
                                // team id.
                                battingplayers.setBattingTeamId(sortedbatteamsingle.get(i).toString());
                                team1BatsmanList.add(battingplayers);
                                Log.i("battingplayerlist", String.valueOf(team1BatsmanList));
                            }

                            // With no batting entries nothing is added, and the batting container
                            // stays empty after the clear above.
                            if (team1BatsmanList.size() > 0) {

                                for (int i = 0; i < team1BatsmanList.size(); i++) {

                                    // Inflated with no parent, so the row's root layout_*
                                    // attributes are not applied; addView gives it the container's
                                    // default layout params.
                                    View llTeamScore = layoutInflater.inflate(R.layout.layout_detail_desc, null);
                                    TextView tvRuns = (TextView) llTeamScore.findViewById(R.id.tvValue1);
                                    TextView tvBallsCount = (TextView) llTeamScore.findViewById(R.id.tvValue2);
                                    TextView tvFours = (TextView) llTeamScore.findViewById(R.id.tvValue3);
                                    TextView tvSixes = (TextView) llTeamScore.findViewById(R.id.tvValue4);
                                    TextView tvStrikeRate = (TextView) llTeamScore.findViewById(R.id.tvValue5);
                                    TextView tvadditional = (TextView) llTeamScore.findViewById(R.id.tvdetails);
                                    TextView tvName = (TextView) llTeamScore.findViewById(R.id.tvPlayername);
                                    tvName.setText(team1BatsmanList.get(i).getName());
                                    // Appending "" turns the value into a String. If the getter
                                    // returns a number, setText would otherwise treat it as a
                                    // resource id.
                                    tvRuns.setText(team1BatsmanList.get(i).getRun()+"");
                                    tvBallsCount.setText(team1BatsmanList.get(i).getBalls()+"");
                                    tvFours.setText(team1BatsmanList.get(i).get4s()+"");
                                    tvSixes.setText(team1BatsmanList.get(i).get6s()+"");
                                    tvStrikeRate.setText(team1BatsmanList.get(i).getSr()+"");
                                    // The details line is shown only when the value is non-null;
                                    // each row is newly inflated, so a row without details keeps
                                    // the layout's default visibility.
                                    if((team1BatsmanList.get(i).getDetails()) != null)
                                    {
                                        tvadditional.setVisibility(View.VISIBLE);
                                        tvadditional.setText(team1BatsmanList.get(i).getDetails()+"");
                                    }


                                    llTeamBat.addView(llTeamScore);
                                }

                            }

                            //Team one bowler
                            ArrayList<Bowling> team1Bowlerlist = new ArrayList<Bowling>();

                            JSONObject bowlingteamone = team.has("bowling") ? team.getJSONObject("bowling") : new JSONObject();

                            List sortedbowlingdata = listFromJsonSorted(bowlingteamone);
                            Log.i("sortedlist", String.valueOf(sortedbowlingdata));

                            List sortedbowlerteamkey = listFromJsonSortedKeys(bowlingteamone);


                            for (int i = 0; i < sortedbowlingdata.size(); i++) {

                                // Same pattern as batting: Gson parses each sorted entry, and its
                                // key is stored as the bowler id.
                                Bowling bowling = new Gson().fromJson(sortedbowlingdata.get(i).toString(), Bowling.class);
                                bowling.setBowlingID(sortedbowlerteamkey.get(i).toString());
                                team1Bowlerlist.add(bowling);

                            }

                            if (team1Bowlerlist.size() > 0) {

                                for (int i = 0; i < team1Bowlerlist.size(); i++) {

                                    View llTeamScore2 = layoutInflater.inflate(R.layout.layout_detail_desc, null);
                                    TextView tvOvers = (TextView) llTeamScore2.findViewById(R.id.tvValue1);
                                    // Bowling fills the shared row in a different column order
                                    // from batting. Value1 holds overs, value2 runs, value3
                                    // wickets, value4 maidens and value5 economy, whereas batting
                                    // puts runs, balls, fours, sixes and strike rate in columns 1
                                    // to 5.
                                    TextView tvMaidens = (TextView) llTeamScore2.findViewById(R.id.tvValue4);
                                    TextView tvRuns = (TextView) llTeamScore2.findViewById(R.id.tvValue2);
                                    TextView tvWickets = (TextView) llTeamScore2.findViewById(R.id.tvValue3);
                                    TextView tvEco = (TextView) llTeamScore2.findViewById(R.id.tvValue5);

                                    TextView tvPlayername2 = (TextView) llTeamScore2.findViewById(R.id.tvPlayername);
                                    tvPlayername2.setText(team1Bowlerlist.get(i).getName());
                                    tvOvers.setText(team1Bowlerlist.get(i).getOvers()+"");
                                    tvMaidens.setText(team1Bowlerlist.get(i).getM()+"");
                                    tvRuns.setText(team1Bowlerlist.get(i).getRuns()+"");
                                    tvWickets.setText(team1Bowlerlist.get(i).getWicket()+"");
                                    tvEco.setText(team1Bowlerlist.get(i).getEco()+"");

                                    llTeamBowl.addView(llTeamScore2);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A cancelled or denied read leaves the last rows on screen.
                @Override
                public void onCancelled(DatabaseError databaseError) {


                }
            };

            // The listener fires once with the current data and then again after every change
            // under "team_1".
            mDatabase.addValueEventListener(valueEventListener);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Returns the entry values ordered by key through Fragment1.KEY_ORDER, or null for a null
     * object. Entries whose value is not a JSON object make getJSONObject throw and are skipped.
     * For example, an object with three keys where one maps to a number gives a two-element list.
     * If the comparator ranks two different keys as equal, the TreeMap keeps the first key with
     * the later value.
     */
    public static List listFromJsonSorted(JSONObject object) {

        if (object == null) return null;

        TreeMap map = new TreeMap(Fragment1.KEY_ORDER);
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next().toString();
                Object element = object.getJSONObject(key);
                map.put(key, element);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Collection c = map.values();

        // Copying into a LinkedList returns a list that is independent of the TreeMap.
        return new LinkedList(c);
    }

    /**
     * Uses the same comparator and the same skip rule as listFromJsonSorted, so for one object
     * both lists have equal length and matching order.
     */
    public static List listFromJsonSortedKeys(JSONObject object) {

        if (object == null) return null;

        TreeMap map = new TreeMap(Fragment1.KEY_ORDER);
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next().toString();
                Object element = object.getJSONObject(key);
                map.put(key, element);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Set c = map.keySet();

        // The keys come back in comparator order, as their own list separate from the map.
        return new LinkedList(c);
    }
}
