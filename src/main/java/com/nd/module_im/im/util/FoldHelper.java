package com.nd.module_im.im.util;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.nd.module_im.im.viewmodel.IRecentConversation;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 按会话的折叠标记把最近会话折叠成一项
 */
public final class FoldHelper {
    private FoldHelper() {
    }

    public static class FoldInfo {
        /**
         * 折叠的会话中最后一条消息所在的会话
         */
        public IConversation lastConversation;
        public List<String> convIds = new ArrayList<>();
        /**
         * 折叠掉的列表项
         */
        public List<IRecentConversation> recentConversations = new ArrayList<>();
    }

    /**
     * 找出折叠标记（IConversation.getFold()）为 fold 的会话
     *
     * @return 没有这样的会话时返回null
     */
    public static FoldInfo getFoldRecvConv(String fold, Pair<List<IConversation>, List<IRecentConversation>> conversations) {
        if (TextUtils.isEmpty(fold) || conversations == null || conversations.second == null) {
            return null;
        }
        FoldInfo info = new FoldInfo();
        for (IRecentConversation item : conversations.second) {
            IConversation conv = item.getConversation();
            if (conv == null || !fold.equals(conv.getFold())) {
                continue;
            }
            if (info.lastConversation == null || conv.getLastMsgTime() > info.lastConversation.getLastMsgTime()) {
                info.lastConversation = conv;
            }
            info.convIds.add(conv.getConversationId());
            info.recentConversations.add(item);
        }
        return info.lastConversation == null ? null : info;
    }
}
