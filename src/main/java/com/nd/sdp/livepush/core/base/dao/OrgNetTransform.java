/*
 * Adds the current org id to request URLs and exposes it as a string, but only while org
 * quarantine is enabled in the shared config; otherwise URLs pass through unchanged and the id is
 * empty.
 */
package com.nd.sdp.livepush.core.base.dao;

import com.torsavio.smartbaseutils.utils.AppDebugUtils;
import com.nd.sdp.livepush.core.base.model.SmartLivePushComConfig;
import com.nd.sdp.livepush.core.base.model.SmartLiveSDPManager;

public class OrgNetTransform {
    public static String transformUrl(String url) {
        if (SmartLivePushComConfig.issSmartLiveSupportOrgQuarantine()) {
            // The separator depends on whether a query already exists: /a becomes /a?org_id=7,
            // while /a?x=1 becomes /a?x=1&org_id=7.
            if (url.contains("?")) {
                url += "&org_id=" + SmartLiveSDPManager.instance.getOrgID();
            } else {
                url += "?org_id=" + SmartLiveSDPManager.instance.getOrgID();
            }
        }
        AppDebugUtils.get().logd("transformUrl", "transformUrl:" + url);
        return url;
    }

    public static String getObjectId() {
        String result = "";
        if (SmartLivePushComConfig.issSmartLiveSupportOrgQuarantine()) {
            result = String.valueOf(SmartLiveSDPManager.instance.getOrgID());
        }
        return result;
    }
}
