/*
 * Holds one ball-by-ball row as ten strings, all set in the constructor and read through getters.
 * No setters exist, so a row keeps the values it was built with. Callers that need numbers, such
 * as over or score, have to convert the text themselves.
 */
package com.ixleren.model;

/**
 * One row of ballbyball.php: over, score and wickets, both session figures, both rates with the
 * favourite team, the time it was recorded (created, in epoch seconds) and the ball's result.
 */
public class Ball_By_Ball_Model {
    String over;
    String score;
    String session_1;
    String session_2;
    String rate_1;
    String rate_2;
    String favorite_team;
    String created;
    String wicket;
    String ballscore;

    /**
     * The parameters are all Strings in field order, so swapping two arguments still compiles but
     * stores the values under the wrong fields.
     */
    public Ball_By_Ball_Model(String over, String score, String session_1, String session_2, String rate_1,
                              String rate_2, String favorite_team, String created, String wicket, String ballscore) {
        this.over = over;
        this.score = score;
        this.session_1 = session_1;
        this.session_2 = session_2;
        this.rate_1 = rate_1;
        this.rate_2 = rate_2;
        this.favorite_team = favorite_team;
        this.created = created;
        this.wicket = wicket;
        this.ballscore = ballscore;
    }

    public String getOver() {
        return over;
    }

    public String getScore() {
        return score;
    }

    public String getSession_1() {
        return session_1;
    }

    public String getSession_2() {
        return session_2;
    }

    public String getRate_1() {
        return rate_1;
    }

    public String getRate_2() {
        return rate_2;
    }

    public String getFavorite_team() {
        return favorite_team;
    }

    public String getCreated() {
        return created;
    }

    public String getWicket() {
        return wicket;
    }

    public String getBallscore() {
        return ballscore;
    }
}
