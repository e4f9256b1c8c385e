/*
 * A Gson model for one live cricket score update, mapping snake_case JSON keys onto fields through
 * @SerializedName; @Expose keeps each field in when Gson is set to exclude fields without it. Gson
 * fills the fields directly, so any key absent from the payload leaves its field null. Most
 * getters turn null into a default (0, 0.0 or "") so views can show values without checking. The
 * two nested player objects and the two logo URLs come back unchanged and may be null.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamBet{

	@SerializedName("current_r")
	@Expose
	private Integer currentR;
	/**
	 * Filled from "ball_left", not from a key matching the field name, so only the SerializedName
	 * value ties it to the payload.
	 */
	@SerializedName("ball_left")
	@Expose
	private Integer ballsR;
	@SerializedName("title")
	@Expose
	private String title;
	@SerializedName("current_overs")
	@Expose
	private Double currentOvers;
	@SerializedName("target")
	@Expose
	private Integer target;
	/**
	 * The nested player objects have no default; getCurrentPlayer1 and getCurrentPlayer2 can
	 * return null when the key is missing.
	 */
	@SerializedName("current_player_2")
	@Expose
	private CurrentPlayer2 currentPlayer2;
	/**
	 * Read from "run_rate"; the Java name and the JSON key differ, as with rrr from
	 * "required_rate".
	 */
	@SerializedName("run_rate")
	@Expose
	private Double runsN;
	@SerializedName("current_w")
	@Expose
	private Integer currentW;
	@SerializedName("current_player_1")
	@Expose
	private CurrentPlayer1 currentPlayer1;
	@SerializedName("required_rate")
	@Expose
	private Double rrr;
	/**
	 * A plain String read from "current_player", unlike the nested player objects in
	 * currentPlayer1 and currentPlayer2.
	 */
	@SerializedName("current_player")
	@Expose
	private String tvCurrentPlayer;
	/**
	 * Stored boxed so a missing key stays null, while the getters and setters for these three
	 * fields use primitive int.
	 */
	@SerializedName("current_player_run")
	@Expose
	private Integer current_player_run;
	@SerializedName("current_player_ball")
	@Expose
	private Integer current_player_ball;
	@SerializedName("run_left")
	@Expose
	private Integer run_left;
	@SerializedName("full_over")
	@Expose
	private String full_over;
	@SerializedName("bowling_team_title")
	@Expose
	private String bowling_team_title;
	/**
	 * The team2_ fields use a plain null test in their getters, giving the same defaults as the
	 * getters above.
	 */
	@SerializedName("team2_current_overs")
	@Expose
	private Double team2_current_overs;
	@SerializedName("team2_current_r")
	@Expose
	private Integer team2_current_r;
	@SerializedName("team2_current_w")
	@Expose
	private Integer team2_current_w;
    @SerializedName("team2_run_rate")
    @Expose
    private Double team2_run_rate;


    /**
     * The logo URLs have no default and may be null when the payload omits them.
     */
    @SerializedName("team1_logo_url")
    @Expose
    private String team1_logo_url;
    @SerializedName("team2_logo_url")
    @Expose
    private String team2_logo_url;

    /**
     * Kept as the raw string from the payload; no date parsing happens in this class.
     */
    @SerializedName("match_date_time")
    @Expose
    private String match_date_time;

    @SerializedName("scoreboardteam1name")
    @Expose
    private String scoreboardteam1name;

    @SerializedName("scoreboardteam2name")
    @Expose
    private String scoreboardteam2name;

    /**
     * A payload without "current_r" gives 0, and {"current_r":145} gives 145; the Integer is never
     * equal to a String, so only the null test changes the result.
     */
    public Integer getCurrentR() {
        if (currentR == null || currentR.equals(""))
        return 0;
        else
            return currentR;
    }

    public void setCurrentR(Integer currentR) {
        this.currentR = currentR;
    }

    public Integer getBallsR() {
        if (ballsR == null || ballsR.equals(""))
            return 0;
        else
            return ballsR;
    }

    public void setBallsR(Integer ballsR) {
        this.ballsR = ballsR;
    }

    public String getTitle() {
        if (title == null || title.equals(""))
            return "";
        else
            return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The JSON number is returned as it is, so 12.3 stays 12.3 with no conversion to balls; a
     * missing key gives 0.0.
     */
    public Double getCurrentOvers() {
        if (currentOvers == null || currentOvers.equals(""))
            return 0.0;
        else
            return currentOvers;
    }

    public void setCurrentOvers(Double currentOvers) {
        this.currentOvers = currentOvers;
    }

    public Integer getTarget() {
        if (target == null || target.equals(""))
            return 0;
        else
            return target;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    /**
     * Returns the stored reference with no null guard.
     */
    public CurrentPlayer2 getCurrentPlayer2() {
        return currentPlayer2;
    }

    public void setCurrentPlayer2(CurrentPlayer2 currentPlayer2) {
        this.currentPlayer2 = currentPlayer2;
    }

    public Double getRunsN() {
        if (runsN == null || runsN.equals(""))
            return 0.0;
        else
            return runsN;
    }

    public void setRunsN(Double runsN) {
        this.runsN = runsN;
    }

    public Integer getCurrentW() {
        if (currentW == null || currentW.equals(""))
            return 0;
        else
            return currentW;
    }

    public void setCurrentW(Integer currentW) {
        this.currentW = currentW;
    }

    public CurrentPlayer1 getCurrentPlayer1() {
        return currentPlayer1;
    }

    public void setCurrentPlayer1(CurrentPlayer1 currentPlayer1) {
        this.currentPlayer1 = currentPlayer1;
    }

    /**
     * A missing "required_rate" gives 0.0, the same value a real rate of zero would give.
     */
    public Double getRrr() {
        if (rrr == null || rrr.equals(""))
            return 0.0;
        else
            return rrr;
    }

    public void setRrr(Double rrr) {
        this.rrr = rrr;
    }

    public String getTvCurrentPlayer() {
        if (tvCurrentPlayer == null || tvCurrentPlayer.equals(""))
            return "";
        else
            return tvCurrentPlayer;
    }

    public void setTvCurrentPlayer(String tvCurrentPlayer) {
        this.tvCurrentPlayer = tvCurrentPlayer;
    }

    /**
     * The null test runs before the Integer is unboxed to int, so a missing key returns 0 rather
     * than throwing a NullPointerException.
     */
    public int getCurrent_player_run() {
        if (current_player_run == null || current_player_run.equals(""))
            return 0;
        else
        return current_player_run;
    }

    /**
     * Taking a primitive int means this setter can never put null back; the value is boxed on
     * assignment.
     */
    public void setCurrent_player_run(int current_player_run) {
        this.current_player_run = current_player_run;
    }

    public int getCurrent_player_ball() {
        if (current_player_ball == null || current_player_ball.equals(""))
            return 0;
        else
        return current_player_ball;
    }

    public void setCurrent_player_ball(int current_player_ball) {
        this.current_player_ball = current_player_ball;
    }

    public int getRun_left() {
        if (run_left == null || run_left.equals(""))
            return 0;
        else
        return run_left;
    }

    public void setRun_left(int run_left) {
        this.run_left = run_left;
    }

    public String getFull_over() {
        if (full_over == null || full_over.equals(""))
            return "";
        else
        return full_over;
    }

    public void setFull_over(String full_over) {
        this.full_over = full_over;
    }

    public String getBowling_team_title() {
        if (bowling_team_title == null || bowling_team_title.equals(""))
            return "";
        else
        return bowling_team_title;
    }

    public void setBowling_team_title(String bowling_team_title) {
        this.bowling_team_title = bowling_team_title;
    }

    /**
     * A null field gives 0.0, and any stored value, including 0.0, is returned unchanged.
     */
    public Double getTeam2_current_overs() {
        return team2_current_overs == null ? 0.0 : team2_current_overs;
    }

    public void setTeam2_current_overs(Double team2_current_overs) {
        this.team2_current_overs = team2_current_overs;
    }

    public Integer getTeam2_current_r() {
        return team2_current_r == null ? 0 : team2_current_r;
    }

    public void setTeam2_current_r(Integer team2_current_r) {
        this.team2_current_r = team2_current_r;
    }

    public Integer getTeam2_current_w() {
        return team2_current_w == null ? 0 : team2_current_w;
    }

    public void setTeam2_current_w(Integer team2_current_w) {
        this.team2_current_w = team2_current_w;
    }

    public Double getTeam2_run_rate() {
        return team2_run_rate == null ? 0.0 : team2_run_rate;
    }

    public void setTeam2_run_rate(Double team2_run_rate) {
        this.team2_run_rate = team2_run_rate;
    }

    /**
     * Unlike the other String getters, this returns null when the key is absent.
     */
    public String getTeam1_logo_url() {
        return team1_logo_url;
    }

    public void setTeam1_logo_url(String team1_logo_url) {
        this.team1_logo_url = team1_logo_url;
    }

    public String getTeam2_logo_url() {
        return team2_logo_url;
    }

    public void setTeam2_logo_url(String team2_logo_url) {
        this.team2_logo_url = team2_logo_url;
    }

    /**
     * A missing date comes back as an empty string, so callers can show it without a null check.
     */
    public String getMatch_date_time() {
        return match_date_time == null ? "" : match_date_time;
    }

    public void setMatch_date_time(String match_date_time) {
        this.match_date_time = match_date_time;
    }

    public String getScoreboardteam1name() {
        return scoreboardteam1name == null ? "" : scoreboardteam1name;
    }

    public void setScoreboardteam1name(String scoreboardteam1name) {
        this.scoreboardteam1name = scoreboardteam1name;
    }

    public String getScoreboardteam2name() {
        return scoreboardteam2name == null ? "" : scoreboardteam2name;
    }

    public void setScoreboardteam2name(String scoreboardteam2name) {
        this.scoreboardteam2name = scoreboardteam2name;
    }
}
