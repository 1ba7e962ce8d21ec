/*
 * Lifecycle callbacks that let a message animation draw on a canvas and release itself.
 */
package com.nd.module_im.im.msgAnimation.item;

import android.graphics.Canvas;

/**
 * 消息动画生命周期接口
 */

public interface IMsgAnimationLifecycle {

    void onDraw(Canvas canvas);

    void onDestroy();

}
