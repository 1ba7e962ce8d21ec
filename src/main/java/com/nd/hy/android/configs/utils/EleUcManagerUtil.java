/*
 * Returns the org_id entry from the signed-in user's organization extra info, or null when that
 * info cannot be read or has no such entry.
 */
package com.nd.hy.android.configs.utils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;

import java.util.Map;

public class EleUcManagerUtil {

    public static final String ORG_ID = "org_id";

    public static String getOrgId() {
        Map<String, Object> orgExInfo = null;
        // Any exception from the account lookup is logged and treated as no data.
        try {
            orgExInfo = UCManager.getInstance().getCurrentUser().getUserInfo().getOrgExInfo();
        } catch (AccountException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(orgExInfo == null){
            return null;
        }
        return (String) orgExInfo.get(ORG_ID);
    }
}
