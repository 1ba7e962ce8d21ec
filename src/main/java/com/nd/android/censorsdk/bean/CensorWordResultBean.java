/*
 * Maps a censor check reply through Jackson: check_status and forbid_mode become strings, and
 * items becomes a list of CensorWordDetail objects, each with its own forbid type and word list.
 */
package com.nd.android.censorsdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Deprecated
 * CensorWordResultBean
 */
@Deprecated
public class CensorWordResultBean {

    /**
     * check_status
     * 模型检测结果
     */
    @JsonProperty("check_status")
    private String checkStatus;

    /**
     * forbid_mode
     * 禁止方式
     */
    @JsonProperty("forbid_mode")
    private String forbidMode;

    /**
     * items
     * 敏感词及禁止方式列表
     */
    @JsonProperty("items")
    private List<CensorWordDetail> items;

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getForbidMode() {
        return forbidMode;
    }

    /**
     * Null when the reply had no items key; the list is returned directly, so changes to it reach
     * this bean.
     */
    public List<CensorWordDetail> getItems() {
        return items;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setForbidMode(String forbidMode) {
        this.forbidMode = forbidMode;
    }

    public void setItems(List<CensorWordDetail> items) {
        this.items = items;
    }

}
