package com.nd.android.mycontact.inter;

import com.nd.smartcan.accountclient.core.User;

import java.util.List;

/**
 * 组织树多选人员的结果
 */
public interface OnOrgTreeMultiResultListener {
	void OnResult(List<User> users);
}
