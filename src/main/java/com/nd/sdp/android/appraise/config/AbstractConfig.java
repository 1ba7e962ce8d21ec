/*
 * Base for configs that must run each named initialization step only once. Subclasses check
 * isInited before a step and call markInited after it. The record map is created on the first
 * mark.
 */
package com.nd.sdp.android.appraise.config;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * config抽象基类，提供单次初始化的能力
 */
abstract public class AbstractConfig {

    /**
     * 初始化的记录，用于标记各项是否已初始化
     */
    protected Map<String, Boolean> mInitMap;

    /**
     * Returns false when nothing has been marked yet, when the name is empty, or when the name has
     * never been marked.
     */
    protected boolean isInited(String initName) {
        if (mInitMap == null) {
            return false;
        }
        boolean result = false;
        if (!TextUtils.isEmpty(initName)) {
            if (mInitMap != null && mInitMap.containsKey(initName) && mInitMap.get(initName)) {
                result = true;
            }
        }
        return result;
    }

    protected void markInited(String initName) {
        if (mInitMap == null) {
            mInitMap = new HashMap<>();
        }
        // Empty names are ignored, so they can never report as initialized.
        if (!TextUtils.isEmpty(initName)) {
            mInitMap.put(initName, true);
        }
    }

}
