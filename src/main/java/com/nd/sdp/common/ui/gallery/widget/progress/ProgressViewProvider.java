/*
 * Contract for supplying a progress view and the FrameLayout parameters it is placed with.
 */
package com.nd.sdp.common.ui.gallery.widget.progress;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Progress interface and provider
 */
public interface ProgressViewProvider {
    IProgressView get(Context context);

    FrameLayout.LayoutParams getLayoutParams();

}
