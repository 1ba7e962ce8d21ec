package com.nd.android.cmtirt.bean.interaction;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 查询当前用户是否评论过的对象信息
 */
public class CmtIrtCommentedInfo extends CmtIrtBaseType {

    private static final long serialVersionUID = 8209113938460530451L;

    /**
     * 对象类型
     */
    @JsonProperty("object_type")
    private String mObjectType;

    /**
     * 对象id
     */
    @JsonProperty("object_id")
    private String mObjectId;

    /**
     * 是否评论过
     */
    @JsonProperty("is_commented")
    private boolean mCommented;

    public String getObjectType() {
        return mObjectType;
    }

    public void setObjectType(String objectType) {
        mObjectType = objectType;
    }

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public boolean isCommented() {
        return mCommented;
    }

    public void setCommented(boolean commented) {
        mCommented = commented;
    }
}
