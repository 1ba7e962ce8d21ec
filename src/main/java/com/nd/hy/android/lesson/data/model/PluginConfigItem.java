/*
 * One entry of a plugin configuration, bound by Jackson from the JSON keys type, notice and
 * config. The plugin kind is an integer code, the notice is text shown to the user, and the nested
 * PluginConfigItemConfig carries that plugin's settings.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <strong> plugin </strong> 字段下的 **item**
 */
public class PluginConfigItem implements Serializable {

    /* 插件类型 */
    @JsonProperty("type")
    private int type;

    /* 提示 */
    @JsonProperty("notice")
    private String notice;

    /* 配置 */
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

    public void setType(final int type) {
        this.type = type;
    }

    public void setNotice(final String notice) {
        this.notice = notice;
    }

    public void setConfig(final PluginConfigItemConfig config) {
        this.config = config;
    }
}
