/*
 * A single comment, as returned by the comment service and cached by ORMLite in table
 * cmtirt_comment under its string id. It inherits the business, object and parent keys from its
 * parent bean. It adds author, time, content, client, scope, status, forum, anonymity and
 * display-name fields. Replies arrive as a nested list of the same type under sub_cmt, and
 * sub_finished marks whether that list is complete.
 */
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nd.android.cmtirt.bean.base.CmtIrtBizType;
import com.nd.android.cmtirt.bean.geo.CmtIrtGeography;

import java.util.Date;
import java.util.List;

/**
 * 通用评论对象模型
 */
@SuppressWarnings("serial")
@DatabaseTable(tableName = "cmtirt_comment")
public class CmtIrtComment extends CmtIrtBizType {
	/**
	 * 匿名
	 */
	public static final int ANONYM_YES = 1;
	/**
	 * 非匿名
	 */
	public static final int ANONYM_NO = 0;
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -6239553421463760031L;
	/**
	 * 评论id
	 */
	@DatabaseField(id = true)
	@JsonProperty("id")
	private String mId;
	/**
	 * cmt_id
	 */
	@DatabaseField
	@JsonProperty("cmt_id")
	private long mCmtId;
	/**
	 * 发布评论的用户id
	 */
	@DatabaseField
	@JsonProperty("uid")
	private long mUid;
	/**
	 * 评论时间
	 */
	@DatabaseField
	@JsonProperty("op_time")
	private Date mOpTime;
	/**
	 * 评论内容
	 */
	@DatabaseField
	@JsonProperty("content")
	private String mContent;
	/**
	 * 客户端类型（如：安卓手机，苹果平板之类）
	 */
	@DatabaseField
	@JsonProperty("client_type")
	private String mClientType;
	/**
	 * 扩展字段
	 */
	@DatabaseField
	@JsonProperty("addition")
	private String mAddition;
	/**
	 * geo
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	@JsonProperty("geo")
	private CmtIrtGeography mGeo;
	/**
	 * 范围类型
	 */
	@DatabaseField
	@JsonProperty("scope_type")
	private String mScopeType;
	/**
	 * 范围id
	 */
	@DatabaseField
	@JsonProperty("scope_id")
	private String mScopeId;
	/**
	 * 状态
	 */
	@DatabaseField
	@JsonProperty("status")
	private int mStatus;
	/**
	 * 圈子类别ID
	 */
	@DatabaseField
	@JsonProperty("forum_category")
	private String mForumCategory;
	/**
	 * 圈子ID
	 */
	@DatabaseField
	@JsonProperty("forum_id")
	private String mForumId;
	
	/**
	 * 关联对象id
	 */
	@DatabaseField
	@JsonProperty ("obj_ref_id")
	private String objRefId;
	/**
	 * 匿名模式
	 * 1:匿名  0:非匿名
	 */
	@DatabaseField
	@JsonProperty ("anonym")
	private int anonym;
	
	/**
	 * 二级评论
	 */
	@JsonProperty ("sub_cmt")
	private List<CmtIrtComment> subCmt;
	
	/**
	 * 二级评论是否加载完成
	 */
	@DatabaseField
	@JsonProperty ("sub_finished")
	private boolean subFinished;
	
