/*
 * Completion callback whose indexed form ignores the index and calls the no-argument method that
 * subclasses implement.
 */
package com.nd.pbl.pblcomponent.base.util;

/**
 * @描述 动画执行完回调
 */
public abstract class SupportAnimationListener {

    public final void onAnimationCompleted(int mLastAnimatedItem) {
        onAnimationCompleted();
    }

    public abstract void onAnimationCompleted();
}
