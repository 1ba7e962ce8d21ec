/*
 * Wraps a single id string mapped from the JSON key id, with a getter and no setter.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户主观分异步批改对象
 */
public class UserPaperManualMark {

    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
