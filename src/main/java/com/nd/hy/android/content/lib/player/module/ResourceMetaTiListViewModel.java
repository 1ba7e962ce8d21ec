package com.nd.hy.android.content.lib.player.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 内容库资源的元数据: 各语言标题, 资源类型, 自定义属性(缩略图/格式/大小/预览), 存储项, 上传者与更新时间
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceMetaTiListViewModel implements Serializable {

    @JsonProperty("language")
    private String language;

    @JsonProperty("global_title")
    private Map<String, String> globalTitle;

    @JsonProperty("resource_type_code")
    private String resourceTypeCode;

    @JsonProperty("custom_properties")
    private Map<String, Object> customProperties;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("ti_items")
    private List<TiItemsItem> tiItems;

    @JsonProperty("creator")
    private String creator;

    public String getLanguage() {
        return language;
    }

    public Map<String, String> getGlobalTitle() {
        return globalTitle;
    }

    public String getResourceTypeCode() {
        return resourceTypeCode;
    }

    public Map<String, Object> getCustomProperties() {
        return customProperties;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public List<TiItemsItem> getTiItems() {
        return tiItems;
    }

    public String getCreator() {
        return creator;
    }
}
