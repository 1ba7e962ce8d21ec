package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 板块里的一条数据（课程、资源、频道入口、链接等，data_type 区分）；cMobileUrl、cTagName 由卡片模板转换后填入
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SectionDataList implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("data_type")
    private long dataType;

    @JsonProperty("resource_id")
    private String resourceId;

    @JsonProperty("resource_type")
    private String resourceType;

    @JsonProperty("channel_id")
    private String channelId;

    @JsonProperty("library_id")
    private String libraryId;

    @JsonProperty("catalog_id")
    private String catalogId;

    @JsonProperty("tag_id")
    private String tagId;

    @JsonProperty("tag_name")
    private String tagName;

    @JsonProperty("order_type")
    private String orderType;

    @JsonProperty("mobile_url")
    private String mobileUrl;

    @JsonProperty("mobile_picture_url")
    private String mobilePictureUrl;

    @JsonProperty("extra")
    private Extra extra;

    @JsonProperty("c_mobile_url")
    private String cMobileUrl;

    @JsonProperty("c_tag_name")
    private String cTagName;

    @JsonProperty("banner")
    private boolean banner;

    @JsonProperty("more")
    private boolean more;

    @JsonProperty("src_more_picture")
    private int srcMorePicture;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDataType() {
        return dataType;
    }

    public void setDataType(long dataType) {
        this.dataType = dataType;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getLibraryId() {
        return libraryId;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }

    public void setMobileUrl(String mobileUrl) {
        this.mobileUrl = mobileUrl;
    }

    public String getMobilePictureUrl() {
        return mobilePictureUrl;
    }

    public void setMobilePictureUrl(String mobilePictureUrl) {
        this.mobilePictureUrl = mobilePictureUrl;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public String getcMobileUrl() {
        return cMobileUrl;
    }

    public void setcMobileUrl(String cMobileUrl) {
        this.cMobileUrl = cMobileUrl;
    }

    public String getcTagName() {
        return cTagName;
    }

    public void setcTagName(String cTagName) {
        this.cTagName = cTagName;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }

    public int getSrcMorePicture() {
        return srcMorePicture;
    }

    public void setSrcMorePicture(int srcMorePicture) {
        this.srcMorePicture = srcMorePicture;
    }
}
