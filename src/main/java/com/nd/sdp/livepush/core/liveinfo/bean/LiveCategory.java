package com.nd.sdp.livepush.core.liveinfo.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 直播分类：level 不为 0 时需要等级。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveCategory implements Serializable {

    @JsonProperty("catalog_id")
    private long catalog_id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("level")
    private int level;

    @JsonProperty("openLevel")
    private boolean openLevel;

    public LiveCategory() {
    }

    public long getCatalog_id() {
        return catalog_id;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(boolean openLevel) {
        this.openLevel = openLevel;
    }
}
