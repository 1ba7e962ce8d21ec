/*
 * Adapts menu entries from the extension interface to the module's own chat top-menu interface, so
 * the chat screen can handle both kinds alike. createByList wraps each non-null entry of a list in
 * this class. Each instance forwards name, icon, sort name and click straight to the entry it
 * wraps.
 */
package com.nd.module_im.im.presenter.impl;

import android.content.Context;

import com.nd.module_im.viewInterface.chat.topMenu.IChatTopMenu;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.LogUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class ChatTopMenu_GRP_SPI implements IChatTopMenu {
    private com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu mMenu;

    /**
     * Always returns a new list, which is empty when the input is null. Null entries are skipped,
     * so an input of [a, null, b] yields two wrappers in the same order.
     */
    public static List<IChatTopMenu> createByList(List<com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu> spiMenus) {
        List<IChatTopMenu> menuList = new ArrayList<>();
        if (spiMenus == null) {
            return menuList;
        }
        for (com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu menu : spiMenus) {
            if (menu != null) {
                menuList.add(new ChatTopMenu_GRP_SPI(menu));
            }
        }

        return menuList;
    }

    public ChatTopMenu_GRP_SPI(com.nd.android.im.extend.interfaces.view.topmenu.IChatTopMenu menu) {
        if (menu == null) {
            LogUtils.w("menu == null");
        }

        mMenu = menu;
    }

    @Override
    public String getName(Context context) {
        return mMenu.getName(context);
    }

    @Override
    public int getICon() {
        return mMenu.getICon();
    }

    @Override
    public String getSortName() {
        return mMenu.getSortName();
    }

    @Override
    public void onClick(Context context, IConversation conversation) {
        mMenu.onClick(context, conversation);
    }
}
