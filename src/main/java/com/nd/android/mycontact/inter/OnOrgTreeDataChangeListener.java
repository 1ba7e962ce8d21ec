package com.nd.android.mycontact.inter;

import java.util.List;

/**
 * 组织树人员勾选变化的回调
 */
public interface OnOrgTreeDataChangeListener {
	void onUserClickCheckChange(long userId, boolean isCheck);

	void onSingleClick(long userId);

	/**
	 * 加入新的人员前判断是否已达到人数上限
	 * @param selUsers 已选中的人员
	 * @param newUserId 将要加入的人员
	 * @return true 时不再加入
	 */
	boolean isNumberLimit(List<Long> selUsers, long newUserId);
}
