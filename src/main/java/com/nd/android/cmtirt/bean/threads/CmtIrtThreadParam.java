/*
 * Carries the body for sending a thread, and Jackson writes each field under its snake_case key.
 * Many accessors repeat their field's @JsonProperty key, so Jackson merges the field, getter and
 * setter into one property. mSource starts as CmtIrtConstDefine.CMTIRT_CLIENT_TYPE, so it is
 * filled even when the caller never sets it. Unlike CmtIrtThreadInfo, it has an attach_id key and
 * no thread id, uid, floor, status or counters.
 */
package com.nd.android.cmtirt.bean.threads;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import com.nd.android.cmtirt.bean.geo.CmtIrtGeography;
import com.nd.android.cmtirt.common.CmtIrtConstDefine;

/**
 * 发送帖子参数
 */

public class CmtIrtThreadParam extends CmtIrtBaseType {
	private static final long serialVersionUID = 5607117804420986093L;

	@JsonProperty("forum_id")
	private String mForumId;

	@JsonProperty("scope_type")
	private String mScopeType;

	@JsonProperty("scope_id")
	private String mScopeId;

	@JsonProperty("post_id")
	private String mPostId;

	/**
	 * A primitive long, so it is always written as a number and is 0 when never set, where an
	 * unset string field is null.
	 */
	@JsonProperty("post_uid")
	private long mPostUid;

	@JsonProperty("article")
	private String mContent;

	@JsonProperty("content_category")
	private String mCategory;

	@JsonProperty("image_list")
	private String mImageList;

	@JsonProperty("attach_id")
	private String mAttachId;

	/**
	 * Because of this default, every new param object reports the source "Android" until setSource
	 * replaces it.
	 */
	@JsonProperty("source")//Android
	private String mSource = CmtIrtConstDefine.CMTIRT_CLIENT_TYPE;
	
	@JsonProperty("geo")
	private CmtIrtGeography mGeo;
	
	@JsonProperty("addition")
	private String mAddition;


	public String getForumId() {
		return mForumId;
	}

	public void setForumId(String forumId) {
		this.mForumId = forumId;
	}

	public long getPostUid() {
		return mPostUid;
	}

	public void setPostUid(long postUid) {
		this.mPostUid = postUid;
	}

	public String getScopeType() {
		return mScopeType;
	}

	public void setScopeType(String scopeType) {
		this.mScopeType = scopeType;
	}

	public String getScopeId() {
		return mScopeId;
	}

	public void setScopeId(String scopeId) {
		this.mScopeId = scopeId;
	}

	/**
	 * The getter and setter name the same key as the field. When renaming the key, keep all three
	 * in step so Jackson still sees one property.
	 */
	@JsonProperty("post_id")
	public String getPostId() {
		return mPostId;
	}

	@JsonProperty("post_id")
	public void setPostId(String postId) {
		this.mPostId = postId;
	}

	@JsonProperty("article")
	public String getContent() {
		return mContent;
	}

	@JsonProperty("article")
	public void setContent(String str) {
		this.mContent = str;
	}


	@JsonProperty("image_list")
	public String getImageList() {
		return mImageList;
	}

	@JsonProperty("image_list")
	public void setImageList(String array) {
		this.mImageList = array;
	}

	@JsonProperty("attach_id")
	public String getAttachId() {
		return mAttachId;
	}

	@JsonProperty("attach_id")
	public void setAttachId(String attachId) {
		this.mAttachId = attachId;
	}

	@JsonProperty("content_category")
	public String getCategory() {
		return mCategory;
	}

	@JsonProperty("content_category")
	public void setCategory(String str) {
		this.mCategory = str;
	}

	@JsonProperty("source")
	public String getSource() {
		return mSource;
	}

	@JsonProperty("source")
	public void setSource(String source) {
		this.mSource = source;
	}
	
	@JsonProperty("geo")
	public CmtIrtGeography getGeo() {
		return mGeo;
	}

	@JsonProperty("geo")
	public void setGeo(CmtIrtGeography geo) {
		this.mGeo = geo;
	}

	@JsonProperty("addition")
	public String getAddition() {
		return mAddition;
	}

	@JsonProperty("addition")
	public void setAddition(String addition) {
		this.mAddition = addition;
	}

}
