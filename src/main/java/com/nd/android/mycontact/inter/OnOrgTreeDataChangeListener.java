package com.nd.android.mycontact.inter;

/**
 * 组织树人员勾选变化的回调
 */
public interface OnOrgTreeDataChangeListener {
	void onUserClickCheckChange(long userId, boolean isCheck);

	void onSingleClick(long userId);
}
