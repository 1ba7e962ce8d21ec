/*
 * A gesture-enabled image view used as the video thumbnail, exposed through ViewAdapter so an
 * image loader can read and set its drawable. Shown and hidden states are carried by image alpha
 * and background colour rather than View visibility, so the view keeps its place in the layout
 * while hidden.
 */
package com.nd.sdp.android.common.ui.gallery.page.video.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;

public class GalleryVideoImageView extends GestureImageView implements ViewAdapter {
    public GalleryVideoImageView(Context context) {
        super(context);
    }

    public GalleryVideoImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryVideoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Drawable getCurrentDrawable() {
        return getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public void setShown(boolean isShown) {
        // Shown means an opaque image on black. Hidden makes both image and background transparent
        // so the video underneath shows through.
        if (isShown) {
            setImageAlpha(255);
            setBackgroundColor(Color.BLACK);
        } else {
            setImageAlpha(0);
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public boolean isShown() {
        // Overrides View.isShown to look only at image alpha, so any alpha below 255 counts as
        // hidden regardless of the view's visibility.
        return getImageAlpha() == 255;
    }

    @Override
    public View getView() {
        return this;
    }
}
