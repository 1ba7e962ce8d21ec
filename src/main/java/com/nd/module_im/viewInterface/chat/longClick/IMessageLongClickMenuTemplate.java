/*
 * Declares how long-press menus are built for each message kind: every builder takes the message
 * and returns menu entries. The nested Factory hands out fresh instances.
 * IChatListItem.getLongClickMenus receives such a template.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 该类用于构建消息长按后的菜单。
 */
public interface IMessageLongClickMenuTemplate {
    /**
     * 工厂模式构造获取实例
     */
    interface Factory{
        /**
         * 获取一个实例
         * @return  可用的MessageLongClickMenuTemplate实例
         */
        IMessageLongClickMenuTemplate newTemplate();
    }

    /**
     * 构造文本消息的长按menu
     *
     * @param sdpMessage 消息
     */
    List<IChatListLongClickMenu> createTextMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createAudioMenus(ISDPMessage sdpMessage);

    /**
     * Unlike the other builders, the video builder also needs a Context from the caller.
     */
    List<IChatListLongClickMenu> createVideoMenus(Context context, ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createPictureMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createDirectoryMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createFileMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createBoxMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createSystemPsPArticleMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createSystemP2PMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createFlexBoxMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createSolitaireMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createRichMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createSmileyMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createLinkMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createPCFileMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createEncryptedFileMenus(ISDPMessage sdpMessage);

    List<IChatListLongClickMenu> createMultiForwardMenus(ISDPMessage message);

    List<IChatListLongClickMenu> createShakeMenus(ISDPMessage message);

}
