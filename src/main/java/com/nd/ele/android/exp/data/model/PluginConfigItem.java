/*
 * One entry in a plugin's config list: a type code, a notice string and a PluginConfigItemConfig
 * holding the value. Jackson fills it from JSON, and the setters let code build or adjust an item
 * afterwards.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PluginConfigItem implements Serializable {
    @JsonProperty("type")
    private int type;
    @JsonProperty("notice")
    private String notice;
    @JsonProperty("config")
    private PluginConfigItemConfig config;

    public int getType() {
        return type;
    }

    public String getNotice() {
        return notice;
    }

    public PluginConfigItemConfig getConfig() {
        return config;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setConfig(PluginConfigItemConfig config) {
        this.config = config;
    }

}
