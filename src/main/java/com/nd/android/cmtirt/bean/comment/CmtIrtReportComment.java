package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 举报评论的结果
 */
public class CmtIrtReportComment extends CmtIrtBaseType {

    private static final long serialVersionUID = -2085375402960287433L;

    /**
     * 举报记录id
     */
    @JsonProperty("id")
    private String mId;

    /**
     * 被举报的评论id
     */
    @JsonProperty("comment_id")
    private String mCommentId;

    /**
     * 举报人id
     */
    @JsonProperty("uid")
    private long mUid;

    /**
     * 举报原因
     */
    @JsonProperty("reason")
    private String mReason;

    /**
     * 处理状态
     */
    @JsonProperty("status")
    private int mStatus;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getCommentId() {
        return mCommentId;
    }

    public void setCommentId(String commentId) {
        mCommentId = commentId;
    }

    public long getUid() {
        return mUid;
    }

    public void setUid(long uid) {
        mUid = uid;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }
}
