/*
 * Holds the toc theme name and a null-tolerant check for it.
 */
package com.nd.sdp.android.appraise.constant.theme;

import android.text.TextUtils;

/**
 * 主题
 */
public class DisplayTheme {

    private DisplayTheme() {}

    public static final String TOC = "toc";

    /**
     * Returns false for null, empty or differently cased text.
     */
    public static final boolean isTOC(String theme) {
        return !TextUtils.isEmpty(theme) && TOC.equals(theme);
    }
}
