/*
 * Forwards to TextView.setPaddingRelative, which SingleTextViewCompat reaches only when SDK_INT is
 * at least 16.
 */
package com.nd.sdp.userinfoview.single.internal.widget;

import android.widget.TextView;

public class SingleTextViewCompatJb {
    public static void setPaddingRelative(TextView view, int  start,
                                          int top,  int  end,  int bottom) {
        view.setPaddingRelative(start, top, end, bottom);
    }
}
