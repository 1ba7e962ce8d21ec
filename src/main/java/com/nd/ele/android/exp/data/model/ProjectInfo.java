package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Read-only model whose domain value is filled from JSON.
 */
public class ProjectInfo {

    @JsonProperty("domain")
    private String domain;

    public String getDomain() {
        return domain;
    }

}
