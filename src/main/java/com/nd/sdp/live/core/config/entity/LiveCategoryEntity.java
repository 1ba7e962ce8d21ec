/*
 * Describes one live-stream category bound from JSON, where level 0 (LEVEL_UNDEFINE) marks a
 * category without a defined level. Two getters depend on that level: getCatalog_id and getTag
 * hide the stored id and name for level 0 entries. getName and the other getters return the raw
 * values.
 */
package com.nd.sdp.live.core.config.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveCategoryEntity implements Serializable {

    /**
     * Level value that makes getCatalog_id answer -1 and getTag answer an empty string.
     */
    public static final long LEVEL_UNDEFINE = 0;

    @JsonProperty("catalog_id")
    private long catalog_id;

    @JsonProperty("object_id")
    private String object_id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("sort")
    private long sort;

    @JsonProperty("level")
    private long level;

    @JsonProperty("hide")
    private long hide;

    public LiveCategoryEntity() {
    }

    /**
     * Leaves level at 0, so an entity built here reports catalog id -1 and an empty tag, whatever
     * name it is given.
     */
    public LiveCategoryEntity(String object_id, String name) {
        this.object_id = object_id;
        this.name = name;
    }

    public LiveCategoryEntity(long catalog_id, String object_id, String name, long sort, long level, long hide) {
        this.catalog_id = catalog_id;
        this.object_id = object_id;
        this.name = name;
        this.sort = sort;
        this.level = level;
        this.hide = hide;
    }

    /**
     * Example: catalog_id 12 with level 0 returns -1, while the same entity with level 2 returns
     * 12.
     */
    public long getCatalog_id() {
        if (level == LEVEL_UNDEFINE) {
            return -1;
        }
        return catalog_id;
    }

    public void setCatalog_id(long catalog_id) {
        this.catalog_id = catalog_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike getName, this returns "" while level is 0.
     */
    public String getTag() {
        if (level == LEVEL_UNDEFINE) {
            return "";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSort() {
        return sort;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getHide() {
        return hide;
    }

    public void setHide(long hide) {
        this.hide = hide;
    }
}
