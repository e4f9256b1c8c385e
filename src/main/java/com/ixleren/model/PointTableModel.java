package com.ixleren.model;

/**
 * One row of pointtable.php: a team's matches, won, lost, tied, no result, points and net run rate,
 * kept as the text the server sends.
 */
public class PointTableModel {
    String team_name;
    String match;
    String won;
    String lost;
    String tied;
    String nr;
    String pts;
    String nrr;

    public String getTeam_name() {
        return team_name;
    }

    public String getMatch() {
        return match;
    }

    public String getWon() {
        return won;
    }

    public String getLost() {
        return lost;
    }

    public String getTied() {
        return tied;
    }

    public String getNr() {
        return nr;
    }

    public String getPts() {
        return pts;
    }

    public String getNrr() {
        return nrr;
    }
}
