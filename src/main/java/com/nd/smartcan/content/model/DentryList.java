package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 目录项列表（列目录、搜索、批量获取的回包）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DentryList {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = Dentry.class)
    private List<Dentry> mDentries;

    public List<Dentry> getDentries() {
        return mDentries;
    }
}
