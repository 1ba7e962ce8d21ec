/*
 * Builds the string map of parameters for a user configuration request. "type" is set to "IM" in
 * the constructor. defaultBuilder sets "suid" from the current user's URI, and sets "v_org_id"
 * only when the UC org adapter reports a virtual org as available. build returns the builder's own
 * map instead of a copy, so later append calls also change a map that was already returned.
 */
package com.nd.im.friend.ui.helper;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求用户配置信息的参数在这里配置
 */
public class UserInfoCfgParamBuilder {

	private Map<String, String> mParam = new HashMap<>();

	public UserInfoCfgParamBuilder() {
		mParam.put("type", "IM");
	}


	/**
	 * 添加用户唯一标识
	 */
	public UserInfoCfgParamBuilder appendUid(String uid) {
		mParam.put("suid", uid);
		return this;
	}

	public UserInfoCfgParamBuilder appendVOrgId(String vOrgId) {
		mParam.put("v_org_id", vOrgId);
		return this;
	}

	public Map<String, String> build() {
		return mParam;
	}

	public static UserInfoCfgParamBuilder defaultBuilder() {
		UserInfoCfgParamBuilder builder = new UserInfoCfgParamBuilder();
		builder.appendUid(UCProxy.getCurrentUser().getUri());
		if (OrgTreeAdapterManager.getInstances().getUcOrgAdapter().isVOrgAvailable()) {
			builder.appendVOrgId(OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getVOrgId()+"");
		}
		return builder;
	}
}
