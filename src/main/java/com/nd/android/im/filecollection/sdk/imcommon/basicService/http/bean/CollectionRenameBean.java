/*
 * Holds a single "name" value for rename calls. Unknown keys are skipped when it is read from
 * JSON.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionRenameBean implements Serializable {
    @JsonProperty(value = "name")
    private String mName = "";

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
