package com.nd.social.rbacsdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 用户的资源列表: 各服务租户下的资源, 以及版本号和过期时间
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceList implements Serializable {
    private static final long serialVersionUID = 4526810311243652177L;

    @JsonProperty("version")
    private long mVersion;

    /**
     * 过期时间, 之后需要重新获取
     */
    @JsonProperty("date")
    private Date mDate;

    @JsonProperty("items")
    private List<ResourceListItem> mItems;

    public long getVersion() {
        return mVersion;
    }

    public Date getDate() {
        return mDate;
    }

    public List<ResourceListItem> getItems() {
        return mItems;
    }

    public void setItems(List<ResourceListItem> items) {
        this.mItems = items;
    }
}
