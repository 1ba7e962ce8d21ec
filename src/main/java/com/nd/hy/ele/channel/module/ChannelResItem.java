/*
 * Holds one channel resource entry parsed from JSON, with each field bound to a snake_case key
 * through @JsonProperty. The class has no setters, so values reach the fields only when Jackson
 * writes the annotated private fields directly or when Java deserialization restores them, and
 * callers read them through the getters. These entries are the element type of the items list that
 * ChannelResItemListVo_Table and its adapter keep in one TEXT column.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Because it is Serializable, Java serialization of an instance succeeds only when every non-null
 * field value is itself serializable, including the Map, List, TagsItem, Commodity and Object
 * fields.
 */
public class ChannelResItem implements Serializable {

    @JsonProperty("cmp_url")
    private String cmpUrl;
    @JsonProperty("static_h5_url")
    private String staticH5Url;
    @JsonProperty("extra")
    private Map<String, Object> extra;
    @JsonProperty("end_time")
    private String endTime;
    @JsonProperty("library_content_id")
    private String libraryContentId;
    @JsonProperty("web_url")
    private String webUrl;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("time_status")
    private int timeStatus;
    @JsonProperty("is_top")
    private boolean isTop;
    @JsonProperty("override_tenant")
    private Object overrideTenant;
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("h5_url")
    private String h5Url;
    @JsonProperty("audit_status")
    private int auditStatus;
    @JsonProperty("mobile_url")
    private String mobileUrl;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("user_count")
    private long userCount;
    @JsonProperty("type")
    private String type;
    @JsonProperty("custom_tags")
    private Object customTags;
    @JsonProperty("description")
    private Object description;
    @JsonProperty("library_id")
    private String libraryId;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("catalog_ids")
    private List<String> catalogIds;
    @JsonProperty("affiliated_org_nodes")
    private Object affiliatedOrgNodes;
    @JsonProperty("title")
    private String title;
    @JsonProperty("channel_update_time")
    private Object channelUpdateTime;
    @JsonProperty("static_mobile_url")
    private String staticMobileUrl;
    @JsonProperty("resource_type")
    private String resourceType;
    @JsonProperty("tags")
    private List<TagsItem> tags;
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("static_web_url")
    private String staticWebUrl;
    @JsonProperty("resource_id")
    private String resourceId;
    @JsonProperty("room_relation")
    private Object roomRelation;
    @JsonProperty("visible_config")
    private Object visibleConfig;
    @JsonProperty("commodity")
    private Commodity commodity;

    public Commodity getCommodity() {
        return commodity;
    }

    public String getStaticH5Url() {
        return staticH5Url;
    }

    public Object getRoomRelation() {
        return roomRelation;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public Object getDescription() {
        return description;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getCover() {
        return cover;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public String getCmpUrl() {
        return cmpUrl;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public int getTimeStatus() {
        return timeStatus;
    }

    public String getUnitId() {
        return unitId;
    }

    public Object getAffiliatedOrgNodes() {
        return affiliatedOrgNodes;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getOverrideTenant() {
        return overrideTenant;
    }

    public String getLibraryContentId() {
        return libraryContentId;
    }

    public String getResourceType() {
        return resourceType;
    }

    /**
     * Returns the String field widened to Object, so callers receive a String or null and must
     * cast it to use it as text; getStartTime behaves the same way.
     */
    public Object getEndTime() {
        return endTime;
    }

    public Object getCustomTags() {
        return customTags;
    }

    public boolean isIsTop() {
        return isTop;
    }

    public List<String> getCatalogIds() {
        return catalogIds;
    }

    public List<TagsItem> getTags() {
        return tags;
    }

    public String getStaticMobileUrl() {
        return staticMobileUrl;
    }

    public Object getStartTime() {
        return startTime;
    }

    public String getH5Url() {
        return h5Url;
    }

    public long getUserCount() {
        return userCount;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public Object getChannelUpdateTime() {
        return channelUpdateTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public Object getVisibleConfig() {
        return visibleConfig;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getStaticWebUrl() {
        return staticWebUrl;
    }
}
