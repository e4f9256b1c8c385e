package com.ixleren.model.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A banner offer; its data holds the image, the link and whether it is active.
 */
public class OfferBanner {
    @SerializedName("data")
    @Expose
    private OfferData data;

    public OfferData getData() {
        return data;
    }
}
