/*
 * One result set of quick comments from JSON, with an items list and a count field that is not
 * computed from the list.
 */
package com.nd.android.cmtirt.bean.comment;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

/**
 * 通用快速评论列表
 */
public class CmtIrtQuickCommentList extends CmtIrtBaseType {
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = 5607117804420986093L;
	/**
	 * 数据
	 */
	@JsonProperty ("items")
	private List<CmtIrtQuickComment> mItems;
	/**
	 * 数量
	 */
	@JsonProperty ("count")
	private int mCount;
	
	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		this.mCount = count;
	}

	/**
	 * Null, not empty, when the response has no items key.
	 */
	public List<CmtIrtQuickComment> getItems() {
		return mItems;
	}

	public void setItems(List<CmtIrtQuickComment> items) {
		this.mItems = items;
	}
}
