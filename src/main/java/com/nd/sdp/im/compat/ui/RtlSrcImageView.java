/*
 * AppCompatImageView that marks its image drawables auto-mirrored when the default locale is
 * right-to-left on API 19 and up. In that case setImageResource loads the drawable itself and
 * passes it through setImageDrawable. Bitmaps are forwarded to super with no mirroring step in
 * this class.
 */
package com.nd.sdp.im.compat.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RtlSrcImageView extends AppCompatImageView {
    public RtlSrcImageView(Context context) {
        super(context);
    }

    public RtlSrcImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtlSrcImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && drawable != null) {
            drawable.setAutoMirrored(true);
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Ids of 0 or below, left-to-right locales and older APIs use super's own resource loading
        // instead.
        if (RtlBuilder.isRtl() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && resId > 0) {
            Drawable drawable = getContext().getResources().getDrawable(resId);
            drawable.setAutoMirrored(true);
            // Routing through the overridden setImageDrawable sets the flag a second time, which
            // changes nothing further.
            setImageDrawable(drawable);
        } else {
            super.setImageResource(resId);
        }
    }
}
