package com.nd.module_im.im.viewmodel;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.im.util.ConversationUtils;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

import rx.Observable;
import rx.functions.Func1;

/**
 * 最近会话列表的未读数和屏蔽规则
 */
public class RecentConversationList {

    /**
     * 会话是否不在最近会话中显示：关闭群消息助手时，群助手的会话被屏蔽
     */
    public static boolean ignoreConversation(IConversation conversation) {
        if (conversation == null) {
            return false;
        }
        return conversation.getChatterEntity() == MessageEntity.GROUP_AGENT
                && CompPage_ChatList.isDisableGroupMessageAssistant();
    }

    /**
     * 未读总数，不计屏蔽的和免打扰的会话
     */
    public static int getUnreadCount(List<IConversation> conversations) {
        int count = 0;
        if (conversations == null) {
            return count;
        }
        for (IConversation conversation : conversations) {
            if (conversation == null || ignoreConversation(conversation)
                    || ConversationUtils.isNoDisturb(conversation.getConversationId())) {
                continue;
            }
            count += conversation.getUnreadMessageAmount();
        }
        return count;
    }

    /**
     * 会话列表变化时发出新的未读总数
     */
    public Observable<Integer> getAllUnreadCount() {
        return _IMManager.instance.getObservableConversations()
                .map(new Func1<List<IConversation>, Integer>() {
                    @Override
                    public Integer call(List<IConversation> conversations) {
                        return getUnreadCount(conversations);
                    }
                });
    }
}
