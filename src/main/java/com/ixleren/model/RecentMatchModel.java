/*
 * Models a finished match read through Gson: title, location, a day-first date-time string and two
 * team objects with their scores, plus a caller-set id that has no JSON key. Reading the date-time
 * reformats it to year-first text, and compareTo compares that text, so these objects sort by
 * time. The static helper does the conversion and turns any parse failure into an empty string.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecentMatchModel implements Comparable<RecentMatchModel> {
    String RecentMatchId;

    public String getRecentMatchId() {
        return RecentMatchId;
    }

    public void setRecentMatchId(String recentMatchId) {
        RecentMatchId = recentMatchId;
    }


    @SerializedName("team_1")
    @Expose
    private RecentMatchTeam1 team1;

    public RecentMatchTeam1 getTeam1() {
        return team1;
    }

    public void setTeam1(RecentMatchTeam1 team1) {
        this.team1 = team1;
    }

    @SerializedName("date_time")
    @Expose
    private String dateTime;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("team_2")
    @Expose
    private RecentMatchTeam2 team2;

    @SerializedName("match_details")
    @Expose
    private String match_details;

    public String getDateTime() {
        // The first pattern parses and the second formats, despite the parameter names.
        // Day-month-year input becomes year-month-day output. A match without date_time has none.
        String date = dateTime == null ? null : formateDateFromstring("dd-MM-yyyy HH:mm", "yyyy-MM-dd HH:mm", dateTime);

        return date;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public RecentMatchTeam2 getTeam2() {
        return team2;
    }

    public void setTeam2(RecentMatchTeam2 team2) {
        this.team2 = team2;
    }

    public String getMatch_details() {
        return match_details;
    }

    public void setMatch_details(String match_details) {
        this.match_details = match_details;
    }

    @Override
    public int compareTo(RecentMatchModel o) {
        // The order is ascending, so the earliest match comes first. If either date-time is null
        // the pair counts as equal, and an unparseable one becomes "", which sorts ahead of any
        // formatted value.
        if (getDateTime() != null && o.getDateTime() != null) {
            return this.getDateTime().compareTo(o.getDateTime());
        } else
            return 0;
    }

    /**
     * Makes fresh SimpleDateFormat objects on each call, using the default locale and default
     * lenient parsing. When the input does not match inputFormat, it prints the stack trace and
     * returns "" rather than null.
     */
    public static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate) {

        String outputDate = "";
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, Locale.getDefault());
        Date date = null;
        try {
            date = df_input.parse(inputDate);
            outputDate = df_output.format(date);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputDate;

    }
}
