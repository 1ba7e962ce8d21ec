/*
 * Long-press menu item that restores a translated message to its original text by calling
 * Translation.origin with the message and the hosting context as the notifier.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.im.widget.chat_listitem.ITranslationNotifier;
import com.nd.module_im.translation.Translation;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 原文，将已翻译的文字恢复到原始状态的菜单
 */
public class MenuItemOriginText implements IChatListLongClickMenu {
    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.im_chat_menu_item_origin);
    }

    @Override
    public void onClick(Context context, ISDPMessage message) {
        // The context must implement ITranslationNotifier to be told about the restore; any other
        // context makes the click a no-op.
        if (context instanceof ITranslationNotifier) {
            Translation.origin(message, (ITranslationNotifier) context);
        }
    }

    @Override
    public int getIConResId() {
        return R.drawable.chat_popup_longpress_button_original_normal;
    }
}
