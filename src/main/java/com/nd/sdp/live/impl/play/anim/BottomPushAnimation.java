/*
 * Slides a view up into place from one own height below, and back down again, switching its
 * visibility around the motion. Both animations report to this object, and bShow, set by the last
 * show or hide call, decides which callback acts. The start of a show makes the view visible and
 * notifies the listener; the end of a hide sets it GONE and notifies the listener.
 */
package com.nd.sdp.live.impl.play.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 从屏幕底部推出的动画 Animation.RELATIVE_TO_SELF
 */
public class BottomPushAnimation extends BaseAnimation implements Animation.AnimationListener {
    private TranslateAnimation showAnimation; //显示动画
    private TranslateAnimation hideAnimation; //隐藏动画
    private boolean bShow;

    public BottomPushAnimation(View owner, IAnimationListener listener) {
        super(owner, listener);
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,0
                , Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,0);
        showAnimation.setDuration(during);
        showAnimation.setAnimationListener(this);
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,1);
        hideAnimation.setDuration(during);
        hideAnimation.setAnimationListener(this);
    }

    public void show() {
        super.show();
        bShow = true;
        // A view that is already visible is not animated, so a repeated show changes only bShow.
        if (view.getVisibility() != View.VISIBLE) {
            view.startAnimation(showAnimation);
        }
    }

    public void hide() {
        super.hide();
        bShow = false;
        if (view.getVisibility() == View.VISIBLE) {
            view.startAnimation(hideAnimation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (bShow) {
            view.setVisibility(View.VISIBLE);
            if (listener != null) {
                listener.onAnimationStart(animation);
            }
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
        // Clearing after either animation removes the finished transformation from the view.
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
