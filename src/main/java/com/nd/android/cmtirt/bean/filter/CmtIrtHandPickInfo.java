package com.nd.android.cmtirt.bean.filter;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 精选帖子
 */
public class CmtIrtHandPickInfo extends CmtIrtBaseType {

    private static final long serialVersionUID = 5607117804420986093L;

    /**
     * 对象id
     */
    @JsonProperty("object_id")
    private String mObjectId;

    /**
     * 精选时间
     */
    @JsonProperty("handpick_time")
    private long mHandpickTime;

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public long getHandpickTime() {
        return mHandpickTime;
    }

    public void setHandpickTime(long handpickTime) {
        mHandpickTime = handpickTime;
    }
}
