package com.nd.sdp.android.common.ui.gallery.page.image.loader;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The view side the gallery image loaders draw into: the loaded drawable goes in through setDrawable, and the
 * current one is read back for cross-fades.
 */
public interface ViewAdapter {

    View getView();

    Drawable getCurrentDrawable();

    void setDrawable(Drawable drawable);
}
