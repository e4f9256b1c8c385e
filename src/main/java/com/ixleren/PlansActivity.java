/*
 * Opens a tabbed pager whose pages come from TestFragmentAdapter over the plan list passed in the
 * intent extra "planModelArrayList". setupWithViewPager makes the tab strip take its tabs from the
 * adapter, so the tab titles and count follow the adapter's data. It reuses the ball-by-ball
 * layout, which supplies tab_layout and pager.
 */
package com.ixleren;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixleren.adapter.TestFragmentAdapter;
import com.ixleren.model.PlanModel;
import com.ixleren.utility.CricketLiveUtility;

import java.util.ArrayList;

/**
 * The subscription plans that the home screen loaded, one tab and page per plan. With no plans yet
 * it opens empty.
 */
public class PlansActivity extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentmatchballbyactivity);
        CricketLiveUtility.setUpactionbar(this, "Subscription Plans", getSupportActionBar());

        // The cast is unchecked; a missing extra yields null, which is passed to the adapter
        // unchanged.
        ArrayList<PlanModel> planModelArrayList = (ArrayList<PlanModel>) getIntent().getSerializableExtra("planModelArrayList");
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new TestFragmentAdapter(getSupportFragmentManager(), this, planModelArrayList));
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }
}
