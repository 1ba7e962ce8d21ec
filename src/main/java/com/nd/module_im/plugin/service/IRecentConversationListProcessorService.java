/*
 * Plugin hook that processes the recent conversation list, which arrives as a pair of SDK
 * conversation and recent conversation lists.
 */
package com.nd.module_im.plugin.service;

import androidx.core.util.Pair;

import com.nd.module_im.im.viewmodel.IRecentConversation;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public interface IRecentConversationListProcessorService {

    /**
     * 处理会话列表
     * @param lists
     */
    void process(Pair<List<IConversation>, List<IRecentConversation>> lists);
}
