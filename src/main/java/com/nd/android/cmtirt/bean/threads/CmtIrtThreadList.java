/*
 * Holds one page of threads as Jackson reads it: the thread items, a count, and a list of ut ids.
 */
package com.nd.android.cmtirt.bean.threads;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

/**
 * 获取帖子
 */

public class CmtIrtThreadList extends CmtIrtBaseType {
	private static final long serialVersionUID = 5607117804420986093L;

	@JsonProperty("items")
	private List<CmtIrtThreadInfo> mItems;

	/**
	 * The JSON key is "mCount", unlike the "count" key in CmtIrtContentTemplateList, so a payload
	 * that sends "count" leaves this at 0.
	 */
	@JsonProperty("mCount")
	private int mCount;

	/**
	 * Uses the same key string as CmtIrtConstDefine.UrlKeyConst.UT_IDS.
	 */
	@JsonProperty("ut_ids")
	private List<String> utIds;

	public List<CmtIrtThreadInfo> getItems() {
		return mItems;
	}

	public void setItems(List<CmtIrtThreadInfo> threads) {
		mItems = threads;
	}

	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		mCount = count;
	}

	public List<String> getUtIds() {
		return utIds;
	}

	public void setUtIds(List<String> utIds) {
		this.utIds = utIds;
	}
}
