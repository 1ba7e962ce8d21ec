/*
 * Holds two share-menu lists read from JSON, appShare and cmpShare, each a list of ShareItem
 * entries; either list stays null when its key is missing from the input.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CustomShareItem {

    @JsonProperty("appShare")
    private List<ShareItem> appShare;

    @JsonProperty("cmpShare")
    private List<ShareItem> cmpShare;

    public List<ShareItem> getAppShare() {
        return appShare;
    }

    public void setAppShare(List<ShareItem> appShare) {
        this.appShare = appShare;
    }

    public List<ShareItem> getCmpShare() {
        return cmpShare;
    }

    public void setCmpShare(List<ShareItem> cmpShare) {
        this.cmpShare = cmpShare;
    }
}
