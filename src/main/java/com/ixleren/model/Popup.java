/*
 * Gson target for a popup: display_msg, url and message each take the JSON key of the same name as
 * a string, and each is left null when its key is absent.
 */
package com.ixleren.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * LiveLine/data/popup: a message with a link, shown when display_msg is "yes".
 */
public class Popup {
    @SerializedName("display_msg")
    @Expose
    private String display_msg;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("message")
    @Expose
    private String message;

    public String getDisplay_msg() {
        return display_msg;
    }

    public String getUrl() {
        return url;
    }

    public String getMessage() {
        return message;
    }
}
