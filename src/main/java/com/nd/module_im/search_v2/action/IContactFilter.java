package com.nd.module_im.search_v2.action;

import java.io.Serializable;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 系统联系人选择过滤器
 */
public interface IContactFilter extends Serializable {
    /**
     * 过滤联系人
     * @param iConversation 待过滤联系人
     * @return 过滤结果
     */
    boolean isFilter(IConversation iConversation);

    //获取搜索入口
    String getSearchPortal();

}
