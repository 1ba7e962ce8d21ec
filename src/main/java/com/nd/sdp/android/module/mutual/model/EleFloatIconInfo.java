package com.nd.sdp.android.module.mutual.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 学习首页悬浮图标：显示方式（1 显示）、图标地址和点击打开的页面
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleFloatIconInfo implements Serializable {

    @JsonProperty("show_type")
    private int showType;

    @JsonProperty("icon_url")
    private String iconUrl;

    @JsonProperty("cmp_url")
    private String cmpUrl;

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCmpUrl() {
        return cmpUrl;
    }

    public void setCmpUrl(String cmpUrl) {
        this.cmpUrl = cmpUrl;
    }
}
