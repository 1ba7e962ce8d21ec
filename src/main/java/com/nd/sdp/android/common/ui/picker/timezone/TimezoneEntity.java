package com.nd.sdp.android.common.ui.picker.timezone;

import com.nd.sdp.android.common.ui.entity.BaseEntity;

import java.io.Serializable;

/**
 * 时区：城市、国家、时区名、索引字母
 */
public class TimezoneEntity implements BaseEntity, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 城市
     */
    private String mCity;

    /**
     * 国家
     */
    private String mCountry;

    /**
     * 时区
     */
    private String mZone;

    /**
     * 索引字段
     */
    private String mIndexField;

    public String getCity() {
        return mCity;
    }

    public void setCity(String city) {
        mCity = city;
    }

    public String getCountry() {
        return mCountry;
    }

    public void setCountry(String country) {
        mCountry = country;
    }

    public String getZone() {
        return mZone;
    }

    public void setZone(String zone) {
        mZone = zone;
    }

    public String getIndexField() {
        return mIndexField;
    }

    public void setIndexField(String indexField) {
        mIndexField = indexField;
    }
}
