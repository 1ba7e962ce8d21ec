/*
 * Appends orgId and vorgId query parameters to a URL, choosing "?" or "&" by whether a query
 * already exists; either id equal to -1 leaves the URL unchanged.
 */
package com.nd.android.cmtirt.utils;

import android.text.TextUtils;

public class VirtualOrgHelper {

	/**
	 * 添加虚拟组织参数到url中，org 或 vorg 为 -1 时不添加
	 * 
	 * @return 返回添加vorgId和orgId后的url
	 */
	public static String addVirtualOrg(StringBuilder sbURL, long orgId, long vorgId) {
		if (sbURL == null) {
			return null;
		}
		if (TextUtils.isEmpty(sbURL) || orgId == -1 || vorgId == -1) {
			return sbURL.toString();
		}

		if (sbURL.indexOf("?") == -1) {
			sbURL.append("?");
		} else {
			sbURL.append("&");
		}
		sbURL.append("orgId=").append(orgId);
		sbURL.append("&vorgId=").append(vorgId);

		return sbURL.toString();
	}

	/**
	 * 添加虚拟组织参数到url中，org 或 vorg 为 -1 时不添加
	 * 
	 * @return 返回添加vorgId和orgId后的url
	 */
	public static String addVirtualOrg(String sURL, long orgId, long vorgId) {
		if (TextUtils.isEmpty(sURL) || orgId == -1 || vorgId == -1) {
			return sURL;
		}
		return addVirtualOrg(new StringBuilder(sURL), orgId, vorgId);
	}
}
