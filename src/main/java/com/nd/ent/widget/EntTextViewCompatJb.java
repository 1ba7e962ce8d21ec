/*
 * Sets relative padding for JbCompat: from API 17 (JELLY_BEAN_MR1) it calls setPaddingRelative,
 * and below that, API 16 when reached through JbCompat, plain setPadding with start as left and
 * end as right.
 */
package com.nd.ent.widget;

import android.os.Build;
import android.widget.TextView;

/**
 * textview setPaddingRelative 兼容类
 */
class EntTextViewCompatJb {
    EntTextViewCompatJb() {
    }

    static void setPaddingRelative(TextView textView, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            textView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            textView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
        }
    }
}
