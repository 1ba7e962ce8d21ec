package com.nd.module_im.im.viewmodel;

import java.util.List;

/**
 * 提供当前的最近会话列表
 */
public interface IRecvListProvider {
    List<IRecentConversation> getRecentList();
}
