/*
 * Builds big-conversation objects for the conversation framework under the BIG_CONV type. When the
 * bean has no conversation id, it takes the id from the local group whose gid is the bean's
 * contact id. If that group or its convid is missing, null is returned. Otherwise an
 * IMConversationImpl_BigConv is built over the bean.
 */
package com.nd.sdp.im.bigconv.sdk;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

/**
 * 大会话对象的创建器，将返回可在大会话模块下使用的大会话对象实体
 */
public class BigConversationCreator implements IConversationCreator {
    @Override
    public IMConversationImpl createConversation(ConversationBean bean) {
        // 大会话以群id为contactId
        String conversationId = bean.getConversationId();
        if (TextUtils.isEmpty(conversationId)) {
            MyGroups myGroups = MyGroups.getInstance();
            String contactId = bean.getContactId();
            Group group = myGroups.getLocalGroupByGid(StringUtils.getLong(contactId));
            if (group == null || TextUtils.isEmpty(group.getConvid())) {
                ChatLog.d("BIG_CONVERSATION", "create conversation on creator but no local group exist");
                return null;
            }
            // The bean is updated before construction, so the new conversation carries the group's
            // conversation id.
            bean.setConversationId(group.getConvid());
        }
        ChatLog.d("BIG_CONVERSATION", "create conversation on creator:" + bean.getConversationId());
        return new IMConversationImpl_BigConv(bean);
    }

    @Override
    public int getConversationType() {
        return EntityGroupType.BIG_CONV.getValue();
    }
}
