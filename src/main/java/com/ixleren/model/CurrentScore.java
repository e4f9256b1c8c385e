package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * LiveLine/data/current_score: holds the live score of the batting side.
 */
public class CurrentScore {
    @SerializedName("team_bet")
    @Expose
    private TeamBet teamBet;

    public TeamBet getTeamBet() {
        return teamBet;
    }
}
