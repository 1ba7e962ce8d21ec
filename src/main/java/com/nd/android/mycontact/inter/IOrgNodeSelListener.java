package com.nd.android.mycontact.inter;

import com.nd.android.mycontact.bean.CheckNodeState;
import com.nd.smartcan.accountclient.core.OrgNode;

/**
 * 组织节点选择的回调
 */
public interface IOrgNodeSelListener {
	void onSelect(long id, String name, OrgNode node, boolean isSelect);

	void onSearchSelect(long id, String name, OrgNode node, boolean isSelect);

	/**
	 * 节点(含子节点)的选中状态
	 */
	CheckNodeState checkState(long id);

	/**
	 * 节点自身的选中状态
	 */
	CheckNodeState checkNodeState(long id);
}
