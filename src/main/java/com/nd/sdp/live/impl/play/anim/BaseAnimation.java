/*
 * Holds the target view, an optional listener and a 200 ms duration shared by the slide
 * animations. show and hide only call the auto-hide hooks, which do nothing here, so subclasses
 * call super before starting their own animation.
 */
package com.nd.sdp.live.impl.play.anim;

import android.view.View;
import android.view.animation.Animation;

/**
 * 基础动画类
 */
public abstract class BaseAnimation {
    protected View view; //动画作用于的view
    protected IAnimationListener listener; //动画事件回调
    protected int during = 200; //动画时长

    public BaseAnimation(View owner, IAnimationListener listener) {
        this.view = owner;
        this.listener = listener;
    }

    public void show() {
        bindAutoHide();
    }

    public void hide() {
        unbindAutoHide();
    }

    //绑定自动隐藏事件
    protected void bindAutoHide() {

    }

    //解除自动隐藏事件
    protected void unbindAutoHide() {

    }

    public interface IAnimationListener {
        void onAnimationStart(Animation animation);
        void onAnimationEnd(Animation animation);
        void onAutoHideFinish();
        //判断自动隐藏动画是否需中断执行
        boolean breakWhenHide();
    }
}
