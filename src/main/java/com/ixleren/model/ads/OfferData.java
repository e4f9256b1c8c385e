package com.ixleren.model.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "data" of an offer: a banner has an image, a text offer a text; both have a link. An offer
 * without "isActive" counts as inactive.
 */
public class OfferData {
    @SerializedName("isActive")
    @Expose
    private boolean isActive;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("link")
    @Expose
    private String link;

    public boolean getIsActive() {
        return isActive;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getLink() {
        return link;
    }
}
