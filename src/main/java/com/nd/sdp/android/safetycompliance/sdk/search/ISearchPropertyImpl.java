/*
 * Reads search settings from the edu-studycontent configuration supplied by the injection.
 * getSearchStyle picks offline or online mode from the search_static_enable property, and
 * getSearchDataUrls yields the offline package URLs, preferring a per-language entry. Both fetch
 * the properties afresh on each call and return null instead of throwing when anything fails.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.LogHandler;

import org.json.JSONObject;

final class ISearchPropertyImpl implements ISearchProperty {

    private static final String TAG = "SearchProperty";

    @Override
    public String getSearchStyle(Context context, AbsExternalCapabilityInjection injection) {
        LogHandler.w(TAG, "getSearchStyle, context=" + context + ",getHost=" + injection);

        String searchStyle = null;
        try {
            JSONObject properties = getProperties(injection);
            // Only the exact value "true" selects offline; any other value gives online, while a
            // missing key or missing properties object throws and leaves the result null.
            boolean searchStaticEnable = TextUtils.equals(properties.getString("search_static_enable"),
                    String.valueOf(true));

            if (searchStaticEnable) {
                searchStyle = ISearchProperty.SEARCH_STYLE_OFFLINE;
            } else {
                searchStyle = ISearchProperty.SEARCH_STYLE_ONLINE;
            }
            LogHandler.w(TAG, "getSearchStyle, result=" + searchStyle);
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "getSearchStyle error, " + e);
        }

        return searchStyle;
    }

    @Override
    public String[] getSearchDataUrls(Context context, AbsExternalCapabilityInjection injection) {
        LogHandler.w(TAG, "getSearchDataUrls, context=" + context + ",getHost=" + injection);

        String[] dataUrls = null;
        try {
            JSONObject properties = getProperties(injection);
            String dataUrlStr = null;

            if (properties.has("search_app_offline_i18n_package")) {
                JSONObject i18nObject = new JSONObject(properties.getString("search_app_offline_i18n_package"));
                // The i18n package is itself JSON text keyed by language; the app's current
                // accept-language picks the entry, and an absent key yields an empty string.
                dataUrlStr = i18nObject.optString(ClientResourceUtils.getAppMafAcceptLanguage());
            }

            // Falls back to the default package when no language entry matched; if that key is
            // also missing, getString throws and the method returns null.
            if (TextUtils.isEmpty(dataUrlStr)) {
                dataUrlStr = properties.getString("search_app_offline_package");
            }

            LogHandler.w(TAG, "getSearchDataUrls, urls=" + dataUrlStr);
            // Splits on commas without trimming, so "x,y" gives the two entries "x" and "y".
            dataUrls = dataUrlStr.split(",");
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "getSearchDataUrls error, " + e);
        }

        return dataUrls;
    }

    private JSONObject getProperties(AbsExternalCapabilityInjection injection) throws Throwable {
        boolean nameSigned = false;
        String config = injection.getConfigsByBizType(
                "com.nd.sdp.component:edu-studycontent",
                "",
                nameSigned, false, false);

        LogHandler.w(TAG, "getProperties, config=" + config);

        // Yields null when the config has no properties object; callers then fail on first use and
        // land in their catch.
        return new JSONObject(config).optJSONObject("properties");
    }

}
