/*
 * Gson target for the live match node: each field takes the JSON key named in its @SerializedName,
 * and each getter hands back the parsed value unchanged. Nothing is computed here, and a key
 * missing from the JSON leaves its field null.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * LiveLine/data: the live match's title, current score, last ball code (short_command), the
 * description of the last ball, the popup and the commentary sources.
 */
public class Data {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("current_score")
    @Expose
    private CurrentScore currentScore;
    @SerializedName("popup")
    @Expose
    private Popup popup;
    /**
     * The field keeps the JSON key's spelling, and its getter is getshort_command.
     */
    @SerializedName("short_command")
    @Expose
    private String short_command;
    @SerializedName("other_description")
    @Expose
    private String other_description;
    @SerializedName("other_description_short_name")
    @Expose
    private String other_description_short_name;
    /**
     * The key string must match the server's spelling "commentery"; with any other string Gson
     * finds no match and the list stays null.
     */
    @SerializedName("commentery")
    @Expose
    private List<Commentery> commentery;

    public String getTitle() {
        return title;
    }

    public CurrentScore getCurrentScore() {
        return currentScore;
    }

    public Popup getPopup() {
        return popup;
    }

    public String getshort_command() {
        return short_command;
    }

    public String getOther_description() {
        return other_description;
    }

    public String getOther_description_short_name() {
        return other_description_short_name;
    }

    /**
     * Returns the field itself, so a caller that changes the list changes this object's list.
     */
    public List<Commentery> getCommentery() {
        return commentery;
    }
}
