/*
 * Narrows the long-click menus for burn-after-reading group messages. Audio, text, video and
 * picture messages get only recall and delete, plus audio-to-text for audio and, when Translation
 * allows it, translation for text. Every other content type uses the inherited
 * DefaultMessageLongClickMenuTemplate methods unchanged. Each override returns a new empty list
 * when the message is null or its parsed content type does not match.
 */
package com.nd.module_im.viewInterface.chat.longClick.template;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.translation.Translation;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚群聊消息对应的长按控件菜单模板
 */
public class BurnGroupMessageLongClickMenuTemplate extends DefaultMessageLongClickMenuTemplate {

    /**
     * Unlike the one-to-one burn template, group audio keeps the audio-to-text entry, built after
     * recall and delete.
     */
    @Override
    public List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message) {
        if (message == null || ContentType.AUDIO != getMessageType(message)) {
            return new ArrayList<>();
        }
        return new MessageLongClickMenuBuilder(message)
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemDelete()  // 删除
                .buildMenuItemAudioToText()
                .build();
    }

    @Override
    public List<IChatListLongClickMenu> createTextMenus(ISDPMessage message) {
        if (message == null || ContentType.TEXT != getMessageType(message)) {
            return new ArrayList<>();
        }
        MessageLongClickMenuBuilder builder =  new MessageLongClickMenuBuilder(message)
                .buildMenuItemRecall()  // 撤回
                .buildMenuItemDelete();  // 删除
        // Translation is added only if Translation.transaltable accepts this message, whereas the
        // default text menu builds it unconditionally.
        if (Translation.transaltable(message)) {
                builder.buildMenuItemTranslation();
        }
        return builder.build();
    }

    /**
     * The context parameter is not used here because no save entry is built for burn-after-reading
     * video.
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