	/**
	 * As in the parent bean, each accessor names its JSON key so that Jackson pairs it with the
	 * m-prefixed field instead of exposing a separate camel-case property.
	 */
	@JsonProperty ("client_type")
	public String getClientType() {
		return mClientType;
	}
	@JsonProperty ("client_type")
	public void setClientType(String clientType) {
		this.mClientType = clientType;
	}
	@JsonProperty ("addition")
	public String getAddition() {
		return mAddition;
	}
	@JsonProperty ("addition")
	public void setAddition(String addition) {
		this.mAddition = addition;
	}
	/**
	 * The location object is written to the cache as one Java-serialized column, not as separate
	 * columns.
	 */
	@JsonProperty ("geo")
	public CmtIrtGeography getGeo() {
		return mGeo;
	}
	@JsonProperty ("geo")
	public void setGeo(CmtIrtGeography geo) {
		this.mGeo = geo;
	}
	/**
	 * The string id is the cache's primary key. cmt_id is a separate numeric value and isn't used
	 * as the key.
	 */
	@JsonProperty ("id")
	public String getId() {
		return mId;
	}
	@JsonProperty ("id")
	public void setId(String id) {
		this.mId = id;
	}
	@JsonProperty ("cmt_id")
	public long getCmtId() {
		return mCmtId;
	}
	@JsonProperty ("cmt_id")
	public void setCmtId(long cmtId) {
		this.mCmtId = cmtId;
	}
	@JsonProperty ("uid")
	public long getUid() {
		return mUid;
	}
	@JsonProperty ("uid")
	public void setUid(long uid) {
		this.mUid = uid;
	}
	@JsonProperty ("op_time")
	public Date getOpTime() {
		return mOpTime;
	}
	@JsonProperty ("op_time")
	public void setOpTime(Date opTime) {
		this.mOpTime = opTime;
	}
	@JsonProperty ("content")
	public String getContent() {
		return mContent;
	}
	@JsonProperty ("content")
	public void setContent(String content) {
		this.mContent = content;
	}
	@JsonProperty ("scope_type")
	public String getScopeType() {
		return mScopeType;
	}
	@JsonProperty ("scope_type")
	public void setScopeType(String scopeType) {
		this.mScopeType = scopeType;
	}
	@JsonProperty ("scope_id")
	public String getScopeId() {
		return mScopeId;
	}
	@JsonProperty ("scope_id")
	public void setScopeId(String scopeId) {
		this.mScopeId = scopeId;
	}
	@JsonProperty ("status")
	public int getStatus() {
		return mStatus;
	}
	@JsonProperty ("status")
	public void setStatus(int status) {
		this.mStatus = status;
	}
	@JsonProperty ("forum_category")
	public String getForumCategory() {
		return mForumCategory;
	}
	@JsonProperty ("forum_category")
	public void setForumCategory(String forumCategory) {
		this.mForumCategory = forumCategory;
	}
	@JsonProperty ("forum_id")
	public String getForumId() {
		return mForumId;
	}
	@JsonProperty ("forum_id")
	public void setForumId(String forumId) {
		this.mForumId = forumId;
	}
	/**
	 * These accessors carry no JSON annotation. Jackson still links getObjRefId and setObjRefId to
	 * the field objRefId because the bean name matches, so the key obj_ref_id applies.
	 */
	public String getObjRefId() {
		return objRefId;
	}
	public void setObjRefId(String objRefId) {
		this.objRefId = objRefId;
	}
	public int getAnonym() {
		return anonym;
	}
	public void setAnonym(int anonym) {
		this.anonym = anonym;
	}
	/**
	 * Null when the payload has no sub_cmt key. It is also null on any comment read back from the
	 * cache, because this list has no column.
	 */
	public List<CmtIrtComment> getSubCmt() {
		return subCmt;
	}
	public void setSubCmt(List<CmtIrtComment> subCmt) {
		this.subCmt = subCmt;
	}
	/**
	 * Defaults to false, so a comment built fresh or parsed without sub_finished reads as not
	 * finished.
	 */
	public boolean isSubFinished() {
		return subFinished;
	}
	public void setSubFinished(boolean subFinished) {
		this.subFinished = subFinished;
	}

	/**
	 * display_name is both a cache column and a JSON key, and it is declared here after the other
	 * accessors.
	 */
	@DatabaseField
	@JsonProperty ("display_name")
	private String mDisplayName;
	
	/**
	 * Only the value 1 counts as anonymous, so 0 or any other number, such as 2, gives false.
	 */
	public boolean isAnonym() {
		return anonym == ANONYM_YES;
	}
	public String getDisplayName() {
		return mDisplayName;
	}
	public void setDisplayName(String mDisplayName) {
		this.mDisplayName = mDisplayName;
	}

}
