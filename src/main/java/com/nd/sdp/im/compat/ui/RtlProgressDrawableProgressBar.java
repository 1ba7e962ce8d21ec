/*
 * ProgressBar that marks its progress drawable auto-mirrored when the default locale is
 * right-to-left on API 19 and up, so it draws flipped horizontally. Otherwise, and for null, the
 * drawable goes to super unchanged.
 */
package com.nd.sdp.im.compat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RtlProgressDrawableProgressBar extends ProgressBar {
    public RtlProgressDrawableProgressBar(Context context) {
        super(context);
    }

    public RtlProgressDrawableProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlProgressDrawableProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setProgressDrawable(Drawable d) {
        // The locale is checked each time a drawable is set, not when the bar is built.
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && d != null) {
            d.setAutoMirrored(true);
        }
        super.setProgressDrawable(d);
    }
}
