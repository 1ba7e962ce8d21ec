package com.nd.apm.cs;

import android.text.TextUtils;

/**
 * 内容服务（CS）文件地址
 */
public final class CSHelper {

    private CSHelper() {
    }

    /**
     * 按 dentry id 下载文件的地址：{host}/v0.1/download?dentryId={id}
     */
    public static String getUrlByDentryID(String host, String dentryId) {
        if (TextUtils.isEmpty(dentryId)) {
            return "";
        }
        String base = host == null ? "" : host;
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + "/v0.1/download?dentryId=" + dentryId;
    }
}
