/*
 * Pairs an object id with its praise count, read from JSON under object_id and irt_num. The count
 * is kept as the raw string, so a caller that needs a number must parse it, for example "12" to
 * 12, and must handle null.
 */
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

/**
 * 赞评论
 */
public class CmtIrtPraiseComment extends CmtIrtBaseType
{
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -118118634607627112L;
	/**
	 * 对象id
	 */
	@JsonProperty("object_id")
	private String mObjectId;
	/**
	 * 赞次数
	 */
	@JsonProperty("irt_num")
	private String mIrtNum;
	/**
	 * 获取对象ID
	 * 
	 */
	public String getObjectId() {
		return mObjectId;
	}

	/**
	 * 设置对象ID
	 * 
	 * @param mObjectId
	 */
	public void setObjectId(String mObjectId) {
		this.mObjectId = mObjectId;
	}
	/**
	 * 获取赞次数
	 * 
	 */
	public String getIrtNum() {
		return mIrtNum;
	}

	/**
	 * 设置赞次数
	 * 
	 * @param mIrtNum
	 */
	public void setIrtNum(String mIrtNum) {
		this.mIrtNum = mIrtNum;
	}

}
