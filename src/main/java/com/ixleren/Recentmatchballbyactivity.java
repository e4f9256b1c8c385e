/*
 * Hosts the two innings tabs of a finished match's ball-by-ball view. The match id comes from the
 * intent extra "key" and is handed to each tab's fragment as its "team1" argument. Tabs and pages
 * are kept in step by a listener in each direction. The stored "ispurchase" flag decides whether
 * the ad container is emptied.
 */
package com.ixleren;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;

import com.ixleren.utility.CricketLiveUtility;

public class Recentmatchballbyactivity extends AppCompatActivity {

    LinearLayout layoutTop;
    String matchid;
    Boolean ispurchase = false;

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back key.
        onBackPressed();
        return true;
    }

    public void setActionBar(String t) {
        ActionBar actionBar = getSupportActionBar();
        CricketLiveUtility.setUpactionbar(this, t, actionBar);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentmatchballbyactivity);


        SharedPreferences preferences = getSharedPreferences(MainActivity.never,MODE_PRIVATE);
        // Defaults to false when the flag was never stored.
        ispurchase=preferences.getBoolean("ispurchase",false);
        handleAdmobBannerAds(ispurchase);
        setActionBar("Ball By Ball");
        // The starting intent must carry extras; if it has none, getExtras() returns null and this
        // line throws.
        matchid =getIntent().getExtras().getString("key");
        // Must run after matchid is set, because getItem reads the field whenever it builds a
        // page.
        initWidget();
    }

    public void initWidget() {
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("Inning 1"));
        tabLayout.addTab(tabLayout.newTab().setText("Inning 2"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);


        final ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is taken from the tab count, which is 2 at this point.
        final PagerAdapter adapter = new
                PagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        //ViewPager on scroll event
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Selecting a tab moves the pager. The page-change listener above moves the tab indicator
        // when the user swipes, so neither view drifts from the other.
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

    /**
     * Builds a new fragment for each requested position. The state adapter may destroy pages that
     * are off screen and call getItem again later, which reads matchid afresh each time.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        int mNumOfTabs;

        public PagerAdapter(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 is the first innings and position 1 the second; both receive the same
            // match id under "team1".
            switch (position) {
                case 0:
                    Recentmatchfragment1 tabFragment1 = new Recentmatchfragment1();
                    Bundle bundle = new Bundle();
                    bundle.putString("team1", matchid);
                    tabFragment1.setArguments(bundle);
                    return tabFragment1;
                case 1:
                    Recentballinn2fr tabFragment2 = new Recentballinn2fr();
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("team1", matchid);
                    tabFragment2.setArguments(bundle2);
                    return tabFragment2;

                default:
                    // Never reached while getCount returns 2, since the pager asks only for
                    // positions 0 and 1.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    private void handleAdmobBannerAds(Boolean isPurchased) {

        layoutTop =(LinearLayout)this.findViewById(R.id.llAdview);
        // When the app is not purchased, the container is left as laid out. When it is purchased,
        // any children are removed, so nothing shows in it.
        if (!isPurchased) {
            int adCount = layoutTop.getChildCount();
        } else {
            if (layoutTop.getChildCount() > 0) {
                layoutTop.removeAllViews();
            }
        }
    }
}
