package com.nd.android.cmtirt.dao.comment.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBizType;

/**
 * 举报评论的请求体
 */
public class CmtIrtPostReportComment extends CmtIrtBizType {

    private static final long serialVersionUID = 2779311096124578411L;

    /**
     * 被举报的评论id
     */
    @JsonProperty("comment_id")
    private String mCommentId;

    /**
     * 举报原因
     */
    @JsonProperty("reason")
    private String mReason;

    /**
     * 补充说明
     */
    @JsonProperty("content")
    private String mContent;

    /**
     * 客户端类型
     */
    @JsonProperty("client_type")
    private String mClientType = "Android";

    public String getCommentId() {
        return mCommentId;
    }

    public void setCommentId(String commentId) {
        mCommentId = commentId;
    }

    public String getReason() {
        return mReason;
    }

    public void setReason(String reason) {
        mReason = reason;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public String getClientType() {
        return mClientType;
    }

    public void setClientType(String clientType) {
        mClientType = clientType;
    }
}
