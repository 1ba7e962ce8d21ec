package com.nd.android.mycontact.inter;

import java.util.List;

/**
 * 组织树的人员勾选
 */
public interface IOrgTreeViewCheck {
	/**
	 * @param checkeIds 已选中的人员
	 * @param invalidIds 不可选的人员
	 */
	void initCheck(List<Long> checkeIds, List<Long> invalidIds);

	void setCheck(long userId, boolean isCheck);

	void setOnOrgTreeDataChangeListener(OnOrgTreeDataChangeListener listener);
}
