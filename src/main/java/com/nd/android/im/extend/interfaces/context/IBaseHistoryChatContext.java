/*
 * Gives history-chat extensions the conversation id plus the screen's toolbar, message list and
 * header container, so they can read or change them.
 */
package com.nd.android.im.extend.interfaces.context;

import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

public interface IBaseHistoryChatContext {
    String getConversationId();

    Toolbar getHistoryToolbar();

    RecyclerView getHistoryRecyclerView();

    ViewGroup getHistoryHeaderContainer();
}
