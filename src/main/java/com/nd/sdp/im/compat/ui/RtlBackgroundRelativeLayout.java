/*
 * RelativeLayout whose background drawables are marked auto-mirrored, so they draw flipped
 * horizontally under a right-to-left layout. The resource and drawable setters do this only when
 * RtlBuilder reports a right-to-left default locale; a resource id is then loaded and routed
 * through setBackgroundDrawable.
 */
package com.nd.sdp.im.compat.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RtlBackgroundRelativeLayout extends RelativeLayout {
    public RtlBackgroundRelativeLayout(Context context) {
        super(context);
    }

    public RtlBackgroundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlBackgroundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackground(Drawable background) {
        // setAutoMirrored exists from API 19 (KITKAT), hence the version check; this setter does
        // not consult the locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && background != null) {
            background.setAutoMirrored(true);
        }
        super.setBackground(background);
    }

    @Override
    public void setBackgroundResource(int resid) {
        // An id of 0 or below skips loading and goes to super, which handles clearing the
        // background.
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resid > 0) {
            Drawable background = getContext().getResources().getDrawable(resid);
            background.setAutoMirrored(true);
            setBackgroundDrawable(background);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && background != null) {
            background.setAutoMirrored(true);
            super.setBackgroundDrawable(background);
        }
        super.setBackgroundDrawable(background);
    }
}
