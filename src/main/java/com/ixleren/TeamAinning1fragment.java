/*
 * Shows the first-innings ball-by-ball feed as a list, fetched over HTTP with Volley and refreshed
 * by swiping. onCreateView builds the endpoint from the "api_url" preference, falling back to a
 * string resource, and appends "ballbyball.php"; it then binds the views and posts the first load.
 * onResume and pull-to-refresh call the same loader. Each successful answer has its "first_inning"
 * array turned into Ball_By_Ball_Model rows, and a fresh adapter replaces the old one. The
 * fragment creates one RequestQueue on first use, tags every request with itself, and cancels and
 * stops the queue in onDestroy.
 */
package com.ixleren;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.ixleren.adapter.ListAdapterBallByBall;
import com.ixleren.model.Ball_By_Ball_Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamAinning1fragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    ListView LISTVIEW;
    ImageView backbtn,refresh;
    SwipeRefreshLayout swip;
    ListAdapterBallByBall listAdapter;
    LinearLayout  layoutTop;
    private String JSON_URL = "";
    Boolean isnotify=false;
    RequestQueue requestQueue;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // The base URL is read from private preferences, and when "api_url" was never written the
         // default string resource is used. The suffix is appended as is, so the stored base must
         // end with a slash: for example ".../api/" becomes ".../api/ballbyball.php".
         JSON_URL =getActivity().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("api_url",getResources().getString(R.string.default_api_url));
         JSON_URL+="ballbyball.php";
        View view =  inflater.inflate(R.layout.fragment_team_ainning1fragment, container, false);
        LISTVIEW=(ListView)view.findViewById(R.id.listView1);
        backbtn =(ImageView)view.findViewById(R.id.ivback);
        refresh =(ImageView)view.findViewById(R.id.reload);
        swip = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
        swip.setOnRefreshListener(this);
        /*
         * Showing Swipe Refresh animation when the view is created
         * As animation won't start right away, post runnable is used
         */
        swip.post(new Runnable() {
                      @Override
                      public void run() {
                          // The loader also turns the spinner on. Volley hands results to the main
                          // thread only after this runnable returns, so the repeated
                          // setRefreshing(true) can never undo a finished load.
                          swip.setRefreshing(true);

                          loadBallByBallJson();
                          swip.setRefreshing(true);
                      }
                  }
        );
        return view;
    }

    @Override
    public void onRefresh() {

        loadBallByBallJson();

    }

    /**
     * Every call builds a new request for the fragment's one RequestQueue. On first display, both
     * onResume and the runnable posted in onCreateView call this, so two requests go out.
     */
    public void loadBallByBallJson(){
        // Set on every call, including from onResume and swipe, so the spinner runs for each fetch
        // until one of the two listeners below clears it.
        swip.setRefreshing(true);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, JSON_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("ballresponse",response);
                try {
                    JSONObject jsonObjectRes=new JSONObject(response);
                    // A missing "first_inning" key, or any row lacking one of the ten fields read
                    // with getString, throws JSONException and abandons the whole parse. The
                    // adapter is then not replaced and the previous list stays on screen.
                    // getString also accepts numeric values and returns their text.
                    JSONArray jsonArray=jsonObjectRes.getJSONArray("first_inning");
                    JSONObject jsonObject;
                    ArrayList<Ball_By_Ball_Model>listModelBallByball=new ArrayList<Ball_By_Ball_Model>();
                    for (int a=0;a<jsonArray.length();a++){
                        jsonObject=jsonArray.getJSONObject(a);
                        Ball_By_Ball_Model model=new Ball_By_Ball_Model(jsonObject.getString("over"),jsonObject.getString("score"),jsonObject.getString("session_1")
                        ,jsonObject.getString("session_2")
                        ,jsonObject.getString("rate_1")
                        ,jsonObject.getString("rate_2")
                        ,jsonObject.getString("favorite_team")
                        ,jsonObject.getString("created")
                                ,jsonObject.getString("wicket")
                        ,jsonObject.getString("ball_score")
                        );
                        listModelBallByball.add(model);
                    }
                   // A new adapter per answer replaces the whole list rather than appending, so
                   // repeated refreshes never duplicate rows; the row order follows the JSON
                   // array.
                   listAdapter=new ListAdapterBallByBall(listModelBallByball,getActivity());
                    LISTVIEW.setAdapter(listAdapter);
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

               // Placed after the catch so the spinner stops even when parsing failed.
               swip.setRefreshing(false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                // Network and HTTP errors are dropped without a message; only the spinner stops,
                // and the last list remains.
                swip.setRefreshing(false);
            }
        });
        // Built on the first load and reused by every later refresh. getContext() is available
        // here because loads only start once the view exists.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // The tag lets onDestroy cancel just this fragment's requests through cancelAll(this).
        stringRequest.setTag(this);
        requestQueue. add(stringRequest);
    }
    @Override
    public void onResume(){
        // Runs before super.onResume(). swip is already bound because onCreateView runs before
        // onResume.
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
    private void handleAdmobBannerAds(Boolean bgbannerdisplay) {
        if (!bgbannerdisplay) {
            int bbcount = layoutTop.getChildCount();
        } else {
            if (layoutTop.getChildCount() > 0) {
                layoutTop.removeAllViews();
            }
        }

    }

}
