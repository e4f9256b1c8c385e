/*
 * Mirrors the second team's innings data under the Gson keys "batting", "bowling", "bat_team",
 * "bowl_team" and "commentary". Every field starts null and the getters return it unchanged. A
 * JSON object missing a key therefore leaves that getter returning null, and callers must check
 * lists before iterating them.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Team2 {
    @SerializedName("batting")
    @Expose
    private List<Batting_> batting = null;
    @SerializedName("bowling")
    @Expose
    private List<Bowling_> bowling = null;
    @SerializedName("bat_team")
    @Expose
    private String bat_team = null;
    @SerializedName("bowl_team")
    @Expose
    private String bowl_team = null;

    @SerializedName("commentary")
    @Expose
    private List<Commentary> commentary = null;

    /**
     * The stored list itself is returned, not a copy, so changes a caller makes to it show through
     * this object.
     */
    public List<Batting_> getBatting() {
        return batting;
    }

    public void setBatting(List<Batting_> batting) {
        this.batting = batting;
    }

    public List<Bowling_> getBowling() {
        return bowling;
    }

    public void setBowling(List<Bowling_> bowling) {
        this.bowling = bowling;
    }

    public String getBat_team() {
        return bat_team;
    }

    public void setBat_team(String bat_team) {
        this.bat_team = bat_team;
    }

    public String getBowl_team() {
        return bowl_team;
    }

    public void setBowl_team(String bowl_team) {
        this.bowl_team = bowl_team;
    }

    public List<Commentary> getCommentary() {
        return commentary;
    }

    public void setCommentary(List<Commentary> commentary) {
        this.commentary = commentary;
    }
}
