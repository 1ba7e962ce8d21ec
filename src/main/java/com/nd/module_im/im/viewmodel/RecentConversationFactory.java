package com.nd.module_im.im.viewmodel;

import android.text.TextUtils;

import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfigProvider;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 创建最近会话列表项
 */
public class RecentConversationFactory {
    private static final RecentConversationFactory INSTANCE = new RecentConversationFactory();

    public static class CreateRecentConversationException extends Exception {
        public CreateRecentConversationException(String message) {
            super(message);
        }
    }

    public static RecentConversationFactory getInstance() {
        return INSTANCE;
    }

    private RecentConversationFactory() {
    }

    /**
     * 单个会话的列表项
     */
    public IRecentConversation create(IConversation conversation) throws CreateRecentConversationException {
        if (conversation == null) {
            throw new CreateRecentConversationException("conversation is null");
        }
        if (TextUtils.isEmpty(conversation.getConversationId()) || TextUtils.isEmpty(conversation.getChatterURI())) {
            throw new CreateRecentConversationException("invalid conversation:" + conversation.getConversationId());
        }
        return new CommonRecentConversation(conversation);
    }

    /**
     * 订阅号折叠项
     */
    public IRecentConversation createSubPspGroup(IConversation lastConversation, List<String> conversationIds) {
        SubPspRecentConversation conversation = new SubPspRecentConversation();
        conversation.setData(lastConversation, conversationIds);
        return conversation;
    }

    /**
     * 免打扰的智能助手折叠项
     */
    public IRecentConversation createAgentGroup(IConversation lastConversation, List<String> conversationIds) {
        return createFolded(FoldedTypeRecentConversation.TYPE_AGENT, lastConversation, conversationIds);
    }

    /**
     * 免打扰的政企号折叠项
     */
    public IRecentConversation createEntPspGroup(IConversation lastConversation, List<String> conversationIds) {
        return createFolded(FoldedTypeRecentConversation.TYPE_ENT_PSP, lastConversation, conversationIds);
    }

    /**
     * 社区（部门群）会话折叠项
     */
    public IRecentConversation createCommunityGroup(IConversation lastConversation, List<String> conversationIds) {
        return createFolded(FoldedTypeRecentConversation.TYPE_COMMUNITY, lastConversation, conversationIds);
    }

    private IRecentConversation createFolded(int type, IConversation lastConversation, List<String> conversationIds) {
        FoldedTypeRecentConversation conversation = new FoldedTypeRecentConversation(type);
        conversation.setData(lastConversation, conversationIds);
        return conversation;
    }

    /**
     * 注销时清除折叠项的配置（置顶时间按用户保存）
     */
    public void clear() {
        FoldedRecentConversationConfigProvider.clear();
    }
}
