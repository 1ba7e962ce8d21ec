/*
 * JSON payload of a keyword sync: a type that is TYPE_FULL or TYPE_PATCH, plus the items, each
 * deserialized as a Keyword; unknown fields are ignored.
 */
package com.nd.module_im.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class KeywordSync {
    public static final int TYPE_FULL = 0;
    public static final int TYPE_PATCH = 1;

    @JsonProperty("type")
    public int type;
    @JsonProperty("items")
    @JsonDeserialize(contentAs = Keyword.class)
    public List<Keyword> keywords;
}
