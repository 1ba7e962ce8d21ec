/*
 * Deprecated chat-settings context giving a container, a no-disturb view and the conversation id,
 * with getters not marked non-null.
 */
package com.nd.module_im.plugin.context;

import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.context.IContext;

/**
 * 会话窗口设置上下文
 */
@Deprecated
public interface IChatSettingContext extends IContext {
    LinearLayout getContainerView();
    LinearLayout getNoDisturbView();
    String getConversationId();
}
