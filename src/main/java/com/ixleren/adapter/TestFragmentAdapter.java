/*
 * Supplies one page per plan to a view pager, building each page as a TestFragment from the plan
 * at that position and titling it with the plan name. FragmentStatePagerAdapter keeps only nearby
 * fragments alive and saves the state of the rest, so getItem may be called again for a page at
 * any time.
 */
package com.ixleren.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ixleren.TestFragment;
import com.ixleren.model.PlanModel;

import java.util.ArrayList;

public class TestFragmentAdapter extends FragmentStatePagerAdapter {
    ArrayList<PlanModel> planModelArrayList;
    private Context context;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        if (o != null) {
            return ((Fragment) o).getView() == view;

        }
        return false;
    }

    public TestFragmentAdapter(FragmentManager fm, Context context, ArrayList<PlanModel> planModelArrayList) {
        super(fm);
        this.context = context;
        this.planModelArrayList = planModelArrayList;

    }

    @Override
    public Fragment getItem(int position) {
        // Each call creates a new fragment from the plan at that index; the pager decides when to
        // call it.
        return TestFragment.newInstance(planModelArrayList.get(position), context);
    }

    @Override
    public int getCount() {
        // A null plan list counts as zero pages instead of throwing.
        return planModelArrayList == null ? 0 : planModelArrayList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the plan name of the page at that position.
        return planModelArrayList.get(position).getPlan_name();
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes the pager recreate its pages whenever the data set changes.
        return POSITION_NONE;
    }

}
