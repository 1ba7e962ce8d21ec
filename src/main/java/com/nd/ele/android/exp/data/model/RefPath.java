/*
 * Mutable holder for a single ref_path string, with a getter and a setter.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RefPath {
    @JsonProperty("ref_path")
    private String refPath;

    public String getRefPath() {
        return refPath;
    }

    public void setRefPath(String refPath) {
        this.refPath = refPath;
    }
}
