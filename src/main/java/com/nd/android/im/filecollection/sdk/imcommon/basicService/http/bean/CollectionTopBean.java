/*
 * Holds the pin state under the "is_top" key, stored as an int rather than a boolean.
 */
package com.nd.android.im.filecollection.sdk.imcommon.basicService.http.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionTopBean implements Serializable {
    @JsonProperty(value = "is_top")
    private int mTop = 0;

    @JsonIgnore
    public int getTop() {
        return mTop;
    }

    /**
     * The parameter is named mPeek, but its value is stored in mTop.
     */
    @JsonIgnore
    public void setTop(int mPeek) {
        this.mTop = mPeek;
    }
}
