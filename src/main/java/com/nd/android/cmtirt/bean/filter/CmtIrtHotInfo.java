package com.nd.android.cmtirt.bean.filter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 热门帖子
 */
public class CmtIrtHotInfo extends CmtIrtBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * 对象id
     */
    @JsonProperty("object_id")
    private String mObjectId;

    /**
     * 热度
     */
    @JsonProperty("hot_value")
    private long mHotValue;

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public long getHotValue() {
        return mHotValue;
    }

    public void setHotValue(long hotValue) {
        mHotValue = hotValue;
    }
}
