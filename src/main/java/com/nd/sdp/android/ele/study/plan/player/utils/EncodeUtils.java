package com.nd.sdp.android.ele.study.plan.player.utils;

import com.nd.sdp.android.ele.progress.report.utils.DesUtils;

/**
 * 上传进度的加密: 3DES 后 Base64, 加密失败时为空串
 */
public class EncodeUtils {

    private static final String KEY = "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4";

    public static String _3desEncode(String data) {
        try {
            return DesUtils.encode(data, KEY);
        } catch (Exception e) {
            return "";
        }
    }
}
