package com.nd.module_im.im.viewmodel;

import com.nd.android.coresdk.conversation.interfaces.OnConversationDeleteListener;

/**
 * 会话被删除时，丢弃最近会话工厂为折叠项缓存的配置（下次取用时从preferences重新读取）
 */
public class RectConvFactoryOnConversationDeleteListener implements OnConversationDeleteListener {
    @Override
    public void onDelete(String localConversationId, String serverConversationId) {
        RecentConversationFactory.getInstance().clear();
    }
}
