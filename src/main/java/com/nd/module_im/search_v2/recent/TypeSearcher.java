package com.nd.module_im.search_v2.recent;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.io.Serializable;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 在最近会话里搜索某一类联系人
 */
public interface TypeSearcher<T extends SearchResult> extends Serializable {

    List<T> search(List<IConversation> conversations, String keyword, boolean isInOrder);
}
