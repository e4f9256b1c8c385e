/*
 * Shows one recent match as two team tabs and offers a control that opens its ball by ball. The
 * intent extras supply the match id ("pos"), the title and both team names. The id goes into the
 * static match_id before the pager builds its pages. The ball-by-ball tap forwards the same id
 * under "key" to Recentmatchballbyactivity.
 */
package com.ixleren;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * One recent match: a tab per team (Fragment1 for team_1, Fragment2 for team_2) and a "Ball By
 * Ball" control that opens the match's ball by ball.
 */
public class RecentMatchDetail extends AppCompatActivity {
    /**
     * The id of the match on screen, under "teamDetail"; Fragment1 and Fragment2 read it.
     */
    public static String match_id = "";

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentmatchdetail1);
        Bundle extras = getIntent().getExtras();
        // This must run before setAdapter so pages created later see this match's id; because the
        // field is static, opening another match detail overwrites it for every reader.
        match_id = extras.getString("pos");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // This shows the Up arrow; onSupportNavigateUp handles the tap on it.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(extras.getString("title"));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(extras.getString("team1")));
        tabLayout.addTab(tabLayout.newTab().setText(extras.getString("team2")));
        // GRAVITY_FILL splits the strip's width equally between the two team tabs.
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new Fragment1() : new Fragment2();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        View ballByBall = findViewById(R.id.tvballbyball);
        // Visibility is set here in code, so the control appears whatever the layout declares for
        // it.
        ballByBall.setVisibility(View.VISIBLE);
        ballByBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // match_id is read at click time, so it carries whatever id was last stored in the
                // static field.
                startActivity(new Intent(RecentMatchDetail.this, Recentmatchballbyactivity.class).putExtra("key", match_id));
            }
        });
    }
}
