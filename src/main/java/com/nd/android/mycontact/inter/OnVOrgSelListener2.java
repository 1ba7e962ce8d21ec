package com.nd.android.mycontact.inter;

import com.nd.smartcan.accountclient.core.Organization;

/**
 * 虚拟组织选择的结果，带组织信息
 */
public interface OnVOrgSelListener2 {
	void onSelect(long orgId, String name, Organization org);
}
