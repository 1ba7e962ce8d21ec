/*
 * Jackson-bound record for one content item in a channel result list, with title, URLs for web,
 * mobile, H5 and static pages, cover, catalog ids, tags, timing, audit and enabled flags, optional
 * commodity pricing and a free-form extra map. It has only getters, so values arrive through
 * deserialization of the annotated private fields.
 */
package com.nd.sdp.android.safetycompliance.sdk.contentlib.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ChannelResItem implements Serializable {
    /**
     * Fields typed Object receive whatever Jackson builds for the JSON value, such as a map, list,
     * string or number, so callers must check the type before casting.
     */
    @JsonProperty("channel_update_time")
    private Object channelUpdateTime;
    @JsonProperty("override_tenant")
    private Object overrideTenant;
    /**
     * Tags come as TagsItem objects, separate from custom_tags, which is left untyped.
     */
    @JsonProperty("tags")
    private List<TagsItem> tags;
    @JsonProperty("catalog_ids")
    private List<String> catalogIds;
    /**
     * Named isTop, so its getter is isIsTop rather than isTop.
     */
    @JsonProperty("is_top")
    private boolean isTop;
    /**
     * Free-form map of extra attributes; each value is whatever Jackson produced for that JSON
     * value.
     */
    @JsonProperty("extra")
    private Map<String, Object> extra;
    @JsonProperty("room_relation")
    private Object roomRelation;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("type")
    private String type;
    @JsonProperty("library_content_id")
    private String libraryContentId;
    /**
     * Primitive numeric and boolean fields default to 0 or false when the JSON omits them, so
     * absence cannot be told apart from a real zero or false.
     */
    @JsonProperty("audit_status")
    private int auditStatus;
    @JsonProperty("static_h5_url")
    private String staticH5Url;
    @JsonProperty("static_mobile_url")
    private String staticMobileUrl;
    @JsonProperty("library_id")
    private String libraryId;
    /**
     * create_user is read as a long, so ids above the int range fit.
     */
    @JsonProperty("create_user")
    private long createUser;
    @JsonProperty("time_status")
    private int timeStatus;
    @JsonProperty("mobile_url")
    private String mobileUrl;
    @JsonProperty("unit_id")
    private String unitId;
    @JsonProperty("custom_tags")
    private Object customTags;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("description")
    private Object description;
    @JsonProperty("affiliated_org_nodes")
    private Object affiliatedOrgNodes;
    @JsonProperty("resource_type")
    private String resourceType;
    @JsonProperty("cover")
    private String cover;
    @JsonProperty("user_count")
    private long userCount;
    @JsonProperty("cmp_url")
    private String cmpUrl;
    @JsonProperty("visible_config")
    private Object visibleConfig;
    @JsonProperty("h5_url")
    private String h5Url;
    @JsonProperty("enabled")
    private boolean enabled;
    @JsonProperty("title")
    private String title;
    @JsonProperty("resource_id")
    private String resourceId;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("end_time")
    private String endTime;
    /**
     * Stays null when the item has no commodity object in the JSON; check before reading prices.
     */
    @JsonProperty("commodity")
    private Commodity commodity;
    @JsonProperty("web_url")
    private String webUrl;
    @JsonProperty("static_web_url")
    private String staticWebUrl;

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
     * Declared to return Object although the field is a String, so callers receive it as Object
     * and must cast; getStartTime does the same.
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
