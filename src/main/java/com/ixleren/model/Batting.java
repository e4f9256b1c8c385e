package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One batter's scoreboard entry, e.g. {name, run, balls, 4s, 6s, sr, isplaying, isstrike, details}.
 * The key of the entry is kept as battingTeamId. Of the two batters at the crease (isplaying "yes"),
 * isstrike is "1" for the one on strike and "2" for the other.
 */
public class Batting {
    String battingTeamId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("run")
    @Expose
    private int run;
    @SerializedName("balls")
    @Expose
    private int balls;
    @SerializedName("4s")
    @Expose
    private int fours;
    @SerializedName("6s")
    @Expose
    private int sixes;
    @SerializedName("sr")
    @Expose
    private double sr;
    @SerializedName("isplaying")
    @Expose
    private String isplaying;
    @SerializedName("isstrike")
    @Expose
    private String isstrike;
    @SerializedName("details")
    @Expose
    private String details;

    public void setBattingTeamId(String battingTeamId) {
        this.battingTeamId = battingTeamId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getBalls() {
        return balls;
    }

    public void setBalls(int balls) {
        this.balls = balls;
    }

    public int get4s() {
        return fours;
    }

    public void set4s(int fours) {
        this.fours = fours;
    }

    public int get6s() {
        return sixes;
    }

    public void set6s(int sixes) {
        this.sixes = sixes;
    }

    public double getSr() {
        return sr;
    }

    public void setSr(double sr) {
        this.sr = sr;
    }

    public String getIsplaying() {
        return isplaying;
    }

    public void setIsplaying(String isplaying) {
        this.isplaying = isplaying;
    }

    public String getIsstrike() {
        return isstrike;
    }

    public void setIsstrike(String isstrike) {
        this.isstrike = isstrike;
    }

    public String getDetails() {
        return details;
    }
}
