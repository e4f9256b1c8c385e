/*
 * Holds a scorecard snapshot with the two batters' names, runs and balls, and the bowler's name,
 * overs, runs conceded and wickets. It also holds the two strike rates and the economy rate. The
 * full constructor fills every field at once, while the no-arg constructor leaves all fields null
 * for a deserializer or the setters to fill. Getters never hand back null: an unset or empty name
 * reads as "", an unset count as 0 and an unset rate as 0.0.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayerDetails {
    String batting_player1_name;
    Integer batting_player1_run;
    Integer batting_player1_balls;
    String batting_player2_name;
    Integer batting_player2_run;
    Integer batting_player2_balls;
    String bowling_player_name;
    /**
     * The bowler's overs value is a String, unlike the Integer runs and wickets, so any overs text
     * given is kept exactly as written.
     */
    Integer bowlingplayerrun;
    Integer bowlingplayerwicket;
    String bowling_player_over;



    /**
     * Only the three rates are renamed: JSON keys such as "batting_player1_strike_rate" fill the
     * shorter field names.
     */
    @SerializedName("batting_player1_strike_rate")
    @Expose
    Double player1_strike_rate;
    @SerializedName("batting_player2_strike_rate")
    @Expose
    Double player2_strike_rate;
    @SerializedName("bowling_economy_rate")
    @Expose
    Double economy_rate;


    /**
     * Parameter order differs from field order. After the four strings come balls before runs for
     * each batter, then the bowler's runs and wickets, then the three rates; swapping two int
     * arguments still compiles. The int arguments are boxed, so an object built here never holds a
     * null count.
     */
    public PlayerDetails(String batting_player1_name,String batting_player2_name,String bowling_player_name
            ,String bowling_player_over,int batting_player1_balls,int batting_player1_run,int batting_player2_balls
            , int batting_player2_run,int bowlingplayerrun,int bowlingplayerwicket,Double player1_strike_rate,Double player2_strike_rate,
                         Double economy_rate){

        this.batting_player1_name = batting_player1_name;
        this.batting_player2_name= batting_player2_name;
        this.bowling_player_name=bowling_player_name;
        this.bowling_player_over = bowling_player_over;
        this.batting_player1_balls=batting_player1_balls;
        this.batting_player1_run=batting_player1_run;
        this.batting_player2_balls=batting_player2_balls;
        this.batting_player2_run = batting_player2_run;
        this.bowlingplayerrun = bowlingplayerrun;
        this.bowlingplayerwicket=bowlingplayerwicket;
        this.player1_strike_rate = player1_strike_rate;
        this.player2_strike_rate = player2_strike_rate;
        this.economy_rate = economy_rate;

    }

    /**
     * Leaves every field null; the getters return "", 0 or 0.0 until values are set.
     */
    public PlayerDetails(){

    }

    public String getBatting_player1_name(){
        // Null and "" both collapse to "", so callers can show or concatenate the name without a
        // null check.
        if (batting_player1_name != null && !batting_player1_name.equals("")) {
            return batting_player1_name;
        } else {
            return "";
        }
    }
    public void setBatting_player1_name(String batting_player1_name){
        this.batting_player1_name=batting_player1_name;
    }

    public String getBatting_player2_name(){
        if (batting_player2_name != null && !batting_player2_name.equals("")) {
            return batting_player2_name;
        } else {
            return "";
        }
    }
    public void setBatting_player2_name(String batting_player2_name){
        this.batting_player2_name=batting_player2_name;
    }
    public String getBowling_player_name(){
        if (bowling_player_name != null && !bowling_player_name.equals("")) {
            return bowling_player_name;
        } else {
            return "";
        }
    }
    public void setBowling_player_name(String bowling_player_name){
        this.bowling_player_name = bowling_player_name;
    }

    public String getBowling_player_over(){
        if (bowling_player_over != null && !bowling_player_over.equals("")) {
            return bowling_player_over;
        } else {
            return "";
        }
    }
    public void setBowling_player_over(String bowling_player_over) {
        this.bowling_player_over = bowling_player_over;
    }

    public int getBatting_player1_balls(){
          // A null count is reported as 0 instead of failing when it is unboxed to int.
          if (batting_player1_balls != null && !batting_player1_balls.equals("")) {
            return batting_player1_balls;
        } else {
            return 0;
        }
    }
    /**
     * The setters take int, so once one is called its field can no longer be null.
     */
    public void setBatting_player1_balls(int batting_player1_balls) {
        this.batting_player1_balls = batting_player1_balls;
    }

    public int getBatting_player1_run(){
        if (batting_player1_run != null && !batting_player1_run.equals("")) {
            return batting_player1_run;
        } else {
            return 0;
        }
    }
    public void setBatting_player1_run(int batting_player1_run) {
        this.batting_player1_run = batting_player1_run;
    }

    public int getBatting_player2_balls(){
        if (batting_player2_balls != null && !batting_player2_balls.equals("")) {
            return batting_player2_balls;
        } else {
            return 0;
        }
    }
    public void setBatting_player2_balls(int batting_player2_balls) {
        this.batting_player2_balls = batting_player2_balls;
    }

    public int getBatting_player2_run(){
        if (batting_player2_run != null && !batting_player2_run.equals("")) {
            return batting_player2_run;
        } else {
            return 0;
        }
    }
    public void setBatting_player2_run(int batting_player2_run) {
        this.batting_player2_run = batting_player2_run;
    }


    /**
     * Runs conceded by the bowler; like the other counts, this defaults to 0 when unset.
     */
    public int getBowlingplayerrun() {
        if (bowlingplayerrun != null && !bowlingplayerrun.equals("")) {
            return bowlingplayerrun;
        } else {
            return 0;
        }
    }
    public void setBowlingplayerrun(int bowlingplayerrun) {
        this.bowlingplayerrun = bowlingplayerrun;
    }

    public int getBowlingplayerwicket(){
        if (bowlingplayerwicket != null && !bowlingplayerwicket.equals("")) {
            return bowlingplayerwicket;
        } else {
            return 0;
        }
    }
    public void setBowlingplayerwicket(int bowlingplayerwicket) {
        this.bowlingplayerwicket = bowlingplayerwicket;
    }

    /**
     * Rates stay boxed Double on return but are never null here; a missing rate reads as 0.0.
     */
    public Double getPlayer1_strike_rate(){
        if (player1_strike_rate != null && !player1_strike_rate.equals("")) {
            return player1_strike_rate;
        } else {
            return 0.0;
        }
    }
    public void setPlayer1_strike_rate(Double player1_strike_rate){
        this.player1_strike_rate = player1_strike_rate;
    }
    public Double getPlayer2_strike_rate(){
        if (player2_strike_rate != null && !player2_strike_rate.equals("")) {
            return player2_strike_rate;
        } else {
            return 0.0;
        }
    }
    public void setPlayer2_strike_rate(Double player2_strike_rate){
        this.player2_strike_rate = player2_strike_rate;
    }

    public Double getEconomy_rate(){
        if (economy_rate != null && !economy_rate.equals("")) {
            return economy_rate;
        } else {
            return 0.0;
        }
    }
    public void setEconomy_rate(Double economy_rate){
        this.economy_rate = economy_rate;
    }
}
