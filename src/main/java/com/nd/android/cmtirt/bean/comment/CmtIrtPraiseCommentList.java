/*
 * Holds the items array of a praise-count response as a list of per-object entries. It has no
 * count field, so the only size available is the list's own.
 */
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

/**
 * 赞评论集合
 */
public class CmtIrtPraiseCommentList extends CmtIrtBaseType
{
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -4392060656900573861L;
	/**
	 * 赞评论列表
	 */
	@JsonProperty ("items")
	List<CmtIrtPraiseComment> mItems;
	
	public List<CmtIrtPraiseComment> getItems() {
		return mItems;
	}
	public void setItems(List<CmtIrtPraiseComment> items) {
		this.mItems = items;
	}
}
