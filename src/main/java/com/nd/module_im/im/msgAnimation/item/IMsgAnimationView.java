/*
 * Gives a chat row's whole view, message view and avatar view to an animation, takes its lifecycle
 * callback, and reports whether animation is enabled.
 */
package com.nd.module_im.im.msgAnimation.item;

import android.view.View;

/**
 * 消息动画视图接口
 */

public interface IMsgAnimationView {

    View getItemView();

    View getMsgView();

    View getAvatarView();

    void setMsgAnimationLifecycle(IMsgAnimationLifecycle msgAnimationLifecycle);

    boolean msgAnimationEnabled();

}
