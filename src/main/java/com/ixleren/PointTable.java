/*
 * Fetches the points table with a single Volley GET. The response's "point_table" array is mapped
 * by Gson into PointTableModel objects and shown through PointTableAdapter. The base URL comes
 * from the "api_url" shared preference, falling back to the default resource string. Request
 * errors and JSON errors are only logged, and the list stays empty.
 */
package com.ixleren;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.ixleren.adapter.PointTableAdapter;
import com.ixleren.model.PointTableModel;
import com.ixleren.utility.CricketLiveUtility;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The points table of pointtable.php, one row per team under the column heading.
 */
public class PointTable extends AppCompatActivity {
    ListView lvPointTable;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointtable);
        CricketLiveUtility.setUpactionbar(this, "Points Table", getSupportActionBar());
        lvPointTable = (ListView) findViewById(R.id.lvPointTable);

        // The stored base is joined directly to the file name with no separator added, so a base
        // ending in "/api/" yields ".../api/pointtable.php" while one without the trailing slash
        // runs the two together.
        String url = getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE).getString("api_url", getResources().getString(R.string.default_api_url));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url + "pointtable.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The array is turned back into text so Gson can map it onto an array type; a
                    // missing "point_table" key throws JSONException, which is caught below.
                    String rows = new JSONObject(response).getJSONArray("point_table").toString();
                    PointTableModel[] pointTable = new Gson().fromJson(rows, PointTableModel[].class);
                    lvPointTable.setAdapter(new PointTableAdapter(Arrays.asList(pointTable), PointTable.this));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures are logged only; there is no retry and nothing is
                // shown to the user.
                Log.d("ERROR", "error => " + error.toString());
            }
        });
        // Each opening of this screen creates its own request queue for this single request.
        Volley.newRequestQueue(this).add(stringRequest);
    }
}
