/*
 * Builds the long-press menu items for chat-room messages, with one method per message content
 * kind. Only text, video, picture and audio messages get menus. Each of those methods checks that
 * the message is non-null and that its content type string maps to the expected ContentType, then
 * chains entries on a MessageLongClickMenuBuilder and returns build(). A failed check yields an
 * empty list, while every other content kind returns null.
 */
package com.nd.android.im.chatroom_ui.impl;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.translation.Translation;
import com.nd.module_im.viewInterface.chat.longClick.IMessageLongClickMenuTemplate;
import com.nd.module_im.viewInterface.chat.longClick.MessageLongClickMenuBuilder;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.enumConst.ContentType;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class ChatRoomMessageLongClickMenuTemplate implements IMessageLongClickMenuTemplate {
    @Override
    public List<IChatListLongClickMenu> createBoxMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createShakeMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createSmileyMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createRichMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createLinkMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createPCFileMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createSystemP2PMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createSystemPsPArticleMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createEncryptedFileMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createFlexBoxMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createSolitaireMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createMultiForwardMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createDirectoryMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createFileMenus(ISDPMessage message) {
        return null;
    }

    @Override
    public List<IChatListLongClickMenu> createTextMenus(ISDPMessage message) {
        // Text messages get delete and copy, and a translation entry only when
        // Translation.transaltable accepts the message; otherwise the menu stays at delete and
        // copy.
        if (message != null && ContentType.TEXT == getMessageType(message)){
            MessageLongClickMenuBuilder builder = new MessageLongClickMenuBuilder(message)
                    .buildMenuItemDelete()
                    .buildMenuItemCopy();

            if (Translation.transaltable(message)){
                builder.buildMenuItemTranslation();
            }

            return builder.build();
        }

        // A null or non-text message gets an empty list here, unlike the unsupported kinds above,
        // which return null.
        return new ArrayList<>();
    }

    /**
     * The context parameter is not read; matching video messages offer only delete.
     */
    @Override
    public List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage message) {
        if (message != null && ContentType.VIDEO == getMessageType(message)){
            return new MessageLongClickMenuBuilder(message)
                    .buildMenuItemDelete()
                    .build();
        }

        return new ArrayList<>();
    }

    @Override
    public List<IChatListLongClickMenu> createPictureMenus(ISDPMessage message) {
        if (message != null && ContentType.PICTURE == getMessageType(message)){
            return new MessageLongClickMenuBuilder(message)
                    .buildMenuItemDelete()
                    .build();
        }
        return new ArrayList<>();
    }

    @Override
    public List<IChatListLongClickMenu> createAudioMenus(ISDPMessage message) {
        // Audio messages offer delete followed by conversion to text.
        if (message != null && ContentType.AUDIO == getMessageType(message)){
            return new MessageLongClickMenuBuilder(message)
                    .buildMenuItemDelete()
                    .buildMenuItemAudioToText()
                    .build();
        }

        return new ArrayList<>();
    }

    /**
     * Every type check above goes through this method, so a subclass that overrides it changes
     * which messages each builder accepts.
     */
    protected ContentType getMessageType(ISDPMessage message){
        return ContentType.getTypeByString(message.getContentType());
    }

}
