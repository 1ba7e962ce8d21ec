package com.nd.im.friend.sdk.friendGroup.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 拉取分组信息返回结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagSynResult {
    /**
     * end 拉取分组信息end seq
     */
    @JsonProperty("e")
    public int end;

    /**
     * Group Sync list
     */
    @JsonProperty("items")
    @JsonDeserialize(contentAs = TagSyn.class)
    public List<TagSyn> tagSyns;
}
