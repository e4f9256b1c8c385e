package com.ixleren.model;

import java.io.Serializable;

/**
 * One subscription plan of view_plan.php. Serializable, as the plan list travels to PlansActivity
 * as an intent extra.
 */
public class PlanModel implements Serializable {
    String plan_name;
    String plan_price;
    String plan_validity;
    String plan_description;

    public String getPlan_name() {
        return plan_name;
    }

    public String getPlan_price() {
        return plan_price;
    }

    public String getPlan_validity() {
        return plan_validity;
    }

    public String getPlan_description() {
        return plan_description;
    }
}
