package com.nd.module_im.viewInterface.chat.chatListItem;

import android.view.View;

/**
 * Chat row that also takes a click handler for the whole item.
 */
public interface IExtChatListItem extends IChatListItem {
    /**
     * <p>Title: setCustomClickListener</p>
     * <p>Description: 设置自定item点击事件处理</p>
     * @param listener 点击监听
     */
    void setCustomClickListener(View.OnClickListener listener);
}
