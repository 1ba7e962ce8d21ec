package com.nd.module_im.im.viewmodel;

import com.nd.android.coresdk.conversation.interfaces.OnConversationDeleteListener;
import com.nd.module_im.viewInterface.recentConversation.config.FoldedRecentConversationConfigProvider;

/**
 * 会话被删除时，丢弃最近会话列表项为它保存的配置（本地id与服务端id都可能为null）
 */
public class RectConvFactoryOnConversationDeleteListener implements OnConversationDeleteListener {
    @Override
    public void onDelete(String localConversationId, String serverConversationId) {
        FoldedRecentConversationConfigProvider.remove(localConversationId);
        FoldedRecentConversationConfigProvider.remove(serverConversationId);
    }
}
