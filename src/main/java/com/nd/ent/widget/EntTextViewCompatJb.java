package com.nd.ent.widget;

import android.widget.TextView;

/**
 * textview setPaddingRelative 兼容类
 */
class EntTextViewCompatJb {
    EntTextViewCompatJb() {
    }

    /**
     * Reached only through JbCompat, which is selected for SDK 16 and up.
     */
    static void setPaddingRelative(TextView textView, int paddingStart, int paddingTop, int paddingEnd, int paddingBottom) {
        textView.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }
}
