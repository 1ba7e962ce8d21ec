/*
 * Slides a view down into place from one own height above, and back up again. As with the bottom
 * variant, bShow, set by the last show or hide call, selects the callback behaviour. The view
 * becomes visible when a show starts and GONE when a hide ends, and only the end of a hide is
 * reported to the listener.
 */
package com.nd.sdp.live.impl.play.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 从屏幕顶部拉出的动画
 */
public class TopPullAnimation extends BaseAnimation implements Animation.AnimationListener {
    private TranslateAnimation showAnimation; //显示动画
    private TranslateAnimation hideAnimation; //隐藏动画
    private boolean bShow;

    public TopPullAnimation(View owner, IAnimationListener listener) {
        super(owner, listener);
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        showAnimation.setDuration(during);
        showAnimation.setAnimationListener(this);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        hideAnimation.setDuration(during);
        hideAnimation.setAnimationListener(this);
    }

    public void show() {
        super.show();
        bShow = true;
        if (view.getVisibility() != View.VISIBLE) {
            view.startAnimation(showAnimation);
        }
    }

    public void hide() {
        super.hide();
        bShow = false;
        // Hide animates only a visible view; otherwise it clears bShow and nothing moves.
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(hideAnimation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The view turns visible as the slide starts, so it is seen moving in from the top; the
        // listener is not told about this start.
        if (bShow) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (!bShow) {
            view.setVisibility(View.GONE);
            if (listener != null) {
                listener.onAnimationEnd(animation);
            }
        }
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
