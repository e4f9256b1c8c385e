/*
 * Holds the second team of a recent match, filled by Gson from keys such as "team_name",
 * "team2_run", "team2_wicket" and "team2_overs". It matches RecentMatchTeam1 except for the team2_
 * prefix on the score keys and fields. The name and description getters turn null or empty text
 * into "--", and the score getters turn missing numbers into zero. Coach, team id and logo are
 * returned unchanged and may be null.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentMatchTeam2 {
    @SerializedName("coach")
    @Expose
    private String coach;
    @SerializedName("team_id")
    @Expose
    private String teamId;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("team_logo")
    @Expose
    private String teamLogo;
    @SerializedName("team_name")
    @Expose
    private String teamName;

    /**
     * The score keys carry the team2_ prefix, so JSON written for the first team does not fill
     * these fields.
     */
    @SerializedName("team2_overs")
    @Expose
    private Double team2_overs;

    @SerializedName("team2_wicket")
    @Expose
    private Integer team2_wicket;

    @SerializedName("team2_run")
    @Expose
    private Integer team2_run;


    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Null and "" both yield "--", giving the view a placeholder instead of blank text.
     */
    public String getDescription() {
        if (description != null && !description.equals("")) {
            return description;
        } else {
            return "--";
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamName() {
        if (teamName != null && !teamName.equals("")) {
            return teamName;
        } else {
            return "--";
        }
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * A missing overs value reads as 0.0; the stored value is otherwise returned as is.
     */
    public Double getTeam2_overs(){
        if(team2_overs != null && !team2_overs.equals("")){
            return team2_overs;
        }
        else{
            return (double)0;
        }
    }
    public void setTeam2_overs(Double team2_overs){
        this.team2_overs = team2_overs;
    }

    /**
     * Returns a boxed Integer that is never null, because a missing run total falls back to 0.
     */
    public Integer getTeam2_run(){
        if(team2_run != null && !team2_run.equals("")){
            return  team2_run;
        }
        else{
            return 0;
        }
    }
    public void setTeam2_run(Integer team2_run){
        this.team2_run = team2_run;
    }


    /**
     * Wickets follow the same rule: null becomes 0.
     */
    public Integer getTeam2_wicket(){
        if(team2_wicket != null && !team2_wicket.equals("")){
            return team2_wicket;
        }
        else{
            return 0;
        }
    }
    public void setTeam2_wicket(Integer team2_wicket){
        this.team2_wicket = team2_wicket;
    }
}
