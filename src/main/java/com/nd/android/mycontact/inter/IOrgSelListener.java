package com.nd.android.mycontact.inter;

import com.nd.smartcan.accountclient.core.Organization;

/**
 * 组织选择的回调
 */
public interface IOrgSelListener {
	void onSelect(long orgId, String orgName, Organization organization);
}
