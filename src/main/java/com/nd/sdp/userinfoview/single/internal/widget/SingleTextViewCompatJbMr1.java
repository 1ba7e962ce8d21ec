/*
 * Forwards to TextView.getPaddingStart/getPaddingEnd, which SingleTextViewCompat calls only when
 * SDK_INT is at least 17.
 */
package com.nd.sdp.userinfoview.single.internal.widget;

import android.widget.TextView;

public class SingleTextViewCompatJbMr1 {
    public static int getPaddingStart(TextView view) {
        return view.getPaddingStart();
    }

    public static int getPaddingEnd(TextView view) {
        return view.getPaddingEnd();
    }
}
