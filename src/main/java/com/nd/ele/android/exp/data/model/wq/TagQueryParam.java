/*
 * Tag filter of one type string plus a list of values, mapped to the JSON keys type and value;
 * TYPE_COMPONENT and TYPE_ONLINE_EXAM are the type strings defined here.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class TagQueryParam implements Serializable {
    public static final String TYPE_COMPONENT = "component";
    public static final String TYPE_ONLINE_EXAM = "online_exam";
    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private List<String> value;

    public TagQueryParam() {
    }

    public TagQueryParam(String type, List<String> value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters return this so calls chain, e.g. new
     * TagQueryParam().setType(TYPE_ONLINE_EXAM).setValue(ids).
     */
    public TagQueryParam setType(String type) {
        this.type = type;
        return this;
    }

    public List<String> getValue() {
        return value;
    }

    public TagQueryParam setValue(List<String> value) {
        this.value = value;
        return this;
    }
}
