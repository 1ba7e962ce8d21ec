/*
 * Holds one thread record, and the same object serves both as a Jackson JSON model and as an
 * ORMLite table row. Most fields carry a matching column name and JSON key. The content text uses
 * the key and column "article". mGeo travels only in JSON. isLocal, isPraised and commentCount
 * exist only as columns, with no @JsonProperty key. The accessors are plain reads and writes with
 * no checks.
 */
package com.nd.android.cmtirt.bean.threads;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DatabaseField;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;
import com.nd.android.cmtirt.bean.geo.CmtIrtGeography;

import java.util.Date;

/**
 * 单条帖子信息
 */

public class CmtIrtThreadInfo extends CmtIrtBaseType {
	/**
	 * The same serialization id literal is declared in CmtIrtThreadList and CmtIrtThreadParam.
	 */
	private static final long serialVersionUID = 5607117804420986093L;

	/**
	 * The numeric mThreadId and the string mId are separate keys ("thread_id" and "id"), and
	 * nothing here ties one to the other.
	 */
	@DatabaseField(columnName = "thread_id")
	@JsonProperty("thread_id")
	private long mThreadId;

	@DatabaseField(columnName = "id")
	@JsonProperty("id")
	private String mId;

	@DatabaseField(columnName = "forum_id")
	@JsonProperty("forum_id")
	private String mForumId;

	@DatabaseField(columnName = "uid")
	@JsonProperty("uid")
	private long mUid;

	@DatabaseField(columnName = "post_id")
	@JsonProperty("post_id")
	private String mPostId;

	@DatabaseField(columnName = "post_uid")
	@JsonProperty("post_uid")
	private long mPostUid;

	@DatabaseField(columnName = "floor")
	@JsonProperty("floor")
	private int mFloor;

	/**
	 * There is no date format annotation, so Jackson and ORMLite each convert this Date according
	 * to their own configuration.
	 */
	@DatabaseField(columnName = "created_at")
	@JsonProperty("created_at")
	private Date mCreatedAt;

	@DatabaseField(columnName = "article")
	@JsonProperty("article")
	private String mContent;

	/**
	 * Stored as a free string with no check. CmtIrtConstDefine.ContentCategory declares the
	 * strings TEXT, AUDIO and VIDEO.
	 */
	@DatabaseField(columnName = "content_category")
	@JsonProperty("content_category")
	private String mCategory;

	@DatabaseField(columnName = "praise_num")
	@JsonProperty("praise_num")
	private int mPraiseNum;

	/**
	 * Kept as a single string in one column and is never split into a list here.
	 */
	@DatabaseField(columnName = "image_list")
	@JsonProperty("image_list")
	private String mImageList;

	@DatabaseField(columnName = "source")
	@JsonProperty("source")
	private String mSource;

	@JsonProperty("geo")
	private CmtIrtGeography mGeo;

	@DatabaseField(columnName = "addition")
	@JsonProperty("addition")
	private String mAddition;

	@DatabaseField(columnName = "scope_type")
	@JsonProperty("scope_type")
	private String mScopeType;

	@DatabaseField(columnName = "scope_id")
	@JsonProperty("scope_id")
	private String mScopeId;

	/**
	 * Stored as a raw int with no range check. CmtIrtConstDefine.StatusType declares the codes 0,
	 * 1 and 2.
	 */
	@DatabaseField(columnName = "status")
	@JsonProperty("status")
	private int mStatus;

	/**
	 * Has no JSON key of its own, so it defaults to false on new objects unless set through
	 * setLocal.
	 */
	@DatabaseField(columnName = "isLocal")
	private boolean isLocal;

	/**
	 * The initial values false and 0 apply to every new instance and stay in place when no setter
	 * is called.
	 */
	@DatabaseField(columnName = "isPraised")
	private boolean isPraised = false;

	@DatabaseField(columnName = "commentCount")
	private int commentCount = 0;

	public String getForumId() {
		return mForumId;
	}

	public void setForumId(String forumId) {
		this.mForumId = forumId;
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

	public int getPraiseNum() {
		return mPraiseNum;
	}

	public void setPraiseNum(int mPraiseNum) {
		this.mPraiseNum = mPraiseNum;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		this.mId = id;
	}

	public long getThreadId() {
		return mThreadId;
	}

	public void setThreadId(long threadId) {
		this.mThreadId = threadId;
	}

	public long getUid() {
		return mUid;
	}

	public void setUid(long uid) {
		this.mUid = uid;
	}

	public String getPostId() {
		return mPostId;
	}

	public void setPostId(String postId) {
		this.mPostId = postId;
	}

	public long getPostUid() {
		return mPostUid;
	}

	public void setPostUid(long postUid) {
		this.mPostUid = postUid;
	}

	public int getFloor() {
		return mFloor;
	}

	public void setFloor(int floor) {
		this.mFloor = floor;
	}

	public Date getCreatedAt() {
		return mCreatedAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.mCreatedAt = createdAt;
	}


	public String getContent() {
		return mContent;
	}

	public void setContent(String str) {
		this.mContent = str;
	}


	public String getCategory() {
		return mCategory;
	}

	public void setCategory(String str) {
		this.mCategory = str;
	}

	public String getImageList() {
		return mImageList;
	}

	public void setImageList(String array) {
		this.mImageList = array;
	}

	public String getSource() {
		return mSource;
	}

	public void setSource(String source) {
		this.mSource = source;
	}

	public CmtIrtGeography getGeo() {
		return mGeo;
	}

	public void setGeo(CmtIrtGeography geo) {
		this.mGeo = geo;
	}

	public String getAddition() {
		return mAddition;
	}

	public void setAddition(String addition) {
		this.mAddition = addition;
	}

	public int getStatus() {
		return mStatus;
	}

	public void setStatus(int status) {
		this.mStatus = status;
	}

	/**
	 * Uses the is/set naming pattern, so bean tooling sees properties named local and praised
	 * rather than the field names.
	 */
	public boolean isLocal() {
		return isLocal;
	}

	public void setLocal(boolean local) {
		isLocal = local;
	}

	public boolean isPraised() {
		return isPraised;
	}

	public void setPraised(boolean praised) {
		isPraised = praised;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}
}
