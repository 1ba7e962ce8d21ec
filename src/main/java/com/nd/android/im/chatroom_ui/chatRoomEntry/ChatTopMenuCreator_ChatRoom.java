/*
 * Each create call returns a new list with fresh menu objects: the notice menu at index 0 and the
 * setting menu at index 1.
 */
package com.nd.android.im.chatroom_ui.chatRoomEntry;

import com.nd.android.im.chatroom_ui.impl.ChatRoomTopMenu_Notice;
import com.nd.android.im.chatroom_ui.impl.ChatRoomTopMenu_Setting;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;
import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenuCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * Top Menu Factory
 */

public class ChatTopMenuCreator_ChatRoom implements IChatTopMenuCreator {

    @Override
    public List<IChatTopMenu> create() {
        List<IChatTopMenu> menus = new ArrayList<>();
        menus.add(new ChatRoomTopMenu_Notice());
        menus.add(new ChatRoomTopMenu_Setting());

        return menus;
    }
}
