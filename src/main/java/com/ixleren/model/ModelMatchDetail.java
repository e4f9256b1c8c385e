/*
 * Holds one match's detail as Gson fills it: the keys "match_id", "title", "team_1" and "team_2"
 * map onto these fields, and the second team's object carries batting, bowling and commentary
 * lists. Accessors read and write the fields directly, so any absent key stays null.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModelMatchDetail {

    @SerializedName("team_1")
    @Expose
    private Team1 team1;
    @SerializedName("match_id")
    @Expose
    private Integer matchId;
    @SerializedName("team_2")
    @Expose
    private Team2 team2;
    @SerializedName("title")
    @Expose
    private String title;

    public Team1 getTeam1() {
        return team1;
    }

    public void setTeam1(Team1 team1) {
        this.team1 = team1;
    }

    public Integer getMatchId() {
        return matchId;
    }

    public void setMatchId(Integer matchId) {
        this.matchId = matchId;
    }

    public Team2 getTeam2() {
        return team2;
    }

    public void setTeam2(Team2 team2) {
        this.team2 = team2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
