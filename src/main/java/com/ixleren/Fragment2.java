/*
 * Shows the "team_2" batting, bowling and commentary lists for one match, kept live from the
 * Firebase "teamDetail" node. onCreateView finds three containers and calls getRecenMatchData,
 * which stores a listener in valueEventListener and attaches it; onDestroyView removes that same
 * instance. On each callback the listener picks the entry keyed by RecentMatchDetail.match_id,
 * clears all three containers and inflates one row per batting, bowling and commentary entry. Any
 * exception in a callback is caught and printed, so the screen keeps whatever rows were added
 * before the failure.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Fragment2 extends Fragment {
    private DatabaseReference mDatabase;
    View view;
    LinearLayout llTeamBat, llTeamBowl, llCommentary;
    SharedPreferences pref;
    Boolean isexpired = true;
    public ModelMatchDetail modelMatchDetail;
    TextView tvTeamBat, tvTeamBowl;
    /**
     * Kept as a field so onDestroyView can remove exactly the instance that getRecenMatchData
     * attached.
     */
    private ValueEventListener valueEventListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment_1, container, false);
        pref = getActivity().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        isexpired = pref.getBoolean("isexpire", true);
        mDatabase = FirebaseDatabase.getInstance().getReference("teamDetail");

        llTeamBat = (LinearLayout) view.findViewById(R.id.llTeamBat);
        llTeamBowl = (LinearLayout) view.findViewById(R.id.llTeamBowl);
        llCommentary = (LinearLayout) view.findViewById(R.id.llCommentary);

        // Registers the view's listener on "teamDetail", removed again in onDestroyView. It fires
        // once with the current data and again on every later change under that node.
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

    @Override
    public void onDestroyView() {
        mDatabase.removeEventListener(valueEventListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only builds and attaches the listener; all view filling happens later inside onDataChange,
     * on the initial read and on each later change.
     */
    public void getRecenMatchData() {


        try {
            valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {

                    try {
                        // A node holding an object arrives from getValue as a Map; anything else
                        // fails the cast and lands in the outer catch.
                        Map<String, Object> objectMap = (Map<String, Object>) dataSnapshot.getValue();
                        Log.e("Data", "" + objectMap);
                        try {
                            JSONObject matchJSON = new JSONObject(objectMap);
                            // The match entry is looked up by the static
                            // RecentMatchDetail.match_id and parsed into its own JSONObject; a
                            // missing key throws here, before any container is cleared, so old
                            // rows stay.
                            JSONObject jsonObject = new JSONObject(matchJSON.get(RecentMatchDetail.match_id).toString());
                            Log.e("Data", "" + jsonObject);
                            JSONObject jsonObjectTeamDetail = jsonObject.getJSONObject("team_2");

                            LayoutInflater inflater = getActivity().getLayoutInflater();
                            // Clearing is required because the listener fires again on every
                            // change; without it each update would append a second copy of every
                            // row.
                            llTeamBat.removeAllViews();
                            llTeamBowl.removeAllViews();
                            llCommentary.removeAllViews();


                            ArrayList<Batting> battingArrayList = new ArrayList<>();
                            JSONObject jsonObjectbatting = jsonObjectTeamDetail.getJSONObject("batting");
                            // Rows appear in the order returned by Fragment1.listFromJsonSorted,
                            // not in the JSON object's own key order.
                            final List<JSONObject> listSortedBatting = Fragment1.listFromJsonSorted(jsonObjectbatting);

                            Log.i("sortedlist", String.valueOf(jsonObjectbatting));
                            for (int j = 0; j < listSortedBatting.size(); j++) {
                                // Each entry is turned back into text and mapped onto Batting by
                                // Gson, so its field names must match the JSON keys.
                                battingArrayList.add(new Gson().fromJson(listSortedBatting.get(j).toString(), Batting.class));
                                Log.i("battingplayerlist", String.valueOf(battingArrayList));
                            }
                            // An empty "batting" object yields an empty list and adds no rows; a
                            // missing one throws in getJSONObject and skips bowling and commentary
                            // too.
                            if (battingArrayList.size() > 0) {
                                for (int i = 0; i < battingArrayList.size(); i++) {
                                    View view = inflater.inflate(R.layout.layout_detail_desc, null);
                                    TextView tvvalue1 = (TextView) view.findViewById(R.id.tvValue1);
                                    TextView tvvalue2 = (TextView) view.findViewById(R.id.tvValue2);
                                    TextView tvvalue3 = (TextView) view.findViewById(R.id.tvValue3);
                                    TextView tvvalue4 = (TextView) view.findViewById(R.id.tvValue4);
                                    TextView tvvalue5 = (TextView) view.findViewById(R.id.tvValue5);
                                    TextView tvdetails = (TextView) view.findViewById(R.id.tvdetails);
                                    TextView tvName = (TextView) view.findViewById(R.id.tvPlayername);
                                    tvName.setText(battingArrayList.get(i).getName());
                                    // The "" + prefix turns each value into text; a null reference
                                    // would show as the word null.
                                    tvvalue1.setText("" + battingArrayList.get(i).getRun());
                                    tvvalue2.setText("" + battingArrayList.get(i).getBalls());
                                    tvvalue3.setText("" + battingArrayList.get(i).get4s());
                                    tvvalue4.setText("" + battingArrayList.get(i).get6s());
                                    tvvalue5.setText("" + battingArrayList.get(i).getSr());
                                    // The details line is only made visible when details exist;
                                    // otherwise it keeps the visibility set in layout_detail_desc.
                                    if (battingArrayList.get(i).getDetails() != null) {
                                        tvdetails.setVisibility(View.VISIBLE);
                                        tvdetails.setText("" + battingArrayList.get(i).getDetails());
                                    }
                                    llTeamBat.addView(view);

                                }
                            }

                            //bowling
                            ArrayList<Bowling> listBowling = new ArrayList<>();
                            JSONObject jsonObjectbowling = jsonObjectTeamDetail.getJSONObject("bowling");
                            final List<JSONObject> listSortedBowling = Fragment1.listFromJsonSorted(jsonObjectbowling);
                            Log.i("sortedlist", String.valueOf(listSortedBowling));
                            for (int j = 0; j < listSortedBowling.size(); j++) {
                                listBowling.add(new Gson().fromJson(listSortedBowling.get(j).toString(), Bowling.class));
                            }
                            if (listBowling.size() > 0) {
                                for (int i = 0; i < listBowling.size(); i++) {
                                    View view = inflater.inflate(R.layout.layout_detail_desc, null);
                                    // bowling columns are laid out in a different order than batting
                                    TextView tvvalue1 = (TextView) view.findViewById(R.id.tvValue1);
                                    // Mapping used: getOvers to tvValue1, getRuns to tvValue2,
                                    // getWicket to tvValue3, getM to tvValue4, getEco to tvValue5.
                                    TextView tvvalue2 = (TextView) view.findViewById(R.id.tvValue4);
                                    TextView tvvalue3 = (TextView) view.findViewById(R.id.tvValue2);
                                    TextView tvvalue4 = (TextView) view.findViewById(R.id.tvValue3);
                                    TextView tvvalue5 = (TextView) view.findViewById(R.id.tvValue5);
                                    TextView tvName = (TextView) view.findViewById(R.id.tvPlayername);
                                    tvName.setText(listBowling.get(i).getName());
                                    tvvalue1.setText("" + listBowling.get(i).getOvers());
                                    tvvalue2.setText("" + listBowling.get(i).getM());
                                    tvvalue3.setText("" + listBowling.get(i).getRuns());
                                    tvvalue4.setText("" + listBowling.get(i).getWicket());
                                    tvvalue5.setText("" + listBowling.get(i).getEco());
                                    llTeamBowl.addView(view);

                                }
                            }


                            //Commentary
                            ArrayList<Commentary> listCommentry = new ArrayList<>();
                            JSONObject jsonObjectcommentry = jsonObjectTeamDetail.getJSONObject("commentary");
                            // Commentary rows follow their keys in the order that batting and
                            // bowling use.
                            Iterator<String> key = TeamAFragment.listFromJsonSortedKeys(jsonObjectcommentry).iterator();
                            while (key.hasNext()) {
                                String k = key.next();
                                // Each commentary value must be a JSON object for Gson to map it;
                                // its key is not part of that value, so it is stored separately
                                // via setCommenteryID.
                                Commentary commentaryModel = new Gson().fromJson(jsonObjectcommentry.get(k).toString(), Commentary.class);
                                commentaryModel.setCommenteryID(k);
                                listCommentry.add(commentaryModel);
                            }
                            if (listCommentry.size() > 0) {
                                for (int i = 0; i < listCommentry.size(); i++) {
                                    // Commentary rows use a different layout and show only the
                                    // title.
                                    View view = inflater.inflate(R.layout.layout_singletext, null);
                                    TextView tvtitle = (TextView) view.findViewById(R.id.tvCommentTitle);
                                    tvtitle.setText(listCommentry.get(i).getTitle());
                                    llCommentary.addView(view);
                                }
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                }
            };
            // Registration fires once with the current data, then on every later change until
            // removed.
            mDatabase.addValueEventListener(valueEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
