/*
 * Shows the ball-by-ball rows for the second innings of one match. The request URL is built from a
 * stored API base and the "team1" argument. Volley fetches the JSON, each element of its
 * "second_inning" array becomes a Ball_By_Ball_Model, and a fresh adapter is set on the list. A
 * load starts on first layout through a posted runnable, on each swipe-to-refresh and on every
 * onResume. Every request is tagged with the fragment so that onDestroy can cancel it before
 * stopping the queue.
 */
package com.ixleren;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixleren.adapter.LIstAdapterinning2ballbyball;
import com.ixleren.model.Ball_By_Ball_Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Recentballinn2fr extends Fragment implements  SwipeRefreshLayout.OnRefreshListener{
    String JSON_URL;
    ListView LISTVIEW;
    LIstAdapterinning2ballbyball listAdapter;
    ImageView backbtn,refresh;
    SwipeRefreshLayout swip;
    LinearLayout layoutTop;
    Boolean ispurchase = false;
    Boolean isnotify = false;
    /**
     * Created on the first load and reused by later ones; onDestroy stops it.
     */
    RequestQueue requestQueue;



    public Recentballinn2fr(){}
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_recentballinn2fr,container,false);
        // The base URL comes from "api_url" in "MY_PREFS", or from the string resource when that
        // key is absent. The path is joined by plain concatenation, so the base must end with a
        // slash. The "team1" argument holds the match id passed in by the pager activity;
        // getArguments() must not be null here.
        JSON_URL = getActivity().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("api_url", getResources().getString(R.string.default_api_url)) + "ballbyball.php?recent_match_id="+getArguments().getString("team1");
        LISTVIEW = (ListView)v.findViewById(R.id.listView1);
        backbtn = (ImageView) v.findViewById(R.id.ivback);
        refresh = (ImageView) v.findViewById(R.id.reload);
        swip = (SwipeRefreshLayout)v.findViewById(R.id.swiperefresh);
        swip.setOnRefreshListener(this);
        // Posting defers the first load until the layout is attached, so the refresh spinner can
        // be drawn.
        swip.post(new Runnable() {
            @Override
            public void run() {

                swip.setRefreshing(true);
                loadBallByBallJson();
                swip.setRefreshing(true);
            }
        });
        return v;
    }

    @Override
    public void onRefresh() {
        loadBallByBallJson();
    }


    public void loadBallByBallJson()
    {
        // The spinner is switched on here as well, so loads started from onResume or onRefresh
        // show it too.
        swip.setRefreshing(true);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.i("ballresponse",response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without "second_inning" throws here; the catch keeps whatever
                    // adapter the list already had.
                    JSONArray jsonArray =jsonObject.getJSONArray("second_inning");

                    ArrayList<Ball_By_Ball_Model> modelArrayList = new ArrayList<>();
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // All ten keys must be present in each element; a missing key throws and
                        // the whole batch is dropped, not just that row.
                        Ball_By_Ball_Model model = new Ball_By_Ball_Model(jsonObject1.getString("over"),jsonObject1.getString("score"),jsonObject1.getString("session_1"),jsonObject1.getString("session_2"),
                                jsonObject1.getString("rate_1"),jsonObject1.getString("rate_2"), jsonObject1.getString("favorite_team"), jsonObject1.getString("created"), jsonObject1.getString("wicket"), jsonObject1.getString("ball_score"));

                        modelArrayList.add(model);
                    }
                    // Each answer replaces the list with a new adapter; rows are never appended to
                    // an earlier result.
                    listAdapter = new LIstAdapterinning2ballbyball(modelArrayList,getActivity());
                    LISTVIEW.setAdapter(listAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both a good parse and a JSONException, so the spinner always stops
                // once an answer arrives.
                swip.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error only stops the spinner; the rows already shown stay as
                // they are.
                swip.setRefreshing(false);
            }
        });
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // The tag must be this fragment, because onDestroy cancels by the same object.
        stringRequest.setTag(this);
        requestQueue.add(stringRequest);

    }

    @Override
    public void onResume() {
        // On first display this runs as well as the posted load, so two requests may be in flight
        // together; whichever answers last sets the adapter.
        loadBallByBallJson();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Answers still on their way are dropped with the fragment, and the queue's threads end.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
