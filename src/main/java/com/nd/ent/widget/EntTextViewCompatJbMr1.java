/*
 * Thin static wrappers over TextView's relative padding and drawable getters, reached through
 * JbMr1Compat, which EntTextViewCompat selects on API 17 and up.
 */
package com.nd.ent.widget;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * textview 获取paddingStart paddingEnd兼容类
 */
class EntTextViewCompatJbMr1 {
    EntTextViewCompatJbMr1() {
    }

    static int getPaddingStart(TextView textView) {
        return textView.getPaddingStart();
    }

    static int getPaddingEnd(TextView textView) {
        return textView.getPaddingEnd();
    }

    static Drawable[] getCompoundDrawablesRelative(TextView textView) {
        return textView.getCompoundDrawablesRelative();
    }
}
