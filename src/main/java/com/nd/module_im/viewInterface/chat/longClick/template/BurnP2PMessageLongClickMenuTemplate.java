/*
 * Limits the long-click menus for burn-after-reading one-to-one messages to recall and delete for
 * audio, text, video and picture messages. Forward, copy, save, collection and similar entries
 * from the default template are left out. Other content types use the inherited
 * DefaultMessageLongClickMenuTemplate menus.
 */
package com.nd.module_im.viewInterface.chat.longClick.template;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚单聊消息对应的长按控件菜单模板
 */
public class BurnP2PMessageLongClickMenuTemplate extends DefaultMessageLongClickMenuTemplate {

    /**
     * Returns a new empty list for a null or non-audio message. Unlike the group burn template, no
     * audio-to-text entry is built.
     */
    @Override
    public List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message) {
        if (message == null || ContentType.AUDIO != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemDelete()  // 删除
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createTextMenus(ISDPMessage message) {
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemDelete()  // 删除
                .build();
    }

    /**
     * The context is accepted to match the interface but is not used, since video here has no save
     * entry.
     */
    @Override
    public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
        if (message == null || ContentType.VIDEO != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemDelete()  // 删除
                .build();
    }

    /**
     * Builds the same recall-and-delete pair as the other overrides; an empty list again signals a
     * null message or a type mismatch.
     */
    @Override
    public List<IChatListLongClickMenu> createPictureMenus(ISDPMessage message) {
        if (message == null || ContentType.PICTURE != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemDelete()  // 删除
                .build();
    }
}
