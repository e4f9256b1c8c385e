package com.ixleren.model.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A text offer; its data holds the text, the link and whether it is active.
 */
public class OfferText {
    @SerializedName("data")
    @Expose
    private OfferData data;

    public OfferData getData() {
        return data;
    }
}
