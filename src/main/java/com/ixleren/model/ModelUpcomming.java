/*
 * Carries one upcoming fixture as plain strings: its date, time and place, plus each side's name
 * and logo URL. Getters and setters pass values through untouched, so a field that is never set
 * stays null and the caller decides how to show it.
 */
package com.ixleren.model;

public class ModelUpcomming {
    /**
     * Date and match_time are separate strings and no format is imposed, so any combining or
     * sorting must happen in the caller.
     */
    String date;
    String match;
    String location;
    String match_time;
    /**
     * Each team's fields come as a pair: the logo URL, then the name.
     */
    String team1logourl;
    String team1name;
    String team2logourl;
    String team2name;

    public String getDate() {
        return date;
    }
    public void setDate(String date) {
        this.date = date;
    }

    public String getMatch() {
        return match;
    }
    public void setMatch(String match) {
        this.match = match;
    }

    public String getLocation() {
        return location;
    }
    public void setLocation(String location) {
        this.location = location;
    }

    public String getMatch_time() {
        return match_time;
    }
    public void setMatch_time(String match_time) {
        this.match_time = match_time;
    }

    public String getTeam1logourl() {
        return team1logourl;
    }
    public void setTeam1logourl(String team1logourl) {
        this.team1logourl = team1logourl;
    }

    public String getTeam1name() {
        return team1name;
    }
    public void setTeam1name(String team1name) {
        this.team1name = team1name;
    }

    public String getTeam2logourl() {
        return team2logourl;
    }
    public void setTeam2logourl(String team2logourl) {
        this.team2logourl = team2logourl;
    }

    public String getTeam2name() {
        return team2name;
    }
    public void setTeam2name(String team2name) {
        this.team2name = team2name;
    }
}
