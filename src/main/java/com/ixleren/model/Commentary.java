package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a recent match's commentary, {id: {title}}; the id is kept as commenteryID.
 */
public class Commentary {
    String commenteryID;
    @SerializedName("title")
    @Expose
    private String title;

    public String getTitle() {
        return title;
    }

    public void setCommenteryID(String commenteryID) {
        this.commenteryID = commenteryID;
    }
}
