/*
 * Two share links for a pk, cmb_link and web_link, as strings from JSON, each with a getter and
 * setter and null when the JSON omits it.
 */
package com.nd.ele.android.exp.data.model.pk;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PkShareLink {

    @JsonProperty(value = "cmb_link")
    private String cmbLink;                          //cmb链接
    @JsonProperty(value = "web_link")
    private String webLink;

    public String getCmbLink() {
        return cmbLink;
    }

    public void setCmbLink(String cmbLink) {
        this.cmbLink = cmbLink;
    }

    public String getWebLink() {
        return webLink;
    }

    public void setWebLink(String webLink) {
        this.webLink = webLink;
    }


}
