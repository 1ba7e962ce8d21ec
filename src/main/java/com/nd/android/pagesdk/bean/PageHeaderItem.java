package com.nd.android.pagesdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Description: 页面头部的入口项（图标、名称、跳转地址）
 */
public class PageHeaderItem extends PageBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("id")
    private String mId;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("icon")
    private String mIcon;

    @JsonProperty("address")
    private String mAddress;

    @JsonProperty("type")
    private int mType;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        mType = type;
    }
}
