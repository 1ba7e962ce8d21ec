/*
 * Helpers for component pages: string names of component pages, navigation to a user's home page
 * by a cmp URL, and small parsers that turn string page parameters into typed values with
 * defaults.
 */
package com.nd.sdp.android.appraise.utils.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.appraise.utils.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;
import java.util.Map;

public class CmpUtils {
    private static final String LOG_TAG = "CmpUtils";


    public static final String CMP_PAGE_NAME_APPRAISE_ENTRY_VIEW = "appraise_entry_view";

    public static final String CMP_PAGE_NAME_APPRAISE_CREATE_VIEW = "appraise_create_view";

    public static final String CMP_PAGE_NAME_APPRAISE_LIST = "appraise_list";

    public static final String CMP_PAGE_NAME_MINE = "mine";

    public static final String CMP_PAGE_NAME_FOR_ME = "forme";

    public static final String CMP_PAGE_NAME_STARS = "stars";

    public static final String CMP_PAGE_NAME_OTHERS = "others";

    public static final String CMP_PAGE_NAME_OTHERS_WJT = "others_wjt";

    public static final String CMP_PAGE_NAME_COMMENT = "comment";

    public static final String CMP_PAGE_NAME_CONTENT_DETAIL = "content_detail";

    public static final String CMP_PAGE_NAME_EDIT_CONTENT = "edit_content";


    public static void goPblHomePage(Context context, String uid) {
        Log.i("Robin", "goPblHomePage :: uid-->" + uid);
        // The uid is appended without encoding, so it must already be URL-safe; a null uid becomes
        // the text null in the URL.
        String url = "cmp://com.nd.pbl.pblcomponent/others?uid=" + uid;
        AppFactory.instance().getIApfPage().goPage(context, url);
    }

    /**
     * Builds a business selector map with exactly one entry. A non-empty bizCodeOrId wins as
     * biz_code; otherwise templateCodeOrId goes in as biz_id when StringUtil.isAvailableUuid
     * accepts it and as biz_code when it does not, e.g. (null, x) gives {biz_id=x} or
     * {biz_code=x}.
     */
    public static Map<String, String> bizTactics(String bizCodeOrId, String templateCodeOrId) {
        Map<String, String> dataMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(bizCodeOrId)) {
            dataMap.put("biz_code", bizCodeOrId);
        } else {
            if (StringUtil.isAvailableUuid(templateCodeOrId)) {
                dataMap.put("biz_id", templateCodeOrId);
            } else {
                dataMap.put("biz_code", templateCodeOrId);
            }
        }
        return dataMap;
    }

    /**
     * Null or empty text gives the default; any other text is true only when it equals true
     * ignoring case, so "yes" gives false.
     */
    public static boolean getBooleanParam(String paramStr, boolean defaultValue) {
        if (!TextUtils.isEmpty(paramStr)) {
            return Boolean.parseBoolean(paramStr);
        }
        return defaultValue;
    }

    /**
     * Null or empty text gives the default; non-numeric text such as "abc" throws
     * NumberFormatException instead of falling back.
     */
    public static int getIntParam(String paramStr, int defaultValue) {
        if (!TextUtils.isEmpty(paramStr)) {
            return Integer.parseInt(paramStr);
        }
        return defaultValue;
    }
}
