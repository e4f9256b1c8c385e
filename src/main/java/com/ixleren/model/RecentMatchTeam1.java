/*
 * Holds the first team of a recent match as Gson fills it from keys such as "team_name",
 * "team1_run" and "team1_overs". The name and description getters replace null or empty text with
 * "--". The score getters replace a missing run, wicket or overs value with zero, so display code
 * can use them directly. Coach, team id and logo come back raw and may be null.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecentMatchTeam1 {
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
     * Overs are held as a Double and returned exactly as given; nothing here converts or validates
     * the fractional part.
     */
    @SerializedName("team1_overs")
    @Expose
    private Double team1_overs;

    @SerializedName("team1_wicket")
    @Expose
    private Integer team1_wicket;

    @SerializedName("team1_run")
    @Expose
    private Integer team1_run;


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
     * Only description and team name get the "--" placeholder, and an empty string counts as
     * missing just as null does.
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
    * A missing overs value becomes 0.0, so callers never receive null here.
    */
   public Double getTeam1_overs(){
        if(team1_overs != null && !team1_overs.equals("")){
            return team1_overs;
        }
        else{
            return (double)0;
        }
    }
    public void setTeam1_overs(Double team1_overs){
        this.team1_overs = team1_overs;
    }

   /**
    * Unlike the int getters in PlayerDetails, this one returns a boxed Integer, but the fallback
    * still keeps it from being null.
    */
   public Integer getTeam1_run(){
        if(team1_run != null && !team1_run.equals("")){
            return  team1_run;
        }
        else{
            return 0;
        }
    }
    public void setTeam1_run(Integer team1_run){
        this.team1_run = team1_run;
    }


    public Integer getTeam1_wicket(){
        if(team1_wicket != null && !team1_wicket.equals("")){
            return team1_wicket;
        }
        else{
            return 0;
        }
    }
    public void setTeam1_wicket(Integer team1_wicket){
        this.team1_wicket = team1_wicket;
    }
}
