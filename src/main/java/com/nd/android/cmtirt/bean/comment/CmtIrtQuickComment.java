/*
 * A preset quick-comment entry read from JSON, holding a numeric id, a business type, the content
 * text and the time it was added.
 */
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.Date;

/**
 * 快速评论对象模型
 */
public class CmtIrtQuickComment extends CmtIrtBaseType {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 5607117804420986093L;
	
	/**
	 * id
	 */
	@JsonProperty ("id")
	private long mId;
	
	/**
	 * biz_type 业务类型
	 */
	@JsonProperty ("biz_type")
	private String mBizType;
	
	/**
	 * 快速评论内容
	 */
	@JsonProperty ("content")
	private String mContent;
	
	/**
	 * 快速评论时间
	 */
	@JsonProperty ("add_time")
	private Date mAddTime;

	/**
	 * The id is a primitive long, so a payload without an id key leaves it at 0.
	 */
	public long getId() {
		return mId;
	}

	public void setId(long id) {
		this.mId = id;
	}

	/**
	 * This class keeps its own biz_type string instead of extending the business-type bean, so it
	 * has none of the object or parent keys.
	 */
	public String getBizType() {
		return mBizType;
	}

	public void setBizType(String bizType) {
		this.mBizType = bizType;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public Date getAddTime() {
		return mAddTime;
	}

	public void setAddTime(Date addTime) {
		this.mAddTime = addTime;
	}
}
