/*
 * Lets the image loader drive a SubsamplingScaleImageView through the ViewAdapter interface:
 * setDrawable forwards to setImageDrawable, getView returns the view itself, and
 * getCurrentDrawable returns the set drawable or, when none is set, the inherited mTempDrawable.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;
import com.nd.sdp.common.ui.gallery.widget.image.subscaleview.SubsamplingScaleImageView;

public class SubsamplingImageAdapterView extends SubsamplingScaleImageView implements ViewAdapter {
    public SubsamplingImageAdapterView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SubsamplingImageAdapterView(Context context) {
        super(context);
    }

    @Override
    public Drawable getCurrentDrawable() {
        final Drawable drawable = getDrawable();
        return drawable != null ? drawable : mTempDrawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public View getView() {
        return this;
    }

}
