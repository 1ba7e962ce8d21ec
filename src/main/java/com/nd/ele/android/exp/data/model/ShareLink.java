/*
 * Carries two share links read from JSON under cmp_link and web_link, exposed through getters
 * only.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ShareLink implements Serializable {
    @JsonProperty("cmp_link")
    private String cmpLink;
    @JsonProperty("web_link")
    private String webLink;

    public String getCmpLink() {
        return cmpLink;
    }

    public String getWebLink() {
        return webLink;
    }
}
