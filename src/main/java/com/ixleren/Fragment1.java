/*
 * Renders team 1's batting card, bowling card and commentary for the selected match from the
 * "teamDetail" node of Firebase Realtime Database. onCreateView inflates the tab, binds the three
 * list containers and registers a value listener, and onDestroyView removes it, so each view
 * instance has its own listener. On every change the node is turned into JSON and the match entry
 * is picked by the key in RecentMatchDetail.match_id. Its "team_1" object supplies the batting,
 * bowling and commentary children. These are put in key order, mapped with Gson onto Batting,
 * Bowling and Commentary, and inflated as rows.
 */
package com.ixleren;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.ixleren.model.Commentary;
import com.ixleren.model.ModelMatchDetail;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Fragment1 extends Fragment {
    LinearLayout llTeamBat;
    LinearLayout llTeamBowl, llCommentary;
    TextView tvTeamBat;
    TextView tvTeamBowl;
    View view;
    SharedPreferences pref;
    Boolean isexpired = true;
    private DatabaseReference mDatabase;
    private ValueEventListener valueEventListener;
    public ModelMatchDetail modelMatchDetail;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment_1, container, false);
        pref = getActivity().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        isexpired = pref.getBoolean("isexpire", true);
        if (isexpired) {

        }
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("teamDetail");
        this.mDatabase = mDatabase;
        llTeamBat = (LinearLayout)view.findViewById(R.id.llTeamBat);
        llTeamBowl = (LinearLayout)view.findViewById(R.id.llTeamBowl);
        llCommentary = (LinearLayout)view.findViewById(R.id.llCommentary);

        // Registered only after the three containers are bound, since onDataChange writes into
        // them.
        getRecenMatchData();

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

    /**
     * Detaching on view teardown stops a listener from writing into the containers of a destroyed
     * view; valueEventListener is overwritten by the next registration.
     */
    @Override
    public void onDestroyView() {
        // onCreateView registers the listener again with the new view.
        mDatabase.removeEventListener(valueEventListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The listener is persistent while the view lives, so any change anywhere under "teamDetail"
     * re-renders all three lists from scratch.
     */
    public void getRecenMatchData() {
        try {
            valueEventListener = mDatabase.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        Map main = (Map) dataSnapshot.getValue();
                        Log.e("Data", "" + main);
                        JSONObject object = null;
                        try {
                            JSONObject matchJSON = new JSONObject(main);
                            // The match entry is looked up before any container is cleared, so a
                            // missing key throws JSONException here and the rows from the previous
                            // pass stay on screen.
                            Object matchStr = matchJSON.get(RecentMatchDetail.match_id);
                            // The entry's string form is parsed again into a JSONObject to read
                            // "team_1" from; a value that is not JSON object text throws and ends
                            // the pass the same way.
                            object = new JSONObject(matchStr.toString());
                            Log.e("Data", "" + object);

                            JSONObject team1JSONOBJECT = object.getJSONObject("team_1");
                            LayoutInflater layoutInflater = getActivity().getLayoutInflater();


                            // From here a failure leaves the lists partly rebuilt. For example, a
                            // "team_1" without "bowling" shows the new batting rows but empty
                            // bowling and commentary lists, since all three were cleared at this
                            // point.
                            llTeamBat.removeAllViews();
                            llTeamBowl.removeAllViews();
                            llCommentary.removeAllViews();
                            // Sorting
                            List<Batting> batting_player = new ArrayList<>();
                            JSONObject teamBatting = team1JSONOBJECT.getJSONObject("batting");
                            // Players are ordered by their JSON key as a number: keys "1", "2"
                            // and "10" come out as "1", "2", "10".
                            List<JSONObject> sorted = listFromJsonSorted(teamBatting);
                            Log.i("sortedlist", String.valueOf(teamBatting));
                            for (int m = 0; m < sorted.size(); m++) {
                                // Each sorted child is serialized back to text and mapped by Gson
                                // onto Batting, so list order matches key order; the log inside
                                // the loop prints the growing list on every step.
                                batting_player.add(new Gson().fromJson(sorted.get(m).toString(), Batting.class));
                                Log.i("battingplayerlist", String.valueOf(batting_player));
                            }
                            if (batting_player.size() > 0) {
                                for (int i = 0; i < batting_player.size(); i++) {
                                    View mView = layoutInflater.inflate(R.layout.layout_detail_desc, null);
                                    TextView tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvPlayername, tvdetails;
                                    tvValue1 = mView.findViewById(R.id.tvValue1);
                                    tvValue2 = mView.findViewById(R.id.tvValue2);
                                    tvValue3 = mView.findViewById(R.id.tvValue3);
                                    tvValue4 = mView.findViewById(R.id.tvValue4);
                                    tvValue5 = mView.findViewById(R.id.tvValue5);
                                    tvPlayername = mView.findViewById(R.id.tvPlayername);
                                    tvdetails = mView.findViewById(R.id.tvdetails);
                                    tvPlayername.setText(batting_player.get(i).getName());
                                    tvValue1.setText("" + batting_player.get(i).getRun());
                                    tvValue2.setText("" + batting_player.get(i).getBalls());
                                    tvValue3.setText("" + batting_player.get(i).get4s());
                                    tvValue4.setText("" + batting_player.get(i).get6s());
                                    tvValue5.setText("" + batting_player.get(i).getSr());
                                    // Only a non-null details value makes tvdetails visible and
                                    // sets its text; otherwise the view keeps the visibility given
                                    // by the layout.
                                    if (batting_player.get(i).getDetails() != null) {
                                        tvdetails.setVisibility(View.VISIBLE);
                                        tvdetails.setText("" + batting_player.get(i).getDetails());
                                    }
                                    llTeamBat.addView(mView);
                                }
                            }
                            List<Bowling> bowling_player = new ArrayList<>();
                            List<JSONObject> sortedBowling = listFromJsonSorted(team1JSONOBJECT.getJSONObject("bowling"));
                            Log.i("sortedlist", String.valueOf(sortedBowling));
                            for (int m = 0; m < sortedBowling.size(); m++) {
                                bowling_player.add(new Gson().fromJson(sortedBowling.get(m).toString(), Bowling.class));
                            }

                            if (bowling_player.size() > 0) {
                                for (int i = 0; i < bowling_player.size(); i++) {

                                    View mView = layoutInflater.inflate(R.layout.layout_detail_desc, null);
                                    TextView tvValue1, tvValue2, tvValue3, tvValue4, tvValue5, tvPlayername;
                                    tvValue1 = mView.findViewById(R.id.tvValue1);
                                    // The batting row layout is reused for bowlers with the ids
                                    // crossed over: getOvers goes to tvValue1, getRuns to
                                    // tvValue2, getWicket to tvValue3, getM to tvValue4 and getEco
                                    // to tvValue5.
                                    tvValue2 = mView.findViewById(R.id.tvValue4);
                                    tvValue3 = mView.findViewById(R.id.tvValue2);
                                    tvValue4 = mView.findViewById(R.id.tvValue3);
                                    tvValue5 = mView.findViewById(R.id.tvValue5);
                                    tvPlayername = mView.findViewById(R.id.tvPlayername);
                                    tvPlayername.setText(bowling_player.get(i).getName());
                                    tvValue1.setText("" + bowling_player.get(i).getOvers());
                                    tvValue2.setText("" + bowling_player.get(i).getM());
                                    tvValue3.setText("" + bowling_player.get(i).getRuns());
                                    tvValue4.setText("" + bowling_player.get(i).getWicket());
                                    tvValue5.setText("" + bowling_player.get(i).getEco());

                                    llTeamBowl.addView(mView);
                                }
                            }
                            // comentary
                            List<Commentary> comentary_player = new ArrayList<>();
                            JSONObject jsonObjectCommentary = team1JSONOBJECT.getJSONObject("commentary");
                            // Commentary follows its keys in the same order as batting and
                            // bowling. Each key is stored on its item as the commentary id.
                            Iterator<String> iter = TeamAFragment.listFromJsonSortedKeys(jsonObjectCommentary).iterator();
                            while (iter.hasNext()) {
                                String key = iter.next();
                                Commentary commentary = new Gson().fromJson(jsonObjectCommentary.get(key).toString(), Commentary.class);
                                commentary.setCommenteryID(key);
                                comentary_player.add(commentary);
                            }
                            if (comentary_player.size() > 0) {
                                for (int i = 0; i < comentary_player.size(); i++) {
                                    // Commentary rows use the single-text layout and show only
                                    // getTitle; the list stays empty when no item was parsed.
                                    View mView = layoutInflater.inflate(R.layout.layout_singletext, null);
                                    TextView tvTitle = mView.findViewById(R.id.tvCommentTitle);
                                    tvTitle.setText(comentary_player.get(i).getTitle());


                                    llCommentary.addView(mView);
                                }
                            }

                        } catch (Exception ex) {
                            // This catch also covers runtime failures such as a null getActivity
                            // while the fragment is detached; the listener remains registered for
                            // the next change.
                            ex.printStackTrace();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }


                @Override
                public void onCancelled(DatabaseError error) {
                    // Failed to read value
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Orders node keys as numbers: a shorter key comes first, so "2" comes before "10". Keys of
     * one length keep String ordering.
     */
    static final Comparator<String> KEY_ORDER = (a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);

    /**
     * Returns the child objects ordered by key in KEY_ORDER. A null input gives null. A child that
     * is not a JSONObject is logged and skipped, so the list can be shorter than the number of
     * keys.
     */
    public static List<JSONObject> listFromJsonSorted(JSONObject json) {
        if (json == null) {
            return null;
        }
        // Distinct keys never compare equal under KEY_ORDER, since equality needs the same length
        // and the same characters, so no entry is overwritten. The length subtraction cannot
        // overflow because lengths are non-negative. Non-numeric keys follow the same rule, so "b"
        // sorts before "10".
        TreeMap<String, JSONObject> sorted = new TreeMap<>(KEY_ORDER);
        Iterator<?> keys = json.keys();
        while (keys.hasNext()) {
            try {
                String key = keys.next().toString();
                // getJSONObject throws JSONException for a value that is not an object, such as a
                // number or a string; the catch is inside the loop, so the remaining keys are
                // still read.
                sorted.put(key, json.getJSONObject(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Only the values are kept, in key order, and the keys are dropped, so a caller cannot
        // tell which key a returned object came from; the result is a new list the caller may
        // modify.
        return new LinkedList<>(sorted.values());
    }
}
