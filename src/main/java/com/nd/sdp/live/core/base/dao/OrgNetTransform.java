/*
 * Tags request URLs with the current organization id as an org_id query parameter when org
 * quarantine is enabled, joining with & or ? depending on whether the URL already has a query, and
 * exposes that id as a string; otherwise URLs pass through unchanged and the id is empty.
 */
package com.nd.sdp.live.core.base.dao;

import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;

public class OrgNetTransform {

	public static String transformUrl(String url){
		if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {
			if (url.contains("?")) {
				url  = url +"&org_id=" + SmartLiveSDPManager.instance.getOrgID();
			} else {
				url  = url +"?org_id=" + SmartLiveSDPManager.instance.getOrgID();
			}
		}
		AppDebugUtils.logd("transformUrl", "transformUrl:" + url);
		return url;
	}

	public static String getObjectId(){
		if (SmartLiveComConfig.issSmartLiveSupportOrgQuarantine()) {

			return String.valueOf(SmartLiveSDPManager.instance.getOrgID());
		}
		return "";

	}

}
