/*
 * Helpers for trimming section lists, building a per-user search widget key and shortening tag
 * text.
 */
package com.nd.sdp.android.common.search_widget.util;

import android.text.TextUtils;

import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索通用工具类
 */
public class SearchWidgetUtil {
    private SearchWidgetUtil() {
    }

    /**
     * Always returns a new list: for 5 items with countLimit 3 it holds the first 3, otherwise it
     * holds all of data.
     */
    public static <T> List<T> wrapSectionData(List<T> data, int countLimit) {
        List<T> tempList = new ArrayList<>();
        boolean isOverLimit = data.size() > countLimit;
        if (isOverLimit) {
            tempList.addAll(data.subList(0, countLimit));
        } else {
            tempList.addAll(data);
        }
        return tempList;
    }

    public static String getSearchWidgetUri() {
        String uid = "";
        try {
            // Any exception along the current-user chain is swallowed and leaves uid empty, which
            // becomes "default", giving "SearchWidget_default".
            uid = UCManager.getInstance().getCurrentUser().getUser().getUid() + "";
        } catch (Exception e) {
            //DO NOTHING, DEFAULT UID
        }

        if (TextUtils.isEmpty(uid)) {
            uid = "default";
        }
        return "SearchWidget_" + uid;
    }

    /**
     * 格式tag对应的字符串，若是超过count，则截断并追加suffix后缀
     * @param str
     * @param suffix
     * @param count
     * @return
     */
    public static String formatTagString(String str, String suffix, int count) {
        ParamUtils.checkNotLessThan(count, 0, "count <= 0 is illegal");
        if (str.length() <= count) {
            return str;
        }
        // The suffix is added after truncation, so "abcdef" with count 4 and "..." gives
        // "abcd...", which is seven characters.
        return str.substring(0, count) + suffix;
    }
}
