/*
 * Plugin hook that inflates and sets up a top ViewStub in a chat fragment for a conversation.
 */
package com.nd.module_im.plugin.service;

import android.view.ViewStub;

import com.nd.module_im.im.fragment.ChatFragment;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public interface IChatFragmentTopPluginService {
    void inflateAndInitView(ChatFragment chatFragment, ViewStub targetView, IConversation conversation);
}
