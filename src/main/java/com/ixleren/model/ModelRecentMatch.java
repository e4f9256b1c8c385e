/*
 * Flattens a finished match into one object of strings, with the first team's details under the
 * t1_ prefix and the second team's under t2_. Nothing here is annotated for Gson, so any JSON
 * mapping would match the field names exactly as written; otherwise callers fill the object
 * through the setters. Every getter returns its field unchanged, so an unset field reads as null
 * rather than as a placeholder.
 */
package com.ixleren.model;

public class ModelRecentMatch {
    String title;
    String location;
    /**
     * Kept as plain text; no parsing or reformatting happens here, unlike the date handling in
     * RecentMatchModel.
     */
    String date_time;
    /**
     * The t1_ and t2_ groups mirror each other field for field, so a change to one side's fields
     * normally needs the same change on the other side.
     */
    String t1_coach;
    String t1_description;
    /**
     * Team ids are strings here, matching the team_id type used by RecentMatchTeam1 and
     * RecentMatchTeam2.
     */
    String t1_team_id;
    String t1_team_logo;
    String t1_team_name;
    String t2_coach;
    String t2_description;
    String t2_team_id;
    String t2_team_logo;
    String t2_team_name;

    public String getTitle(){
        return title;
    }
    public void setTitle(String title){
        this.title=title;
    }

    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }

    public String getDate_time() {
        return date_time;
    }
    public void setDate_time(String date_time){
        this.date_time=date_time;
    }


    public String getT1_coach() {
        return t1_coach;
    }
    public void setT1_coach(String t1_coach) {
        this.t1_coach = t1_coach;
    }

    public String getT1_description() {
        return t1_description;
    }
    public void setT1_description(String t1_description) {
        this.t1_description = t1_description;
    }

    public String getT1_team_id() {
        return t1_team_id;
    }
    public void setT1_team_id(String t1_team_id) {
        this.t1_team_id = t1_team_id;
    }

    public String getT1_team_logo() {
        return t1_team_logo;
    }
    public void setT1_team_logo(String t1_team_logo) {
        this.t1_team_logo = t1_team_logo;
    }
    public String getT1_team_name() {
        return t1_team_name;
    }
    public void setT1_team_name(String t1_team_name) {
        this.t1_team_name = t1_team_name;
    }

    public String getT2_coach() {
        return t2_coach;
    }
    public void setT2_coach(String t2_coach) {
        this.t2_coach = t2_coach;
    }
    public String getT2_description() {
        return t2_description;
    }

    public void setT2_description(String t2_description) {
        this.t2_description = t2_description;
    }
    public String getT2_team_id() {
        return t2_team_id;
    }

    public void setT2_team_id(String t2_team_id) {
        this.t2_team_id = t2_team_id;
    }
    public String getT2_team_logo() {
        return t2_team_logo;
    }

    public void setT2_team_logo(String t2_team_logo) {
        this.t2_team_logo = t2_team_logo;
    }

    public String getT2_team_name() {
        return t2_team_name;
    }

    public void setT2_team_name(String t2_team_name) {
        this.t2_team_name = t2_team_name;
    }

}
