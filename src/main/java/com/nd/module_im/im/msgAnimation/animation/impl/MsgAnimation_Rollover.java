package com.nd.module_im.im.msgAnimation.animation.impl;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nd.module_im.im.msgAnimation.item.IMsgAnimationView;

/**
 * 新消息的翻转动画
 */
public class MsgAnimation_Rollover {
    private static final long DURATION = 600;

    /**
     * 消息气泡绕水平轴翻转一周
     */
    public void playAnimation(IMsgAnimationView view) {
        if (view == null || !view.msgAnimationEnabled()) {
            return;
        }
        View msgView = view.getMsgView();
        if (msgView == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(msgView, "rotationX", 0f, 360f);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }
}
