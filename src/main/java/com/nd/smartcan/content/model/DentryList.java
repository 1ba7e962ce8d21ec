package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 目录项列表（列表、搜索、批量获取接口的返回）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DentryList {

    @JsonProperty("items")
    private List<Dentry> mDentries;

    public List<Dentry> getDentries() {
        return mDentries;
    }

    public void setDentries(List<Dentry> dentries) {
        mDentries = dentries;
    }
}
