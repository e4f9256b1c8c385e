/*
 * A Gson model for two lists read from "offerText" and "offerBanners".
 */
package com.ixleren.model.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ads {
    @SerializedName("offerText")
    @Expose
    private List<OfferText> offerText = null;
    @SerializedName("offerBanners")
    @Expose
    private List<OfferBanner> offerBanners = null;

    public List<OfferText> getOfferText() {
        return offerText;
    }

    public void setOfferText(List<OfferText> offerText) {
        this.offerText = offerText;
    }

    public List<OfferBanner> getOfferBanners() {
        return offerBanners;
    }

    public void setOfferBanners(List<OfferBanner> offerBanners) {
        this.offerBanners = offerBanners;
    }
}
