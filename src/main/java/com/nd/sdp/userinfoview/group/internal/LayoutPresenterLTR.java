/*
 * Lays a view out at its measured size with its left edge at the given x, so x counts from the
 * container's left edge.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.view.View;

class LayoutPresenterLTR extends LayoutPresenter {
    @Override
    void layoutView(View particleView, int particleX, int particleY, int containerWidth) {
        particleView.layout(particleX, particleY, particleX + particleView.getMeasuredWidth(),
                particleY + particleView.getMeasuredHeight());
    }
}
