package com.nd.sdp.android.common.ui.avatar.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理头像URL请求失败的情况
 *
 */
public class FailoverHelper {
    /**
     * Shared by every caller for the whole process. Nothing here removes an entry, so a failed URL
     * stays marked until the process ends.
     */
    private static List<String> sCacheForFail = new ArrayList<String>();

    /**
     * 当前URL是否被标记为失败
     *
     * @param url 头像URL
     * @return 是否被标记为失败
     */
    public static boolean isFail(String url) {
        return sCacheForFail.contains(url);
    }

    /**
     * 将URL 标记为失败
     *
     * @param url 头像URL
     */
    public static void recordUrlByFail(String url) {
        // Checked first so each URL is stored at most once.
        if (!sCacheForFail.contains(url)) {
            sCacheForFail.add(url);
        }
    }
}
