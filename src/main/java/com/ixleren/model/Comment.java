package com.ixleren.model;

/**
 * One entry of LiveLine/comments: {id: {title, descrption}}; the id is kept as commentID.
 */
public class Comment {
    String commentID;
    String title;
    String descrption;

    public void setCommentID(String commentID) {
        this.commentID = commentID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescrption() {
        return descrption;
    }

    public void setDescrption(String descrption) {
        this.descrption = descrption;
    }
}
