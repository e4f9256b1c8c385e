/*
 * Shows one match as two tabs, one per team, backed by TeamAFragment and TeamBFragment. onCreate
 * calls initWidget, which attaches a listener to the database root, reads team names, match id and
 * title from the intent extras, then labels the tabs and binds a ViewPager to them. The listener
 * parses "LiveLine"/"data" into modelLiveLine on every change and is removed in onDestroy.
 * match_id is a public static, so the value from the "pos" extra is shared process-wide until
 * another launch overwrites it.
 */
package com.ixleren;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.ixleren.model.Data;
import com.ixleren.utility.CricketLiveUtility;

import java.util.Map;

import org.json.JSONObject;

public class FullScoreBoardActivity extends AppCompatActivity {
    private DatabaseReference mDatabase;
    ValueEventListener valueEventListener;
    /**
     * Set from the "pos" extra in initWidget; stays empty, or keeps the previous screen's value,
     * when no extras arrive.
     */
    public static String match_id = "";
    Data modelLiveLine;
    String team1name = "Team 1";
    String team2name = "Team 2";
    SharedPreferences pref;
    Boolean isexpired = true;
    String title = "Detail Description";
    LinearLayout layoutTop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        CricketLiveUtility.changeStatusbar(getWindow(), FullScoreBoardActivity.this);
        setContentView(R.layout.activity_recentmatchdetail1);
        pref = getApplicationContext().getSharedPreferences("MY_PREFS", Context.MODE_PRIVATE);
        isexpired = pref.getBoolean("isexpire", true);
        if (isexpired) {
            // With false the call only stores the llAdview layout in layoutTop; its children are
            // removed only when true is passed.
            handleAdmobBannerAds(false);
        }
        initWidget();
    }

    @Override
    public void onDestroy() {
        // Both fields were assigned during onCreate through initWidget and getLivelineData, so
        // this removes the same listener that was attached.
        mDatabase.removeEventListener(valueEventListener);
        super.onDestroy();
    }

    public void initWidget() {

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("Detail Description");
        // Root reference: each callback delivers the whole tree, from which only LiveLine/data is
        // read.
        mDatabase = FirebaseDatabase.getInstance().getReference();
        getLivelineData();
        if (getIntent().getExtras() != null) {
            // Missing keys give null from getString; the checks below put the default team names
            // back.
            team1name = getIntent().getExtras().getString("team1");
            team2name = getIntent().getExtras().getString("team2");
            match_id = getIntent().getExtras().getString("pos");
            title = getIntent().getExtras().getString("title");
        }
        getSupportActionBar().setTitle(title);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);


        if (null == team1name) {
            team1name = "Team 1";
        }
        if (null == team2name) {
            team2name = "Team 2";
        }
        // Two tabs are added, and that count becomes the adapter's page count.
        tabLayout.addTab(tabLayout.newTab().setText(team1name));
        tabLayout.addTab(tabLayout.newTab().setText(team2name));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // This is the inner PagerAdapter defined below, not the support library class of the same
        // name.
        final PagerAdapter adapter = new PagerAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swipes update the selected tab here, and tab taps move the pager in onTabSelected,
        // keeping both in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {

            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates a fresh fragment for position 0 or 1; getCount comes from the tab count, so
     * positions with no case are not requested while there are two tabs.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:

                    TeamAFragment teamaFragment = new TeamAFragment();
                    // Both fragments receive both team names, whichever side they show.
                    Bundle args = new Bundle();
                    args.putString("team1", team1name);
                    args.putString("team2", team2name);
                    teamaFragment.setArguments(args);
                    return teamaFragment;
                case 1:

                    TeamBFragment teambFragment = new TeamBFragment();
                    Bundle args1 = new Bundle();
                    args1.putString("team1", team1name);
                    args1.putString("team2", team2name);
                    teambFragment.setArguments(args1);
                    return teambFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    public void getLivelineData() {

        try {
            Log.e("resut", "" + mDatabase);
            valueEventListener = new ValueEventListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    try {
                        JSONObject jsonObject = new JSONObject((Map<String, Object>) dataSnapshot.getValue());
                        Gson gson = new Gson();
                        // A missing "LiveLine" or "data" object throws here and is caught, so
                        // modelLiveLine keeps its previous value.
                        modelLiveLine = gson.fromJson(jsonObject.getJSONObject("LiveLine").getJSONObject("data").toString(), Data.class);
                        Log.i("TeamName", team2name);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    Log.e("error", "" + databaseError);
                }

            };
            mDatabase.addValueEventListener(valueEventListener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleAdmobBannerAds(Boolean isTrue) {

        layoutTop = (LinearLayout) findViewById(R.id.llAdview);
        // Only a true argument clears the banner container, and only when it already has children.
        if (isTrue) {
            if (layoutTop.getChildCount() > 0) {
                layoutTop.removeAllViews();
            }
        }
    }
}
