/*
 * Deprecated history fragment that reuses ChatFragment_HistoryOld and only supplies a new
 * ChatFragment_HistoryPresenter bound to itself.
 */
package com.nd.module_im.im.fragment;

import com.nd.module_im.im.presenter.IChatFragment_HistoryPresenter;
import com.nd.module_im.im.presenter.impl.ChatFragment_HistoryPresenter;

/**
 * 聊天记录
 */
@Deprecated
public class ChatFragment_History extends ChatFragment_HistoryOld {

    @Override
    protected IChatFragment_HistoryPresenter getPresenter() {
        return new ChatFragment_HistoryPresenter(this);
    }
}
