/*
 * Persists and restores one SearchPortal per token and app code as a serialized string, using the
 * same scheme as the search history store (file name from the token, key from the app code) but
 * with its own prefixes.
 */
package com.nd.sdp.android.common.search_widget.sdk.sharepref;

import android.content.Context;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;
import com.nd.sdp.android.common.search_widget.sdk.util.SharedPreferenceUtil;
import com.nd.smartcan.core.restful.ClientResourceUtils;

public final class PortalSharePreOperator {

    private static final String PORTAL_SHARE_PREF_NAME = "PortalSharePref_";
    private static final String KEY_PORTAL_RAW = "PortalRaw_";

    public static SearchPortal getPortal(Context context, String token, String currentAppCode) throws Exception {
        // No emptiness check is made here, so when nothing is stored the empty string from
        // SharedPreferenceUtil is passed to stringToObj as it is.
        String temp = SharedPreferenceUtil.getString(context, PORTAL_SHARE_PREF_NAME + token, KEY_PORTAL_RAW + currentAppCode);
        return ClientResourceUtils.stringToObj(temp, SearchPortal.class);
    }

    public static void savePortal(Context context, String token, String currentAppCode, SearchPortal portal) throws Exception {
        SharedPreferenceUtil.saveString(context, PORTAL_SHARE_PREF_NAME + token, KEY_PORTAL_RAW + currentAppCode, ClientResourceUtils.turnObjectToJsonParams(portal));
    }

}
