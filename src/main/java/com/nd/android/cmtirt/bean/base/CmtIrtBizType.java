/*
 * Adds the business and object keys that comment-style records share: business type, object type,
 * object id and object creator uid, and the same id, type and uid for a parent object. Each field
 * and its accessor pair carry the same snake_case JSON name, so Jackson reads and writes one key
 * per property. The string constants name the known business and object type values. The parent
 * object type starts as OBJECT unless a payload or caller sets another value.
 */
package com.nd.android.cmtirt.bean.base;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 基础业务类型
 */
@SuppressWarnings ("serial")
public class CmtIrtBizType extends CmtIrtBaseType {
	/**
	 * 微群(圈子)业务
	 */
	public static final String BIZ_TYPE_FORUM = "FORUM";
	/**
	 * 新闻业务
	 */
	public static final String BIZ_TYPE_NEWS = "NEWS";
	/**
	 * 微薄业务
	 */
	public static final String BIZ_TYPE_MICROBLOG = "MICROBLOG";
	/**
	 * 商店业务
	 */
	public static final String BIZ_TYPE_SHOP = "SHOP";
	/**
	 * 活动业务
	 */
	public static final String BIZ_TYPE_ACTIVITY = "ACTIVITY";
	/**
	 * 带级别赞业务
	 */
	public static final String CONFIG_TYPE_PRIVILEGE_PRAISE = "PRIPRAISE";
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 5607117804420986093L;
	/**
	 * 业务类型
	 */
	@JsonProperty ("biz_type")
	protected String mBizType;
	/**
	 * 对象类型
	 */
	@JsonProperty ("object_type")
	protected String mObjectType;
	/**
	 * 评论
	 */
	public static final String OBJECT_TYPE_COMMENT = "COMMENT";
	/**
	 * 帖子
	 */
	public static final String OBJECT_TYPE_THREAD = "THREAD";
	/**
	 * 赞对象 对象类型
	 */
	public static final String OBJECT_TYPE_OBJECT = "OBJECT";
	/**
	 * 对象id
	 */
	@JsonProperty ("object_id")
	private String mObjectId;
	/**
	 * 对象创建人id
	 */
	@JsonProperty ("object_uid")
	private long mObjectUid;
	/**
	 * 父对象类型
	 */
	@JsonProperty ("parent_object_type")
	private String mParentObjectType = OBJECT_TYPE_OBJECT;
	/**
	 * 父对象id
	 */
	@JsonProperty ("parent_object_id")
	private String mParentObjectId;
	/**
	 * 父对象创建人id
	 */
	@JsonProperty ("parent_object_uid")
	private long mParentObjectUid;
	
	// Each accessor repeats its field's JSON name because the m-prefixed field names differ from
	// the names Jackson derives from getX and setX. Without the annotation, a getter such as
	// getBizType would surface as a second property, bizType, beside biz_type.
	@JsonProperty ("biz_type")
	public String getBizType() {
		return mBizType;
	}
	@JsonProperty ("biz_type")
	public void setBizType(String bizType) {
		this.mBizType = bizType;
	}
	@JsonProperty ("object_type")
	public String getObjectType() {
		return mObjectType;
	}
	@JsonProperty ("object_type")
	public void setObjectType(String objectType) {
		this.mObjectType = objectType;
	}
	@JsonProperty ("object_id")
	public String getObjectId() {
		return mObjectId;
	}
	@JsonProperty ("object_id")
	public void setObjectId(String objectId) {
		this.mObjectId = objectId;
	}
	// The uid fields are primitive longs, so a payload without object_uid or parent_object_uid
	// leaves them at 0 rather than null.
	@JsonProperty ("object_uid")
	public long getObjectUid() {
		return mObjectUid;
	}
	@JsonProperty ("object_uid")
	public void setObjectUid(long objectUid) {
		this.mObjectUid = objectUid;
	}
	@JsonProperty ("parent_object_type")
	/**
	 * 设置父对象类型
	 * 
	 * @param parentObjectType
	 */
	public void setParentObjectType(String parentObjectType) {
		// A null from JSON or from a caller replaces the OBJECT default, and nothing in this class
		// restores it.
		this.mParentObjectType = parentObjectType;
	}
	@JsonProperty ("parent_object_type")
	public String getParentObjectType() {
		return mParentObjectType;
	}
	@JsonProperty ("parent_object_id")
	public String getParentObjectId() {
		return mParentObjectId;
	}
	@JsonProperty ("parent_object_id")
	public void setParentObjectId(String parentObjectId) {
		this.mParentObjectId = parentObjectId;
	}
	@JsonProperty ("parent_object_uid")
	public long getParentObjectUid() {
		return mParentObjectUid;
	}
	@JsonProperty ("parent_object_uid")
	public void setParentObjectUid(long parentObjectUid) {
		this.mParentObjectUid = parentObjectUid;
	}
}
