/*
 * Displays one plan carried in the fragment's arguments. newInstance stores the plan under "plan",
 * and onCreateView reads it back to fill four text views. Keeping the plan in arguments lets the
 * system recreate the fragment with the same plan.
 */
package com.ixleren;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixleren.model.PlanModel;

/**
 * One subscription plan's page: its name, price, validity and description.
 */
public class TestFragment extends Fragment {

    public static TestFragment newInstance(PlanModel planModel, Context context) {
        TestFragment fragment = new TestFragment();
        Bundle args = new Bundle();
        // putSerializable relies on PlanModel being Serializable.
        args.putSerializable("plan", planModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan, container, false);
        // Precondition: the fragment was created through newInstance; otherwise there are no
        // arguments to read.
        PlanModel plan = (PlanModel) getArguments().getSerializable("plan");
        ((TextView) view.findViewById(R.id.tvPlanName)).setText(plan.getPlan_name());
        ((TextView) view.findViewById(R.id.tvPlanPrice)).setText(plan.getPlan_price());
        ((TextView) view.findViewById(R.id.tvPlanValidity)).setText(plan.getPlan_validity());
        ((TextView) view.findViewById(R.id.tvPlanDescription)).setText(plan.getPlan_description());
        return view;
    }
}
