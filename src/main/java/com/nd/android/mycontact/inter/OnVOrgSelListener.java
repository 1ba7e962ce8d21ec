package com.nd.android.mycontact.inter;

/**
 * 虚拟组织选择的结果
 */
public interface OnVOrgSelListener {
	void onSelect(long orgId, String name);
}
