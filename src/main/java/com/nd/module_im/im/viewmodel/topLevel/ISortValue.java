package com.nd.module_im.im.viewmodel.topLevel;

import com.nd.android.im.extend.im.recent_contact.ISortValueConst;
import com.nd.module_im.im.viewmodel.IRecentConversation;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * desc   : 最近联系人的排序值, 数值越大, 顺序越靠前, 值为0表示沉底
 */

public interface ISortValue extends ISortValueConst {
    /**
     * 获取该会话的排序值(值越大, 会话顺序越靠前)
     */
    long getValue(IRecentConversation conv);

    /**
     * 获取会话的排序值
     */
    long getValue(IConversation conv);
}
