/*
 * Holds one bowler's figures, mapped by Gson from the annotated JSON keys. bowlingID carries no
 * annotation and is set separately by the caller from the entry's key. The figures are typed:
 * overs and eco as doubles, runs and wicket as ints.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One bowler's scoreboard entry, e.g. {name, overs, m, runs, wicket, eco, isbowling}. The key of
 * the entry is kept as bowlingID; isbowling is "yes" for the bowler of the current over.
 */
public class Bowling {
    /**
     * Set through setBowlingID from the entry's key, not from any field inside the entry.
     */
    String bowlingID;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("overs")
    @Expose
    private double overs;
    @SerializedName("m")
    @Expose
    private int m;
    @SerializedName("runs")
    @Expose
    private int runs;
    @SerializedName("wicket")
    @Expose
    private int wicket;
    @SerializedName("eco")
    @Expose
    private double eco;
    @SerializedName("isbowling")
    @Expose
    private String isbowling;

    public void setBowlingID(String bowlingID) {
        this.bowlingID = bowlingID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getOvers() {
        return overs;
    }

    public void setOvers(double overs) {
        this.overs = overs;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public int getRuns() {
        return runs;
    }

    public void setRuns(int runs) {
        this.runs = runs;
    }

    public int getWicket() {
        return wicket;
    }

    public void setWicket(int wicket) {
        this.wicket = wicket;
    }

    public double getEco() {
        return eco;
    }

    public void setEco(double eco) {
        this.eco = eco;
    }

    public String getIsbowling() {
        return isbowling;
    }

    public void setIsbowling(String isbowling) {
        this.isbowling = isbowling;
    }
}
