/*
 * One resource entry from a paged resource search, read by Jackson into private fields and exposed
 * only through getters. Its type and resource_type values are separate strings with no check
 * between them, and enabled reads false when its key is absent.
 */
package com.nd.ele.android.exp.data.model.questionnaire;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 资源Vo
 */
public class ResourceVo {
    /**
     * unitId is the only identifier here; the entry carries no numeric id.
     */
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("type")
    private String type;
    @JsonProperty("resource_type")
    private String resourceType;
    @JsonProperty("title")
    private String title;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("enabled")
    private boolean enabled;

    /**
     * 单元Id
     * 
     * @return
     */
    public String getUnitId() {
        return unitId;
    }

    /**
     * 资源类型
     * 
     * @return
     */
    public String getType() {
        return type;
    }

    /**
     * 资源子类型
     * 
     * @return
     */
    public String getResourceType() {
        return resourceType;
    }

    /**
     * 标题
     * 
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 封面地址
     * 
     * @return
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * 是否启用
     * 
     * @return
     */
    public boolean isEnabled() {
        return enabled;
    }
}
