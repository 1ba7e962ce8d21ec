package com.nd.sdp.android.common.ui.picker.region;

import com.nd.sdp.android.common.ui.entity.BaseEntity;

import java.io.Serializable;

/**
 * 国家/地区：名称、简称（如 CN）、电话区号（如 +86）、索引字母
 */
public class RegionEntity implements BaseEntity, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 名称
     */
    private String mName;

    /**
     * 简称
     */
    private String mShortName;

    /**
     * 电话区号
     */
    private String mCode;

    /**
     * 索引字段
     */
    private String mIndexField;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getShortName() {
        return mShortName;
    }

    public void setShortName(String shortName) {
        mShortName = shortName;
    }

    public String getCode() {
        return mCode;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public String getIndexField() {
        return mIndexField;
    }

    public void setIndexField(String indexField) {
        mIndexField = indexField;
    }
}
