package com.nd.android.cmtirt.dao.comment.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBizType;
import com.nd.android.cmtirt.bean.geo.CmtIrtGeography;

/**
 * 发表评论的请求体；业务类型与对象信息在 CmtIrtBizType 中
 */
public class CmtIrtPostComment extends CmtIrtBizType {

    private static final long serialVersionUID = -4426322380393917392L;

    /**
     * 圈子ID
     */
    @JsonProperty("forum_id")
    private String mForumId;

    /**
     * 圈子类别ID
     */
    @JsonProperty("forum_category")
    private String mForumCategory;

    /**
     * 评论内容
     */
    @JsonProperty("content")
    private String mContent;

    /**
     * 客户端类型
     */
    @JsonProperty("client_type")
    private String mClientType = "Android";

    /**
     * 地理位置
     */
    @JsonProperty("geo")
    private CmtIrtGeography mGeo;

    /**
     * 扩展字段
     */
    @JsonProperty("addition")
    private String mAddition;

    /**
     * 范围id
     */
    @JsonProperty("scope_id")
    private String mScopeId;

    /**
     * 范围类型
     */
    @JsonProperty("scope_type")
    private String mScopeType;

    public String getForumId() {
        return mForumId;
    }

    public void setForumId(String forumId) {
        mForumId = forumId;
    }

    public String getForumCategory() {
        return mForumCategory;
    }

    public void setForumCategory(String forumCategory) {
        mForumCategory = forumCategory;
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

    public CmtIrtGeography getGeo() {
        return mGeo;
    }

    public void setGeo(CmtIrtGeography geo) {
        mGeo = geo;
    }

    public String getAddition() {
        return mAddition;
    }

    public void setAddition(String addition) {
        mAddition = addition;
    }

    public String getScopeId() {
        return mScopeId;
    }

    public void setScopeId(String scopeId) {
        mScopeId = scopeId;
    }

    public String getScopeType() {
        return mScopeType;
    }

    public void setScopeType(String scopeType) {
        mScopeType = scopeType;
    }
}
