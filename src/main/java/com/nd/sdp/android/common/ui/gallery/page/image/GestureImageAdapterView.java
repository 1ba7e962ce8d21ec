/*
 * Adapts GestureImageView to the image loader's ViewAdapter interface. The loader can then read
 * and set the drawable, apply a gesture State, and get the underlying View.
 */
package com.nd.sdp.android.common.ui.gallery.page.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.nd.sdp.android.common.ui.gallery.page.image.loader.ViewAdapter;

public class GestureImageAdapterView extends GestureImageView implements ViewAdapter {
    public GestureImageAdapterView(Context context) {
        super(context);
    }

    public GestureImageAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Drawable getCurrentDrawable() {
        // Both drawable methods go straight to the standard ImageView getter and setter.
        return getDrawable();
    }

    @Override
    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    @Override
    public void applyState(State state) {
        // Only forwards to GestureImageView.applyState.
        super.applyState(state);
    }

    @Override
    public View getView() {
        // Returns this view itself, so the adapter and the view are the same object.
        return this;
    }
}
