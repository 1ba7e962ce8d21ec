/*
 * Adapts the zoomable subsampling image view to the ViewAdapter interface used by the gallery
 * image loader, so the loader can set and read a drawable on it and get the view itself.
 */
package com.nd.sdp.android.common.ui.gallery.page.ximage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;
import com.nd.sdp.common.ui.gallery.widget.image.subscaleview.SubsamplingScaleImageView;

public class SubsamplingImageAdapterView extends SubsamplingScaleImageView implements ViewAdapter{
    public SubsamplingImageAdapterView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public SubsamplingImageAdapterView(Context context) {
        super(context);
    }

    @Override
    public Drawable getCurrentDrawable() {
        Drawable drawable = getDrawable();
        // When no drawable is set, this falls back to the inherited mTempDrawable, so callers get
        // that drawable instead of null.
        return (drawable != null) ? drawable : mTempDrawable;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        // Drawables from the loader go through setImageDrawable, the same path recycle uses to
        // clear the view.
        setImageDrawable(drawable);
    }

    @Override
    public View getView() {
        return this;
    }
}
