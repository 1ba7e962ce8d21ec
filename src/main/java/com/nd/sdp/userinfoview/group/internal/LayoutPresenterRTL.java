/*
 * Mirrors x for right-to-left layout so that x counts from the right edge: x 48 in a container 300
 * wide puts the view's right edge at 252.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.view.View;

class LayoutPresenterRTL extends LayoutPresenter {
    @Override
    void layoutView(View view, int particleX, int particleY, int containerWidth) {
        particleX = containerWidth - particleX;
        view.layout(particleX - view.getMeasuredWidth(), particleY, particleX,
                particleY + view.getMeasuredHeight());
    }
}
