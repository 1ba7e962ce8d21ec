/*
 * Handles the drag-tab-count event from the outer container. For a non-empty params map it logs an
 * analytics event. When page_name is the chat list or the pad chat list, it also marks every
 * conversation read. It always returns null.
 */
package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 拖拽外屏容器mini屏的事件监听类
 */
public class ReceiveEvent_DragTabCount extends ReceiveEvent_Base {
    private static final String PAGE_PAD_CHAT_LIST = "pad_chat_list";
    private static final String EVENT_SEND_DRAG_TAB_COUNT = "event_send_drag_tab_count";
    private static final String PAGE_CHAT_LIST = "chat_list";
    private static final String DISPOSE_SET_ALL_MSG_READ = "setAllMsgRead";

    public ReceiveEvent_DragTabCount() {
        super(EVENT_SEND_DRAG_TAB_COUNT, DISPOSE_SET_ALL_MSG_READ, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return setAllMsgRead(params);
    }

    /**
     * 设置聊天会话全部已读（仅限于聊天会话列表界面）
     */
    private MapScriptable setAllMsgRead(MapScriptable params) {
        if (params != null && !params.isEmpty()) {
            // The analytics event fires for any non-empty params, before page_name is checked, so
            // requests naming other pages are counted too.
            EventAspect.triggerEvent("IM_home_tab", "全部已阅");
            String pageName = (String) params.get("page_name");
            if (!TextUtils.isEmpty(pageName)) {
                // Example: page_name "pad_chat_list" matches and clears unread state, while
                // "contact_list" does nothing further.
                if (PAGE_CHAT_LIST.equals(pageName) || PAGE_PAD_CHAT_LIST.equals(pageName)) {
                    ConversationUtils.setAllConversationRead();
                }
            }
        }
        return null;
    }
}
