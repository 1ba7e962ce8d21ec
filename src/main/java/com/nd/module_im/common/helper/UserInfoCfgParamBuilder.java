/*
 * Builds a string map of user-info config parameters that always holds "type" = "IM", with
 * optional "suid" and "v_org_id" added by chainable append methods.
 */
package com.nd.module_im.common.helper;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.IMGlobalVariable;

import java.util.HashMap;
import java.util.Map;

public class UserInfoCfgParamBuilder {
	private Map<String, String> mParam = new HashMap<>();

	public UserInfoCfgParamBuilder() {
        mParam.put("type", "IM");
    }

    public UserInfoCfgParamBuilder appendUid(String pUid) {
		mParam.put("suid", pUid);
		return this;
	}

	@SuppressWarnings("unused")
	public UserInfoCfgParamBuilder appendVOrgId(String pVOrgId) {
		mParam.put("v_org_id", pVOrgId);
		return this;
	}

	/**
	 * Returns the internal map itself, so later appends also change a map already returned.
	 */
	public Map<String, String> build() {
		return mParam;
	}

	@SuppressWarnings("unused")
	public static UserInfoCfgParamBuilder defaultBuilder() {
		UserInfoCfgParamBuilder builder = new UserInfoCfgParamBuilder().appendUid(IMGlobalVariable.getCurrentUri());
		if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable()) {
			// Added only when a virtual org is available; concatenating "" turns the id into a
			// string.
			builder.appendVOrgId(OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getVOrgId()+"");
		}
		
		return builder;
	}
}
