/*
 * Supplies the fallback progress indicator: a DefaultProgressBar built from the given context,
 * laid out at its own wrapped size and centered inside a FrameLayout parent.
 */
package com.nd.sdp.common.ui.gallery.widget.progress;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

class DefaultProgressViewProvider implements ProgressViewProvider {
    @Override
    public IProgressView get(Context context) {
        return new DefaultProgressBar(context);
    }

    @Override
    public FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centering keeps the wrapped-size bar in the middle of the parent frame.
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }
}
