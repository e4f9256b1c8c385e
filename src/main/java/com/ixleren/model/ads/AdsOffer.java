package com.ixleren.model.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The offers server's answer: {"ads": {"offerText": [...], "offerBanners": [...]}}.
 */
public class AdsOffer {
    @SerializedName("ads")
    @Expose
    private Ads ads;

    public Ads getAds() {
        return ads;
    }
}
