/*
 * Shows two swipeable innings pages that stay in step with two tabs. The tabs are built by hand,
 * and an inline pager adapter creates a fresh fragment for each position. Listeners are wired in
 * both directions, so a swipe selects the matching tab and a tab tap moves the pager.
 */
package com.ixleren;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.ixleren.utility.CricketLiveUtility;

/**
 * The live match's ball by ball: tab "Inning 1" holds TeamAinning1fragment, "Inning 2"
 * Teamfragmentb, both read from ballbyball.php.
 */
public class NewBall_by_ball extends AppCompatActivity {

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts exactly like Back and finishes this screen; returning true marks the navigation
        // as handled.
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentmatchballbyactivity);
        CricketLiveUtility.setUpactionbar(this, "Ball By Ball", getSupportActionBar());

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Inning 1"));
        tabLayout.addTab(tabLayout.newTab().setText("Inning 2"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the second-innings fragment; with getCount fixed
                // at 2, only 0 and 1 ever arrive.
                return position == 0 ? new TeamAinning1fragment() : new Teamfragmentb();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Both listeners are needed: dropping either one lets tab selection and the visible page
        // drift apart.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }
}
