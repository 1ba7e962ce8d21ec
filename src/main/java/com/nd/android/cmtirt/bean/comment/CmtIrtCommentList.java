/*
 * One page of comment query results, with an items list and a count, both read from JSON. The
 * count is a separate field, not derived from the list, so the two can differ.
 */
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

/**
 * 通用评论对象模型查询列表
 */
@SuppressWarnings("serial")
public class CmtIrtCommentList extends CmtIrtBaseType {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -1877140131483184180L;
	/**
	 * 数据
	 */
	@JsonProperty ("items")
	private List<CmtIrtComment> mItems;
	/**
	 * 数量
	 */
	@JsonProperty ("count")
	private int mCount;
	
	/**
	 * Null when the response has no items key, so check it before iterating.
	 */
	public List<CmtIrtComment> getItems() {
		return mItems;
	}

	public void setItems(List<CmtIrtComment> items) {
		this.mItems = items;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		this.mCount = count;
	}
	
}
