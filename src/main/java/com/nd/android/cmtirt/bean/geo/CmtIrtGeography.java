package com.nd.android.cmtirt.bean.geo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 地理位置信息，随评论、帖子和互动一起序列化保存
 */
public class CmtIrtGeography extends CmtIrtBaseType {

    private static final long serialVersionUID = -3416356453546183734L;

    /**
     * 经度
     */
    @JsonProperty("longtitude")
    private String mLongtitude;

    /**
     * 纬度
     */
    @JsonProperty("latitude")
    private String mLatitude;

    /**
     * 城市
     */
    @JsonProperty("city")
    private String mCity;

    /**
     * 详细地址
     */
    @JsonProperty("address")
    private String mAddress;

    public String getLongtitude() {
        return mLongtitude;
    }

    public void setLongtitude(String longtitude) {
        mLongtitude = longtitude;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String latitude) {
        mLatitude = latitude;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }
}
