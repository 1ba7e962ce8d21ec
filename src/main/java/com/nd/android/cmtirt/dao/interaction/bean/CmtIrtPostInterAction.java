/*
 * Builds the JSON body for posting an interaction. Jackson binds each field to a snake_case key
 * through the field's annotation. Besides scope and forum data, the body can carry a referenced
 * object id, a level, a nested comment, a count and a nested Reward. client_type, irt_type and
 * addition have setters only, so callers can fill them but cannot read them back from this object.
 */
package com.nd.android.cmtirt.dao.interaction.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBizType;
import com.nd.android.cmtirt.bean.comment.CmtIrtComment;

public class CmtIrtPostInterAction extends CmtIrtBizType {

    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty(value = "scope_type")
    private String mScopeType;

    @JsonProperty(value = "scope_id")
    private String mScopeId;

    @JsonProperty(value = "client_type")
    private String mClientType = "Android";

    @JsonProperty(value = "forum_category")
    private String mForumCategory;

    @JsonProperty(value = "irt_type")
    private String mIrtType;

    @JsonProperty(value = "addition")
    private String mAddition;

    @JsonProperty(value = "obj_ref_id")
    private String objRefId;

    /**
     * Primitive, so it holds 0 rather than being absent when setLevel is never called.
     */
    @JsonProperty(value = "level")
    private int level;

    /**
     * Nested comment object; it stays null unless setComment is called.
     */
    @JsonProperty(value = "comment")
    private CmtIrtComment comment;

    /**
     * Starts at 1 rather than 0; setIrtNum overrides it.
     */
    @JsonProperty(value = "irt_num")
    private int irtNum = 1;

    /**
     * Nested object with its own snake_case keys; it stays null unless setReward is called.
     */
    @JsonProperty(value = "reward")
    private Reward mReward;

    @JsonProperty(value = "forum_category")
    public String getForumCategory() {
        return mForumCategory;
    }

    @JsonProperty(value = "forum_category")
    public void setForumCategory(final String forumCategory) {
        this.mForumCategory = forumCategory;
    }

    @JsonProperty(value = "client_type")
    public void setClientType(final String clientType) {
        this.mClientType = clientType;
    }

    @JsonProperty(value = "irt_type")
    public void setIrtType(final String irtType) {
        this.mIrtType = irtType;
    }

    @JsonProperty(value = "addition")
    public void setAddition(final String addition) {
        this.mAddition = addition;
    }

    @JsonProperty(value = "scope_type")
    public String getScopeType() {
        return mScopeType;
    }

    @JsonProperty(value = "scope_type")
    public void setScopeType(final String scopeType) {
        this.mScopeType = scopeType;
    }

    @JsonProperty(value = "scope_id")
    public String getScopeId() {
        return mScopeId;
    }

    @JsonProperty(value = "scope_id")
    public void setScopeId(final String scopeId) {
        this.mScopeId = scopeId;
    }

    /**
     * These accessors carry no annotation of their own; the field annotations supply the keys
     * level, obj_ref_id, comment and irt_num.
     */
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getObjRefId() {
        return objRefId;
    }

    public void setObjRefId(String objRefId) {
        this.objRefId = objRefId;
    }

    public CmtIrtComment getComment() {
        return comment;
    }

    public void setComment(CmtIrtComment comment) {
        this.comment = comment;
    }

    public int getIrtNum() {
        return irtNum;
    }

    public void setIrtNum(int irtNum) {
        this.irtNum = irtNum;
    }

    public Reward getReward() {
        return mReward;
    }

    public void setReward(Reward reward) {
        mReward = reward;
    }
}
