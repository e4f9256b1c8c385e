/*
 * Gson target for a match's two playing elevens: team1 and team2 both parse into the nested
 * CurrentMatchTeam1 shape, and every getter returns its parsed value as it is. A team or player
 * key missing from the JSON leaves that field null.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "playingeleven" node: both teams' names and players 1 to 11.
 */
public class ModelCurrentMatchData {
    @SerializedName("team1")
    @Expose
    private CurrentMatchTeam1 team1;
    /**
     * team2 uses the same class as team1, so both teams are read with the same keys.
     */
    @SerializedName("team2")
    @Expose
    private CurrentMatchTeam1 team2;

    public CurrentMatchTeam1 getTeam1() {
        return team1;
    }

    public CurrentMatchTeam1 getTeam2() {
        return team2;
    }

    /**
     * One team of the playing eleven; both teams have this shape.
     */
    public static class CurrentMatchTeam1 {
        /**
         * The team name is the only field in the nested class with an explicit key.
         */
        @SerializedName("team_name")
        @Expose
        private String teamName;
        private String player1, player2, player3, player4, player5, player6, player7, player8, player9,
                player10, player11;

        public String getTeamName() {
            return teamName;
        }

        /**
         * Each slot has its own getter, so a caller wanting all eleven calls getPlayer1 through
         * getPlayer11 in turn.
         */
        public String getPlayer1() {
            return player1;
        }

        public String getPlayer2() {
            return player2;
        }

        public String getPlayer3() {
            return player3;
        }

        public String getPlayer4() {
            return player4;
        }

        public String getPlayer5() {
            return player5;
        }

        public String getPlayer6() {
            return player6;
        }

        public String getPlayer7() {
            return player7;
        }

        public String getPlayer8() {
            return player8;
        }

        public String getPlayer9() {
            return player9;
        }

        public String getPlayer10() {
            return player10;
        }

        public String getPlayer11() {
            return player11;
        }
    }
}
