package com.nd.sdp.android.safetycompliance.sdk.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * One resource of a global search result, under the search service's snake_case JSON keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IResource4GlobalVoImpl implements IResource4GlobalVo, Serializable {

    @JsonProperty("resource_type")
    private String resourceType;

    @JsonProperty("title")
    private String title;

    @JsonProperty("description")
    private String description;

    @JsonProperty("cover_url")
    private String coverUrl;

    @JsonProperty("extra")
    private Map<String, Object> extra;

    @JsonProperty("mobile_url")
    private String mobileUrl;

    @JsonProperty("web_url")
    private String webUrl;

    @JsonProperty("unit_id")
    private String unitId;

    @JsonProperty("library_id")
    private String libraryId;

    @JsonProperty("user_count")
    private Integer userCount;

    @JsonProperty("library_name")
    private String libraryName;

    @Override
    public String getResourceType() {
        return resourceType;
    }

    @Override
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    @Override
    public Map<String, Object> getExtra() {
        return extra;
    }

    @Override
    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    @Override
    public String getMobileUrl() {
        return mobileUrl;
    }

    @Override
    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    @Override
    public String getWebUrl() {
        return webUrl;
    }

    @Override
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    @Override
    public String getUnitId() {
        return unitId;
    }

    @Override
    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String getLibraryId() {
        return libraryId;
    }

    @Override
    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    @Override
    public Integer getUserCount() {
        return userCount;
    }

    @Override
    public void setUserCount(Integer userCount) {
        this.userCount = userCount;
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }
}
