package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 评论开关设置结果
 */
public class CommentSwitch extends CmtIrtBaseType {

    private static final long serialVersionUID = 4270811693452331082L;

    /**
     * 对象id
     */
    @JsonProperty("object_id")
    private String mObjectId;

    /**
     * 父对象id
     */
    @JsonProperty("parent_object_id")
    private String mParentObjectId;

    /**
     * 命名空间bizType
     */
    @JsonProperty("biz_type")
    private String mBizType;

    /**
     * 评论开关
     */
    @JsonProperty("comment_switch_flag")
    private boolean mCommentSwitchFlag;

    public String getObjectId() {
        return mObjectId;
    }

    public void setObjectId(String objectId) {
        mObjectId = objectId;
    }

    public String getParentObjectId() {
        return mParentObjectId;
    }

    public void setParentObjectId(String parentObjectId) {
        mParentObjectId = parentObjectId;
    }

    public String getBizType() {
        return mBizType;
    }

    public void setBizType(String bizType) {
        mBizType = bizType;
    }

    public boolean isCommentSwitchFlag() {
        return mCommentSwitchFlag;
    }

    public void setCommentSwitchFlag(boolean commentSwitchFlag) {
        mCommentSwitchFlag = commentSwitchFlag;
    }
}
