/*
 * Link data for a resource. Jackson maps cmp_link, location and web_link into three strings, and
 * the getters return them as stored, or null when the JSON omits a key.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Location {

    @JsonProperty("cmp_link")
    private String cmpLink;
    @JsonProperty("location")
    private String location;
    @JsonProperty("web_link")
    private String webLink;

    public String getCmpLink() {
        return cmpLink;
    }

    public void setCmpLink(String cmpLink) {
        this.cmpLink = cmpLink;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }
}
