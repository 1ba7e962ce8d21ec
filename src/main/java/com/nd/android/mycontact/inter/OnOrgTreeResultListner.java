package com.nd.android.mycontact.inter;

import com.nd.smartcan.accountclient.core.User;

/**
 * 组织树单选人员的结果
 */
public interface OnOrgTreeResultListner {
	void OnResult(User user);
}
