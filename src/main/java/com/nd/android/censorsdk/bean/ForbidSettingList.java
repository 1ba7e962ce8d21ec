/*
 * Wraps only the items list of ForbidSettingBean entries, read by Jackson from the same key that
 * ForbidDetailBean uses, without the version or expiry fields, and can be Java-serialized.
 */
package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Deprecated
 */
@Deprecated
public class ForbidSettingList implements Serializable {
    private static final long serialVersionUID = 5607111803420981053L;
    @JsonProperty("items")
    private List<ForbidSettingBean> forbidSettingBeanList;

    public List<ForbidSettingBean> getForbidSettingBeanList() {
        return forbidSettingBeanList;
    }

    public void setForbidSettingBeanList(List<ForbidSettingBean> forbidSettingBeanList) {
        this.forbidSettingBeanList = forbidSettingBeanList;
    }
}
