package com.nd.hy.e.train.certification.data.utils;

import com.nd.ele.android.exp.core.utils.CmpLaunchUtil;

import java.util.Map;

/**
 * cmp 地址工具
 */
public class CmpUtils {

    private CmpUtils() {
    }

    /**
     * 拼装跳转地址：cmpLink?k1=v1&k2=v2 (see CmpLaunchUtil.montageCmpParam)
     */
    public static String montageCmpParam(String cmpLink, Map<String, String> params) {
        return CmpLaunchUtil.montageCmpParam(cmpLink, params);
    }
}
