/*
 * Supplies the split-screen entry of a chat message's long-press menu. It gives a label and an
 * icon from resources, and on click records an event and then opens split screen for that message.
 */
package com.nd.module_im.im.widget;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.common.helper.aop.EventAspect;
import com.nd.module_im.im.util.SplitScreenHelper;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 分屏menu
 *
 */
public final class SplitMenu implements IChatListLongClickMenu {
    @Override
    public String getLabel(Context context) {
        // The label is read from the given context on every call, so it follows that context's
        // locale.
        return context.getString(R.string.im_chat_split_screen_menu_label);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        EventAspect.triggerEvent("IM_Chat_LongPress_Menu", "分屏");
        SplitScreenHelper.showWithMessage(context, message);
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_splitscreen_bg;
    }
}
