/*
 * Shows a blurred pop-up menu for a long-pressed chat message. Each IChatListLongClickMenu becomes
 * a PopMenuItem, and clicking it runs that menu's onClick with the same context and message.
 * showLongClickMenus stores the message and the new BlurPopMenu in fields, so getCurrRelationMsg,
 * isDialogShowing and dismissDialog always refer to the latest call. Before any call they return
 * null, return false, or do nothing.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.app.Dialog;
import android.content.Context;

import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;
import com.nd.module_popmenu.BlurPopMenu;
import com.nd.module_popmenu.model.PopMenuItem;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class PopMenuMsgLongClickAdapter {

    private ISDPMessage mMessage;
    private BlurPopMenu mBlurPopMenu;

    public Dialog showLongClickMenus(final Context context,
                                     final ISDPMessage message,
                                     List<IChatListLongClickMenu> menus,
                                     final ChatMultiCheckCallback multiCheckCallback,
                                     int dialogWidth, int dialogHeight) {
        if (menus == null || menus.size() == 0) {
            return null;
        }

        // 隐藏键盘
        ActivityUtil.hideSoftInput(context);

        // Without a multi-check callback the multi-select entry has nothing to report to, so it is
        // dropped. This edits the caller's list in place.
        if (multiCheckCallback == null) {
            removeMenuItemMore(menus);
        }

        // Checked again because removing that entry can leave the list empty; in that case no menu
        // is shown and null is returned.
        if (menus.size() == 0) {
            return null;
        }

        mMessage = message;

        mBlurPopMenu = new BlurPopMenu(context);

        List<PopMenuItem> menuItems = new ArrayList<>();

        for (final IChatListLongClickMenu menu : menus) {
            PopMenuItem menuItem = new PopMenuItem(menu.getLabel(context), menu.getIConResId(), new Runnable() {
                @Override
                public void run() {
                    // The multi-check callback is attached only when this entry is tapped, just
                    // before its onClick runs.
                    if (menu instanceof MenuItemMore) {
                        ((MenuItemMore) menu).setMultiCallback(multiCheckCallback);
                    }
                    menu.onClick(context, message);
                }
            });
            menuItems.add(menuItem);
        }

        mBlurPopMenu.bindMenuItems(menuItems);
        mBlurPopMenu.showWithBlur(StyleUtils.contextThemeWrapperToActivity(context), dialogWidth, dialogHeight);
        return mBlurPopMenu;
    }

    public ISDPMessage getCurrRelationMsg() {
        return mMessage;
    }

    public boolean isDialogShowing() {
        if (mBlurPopMenu == null) {
            return false;
        }

        return mBlurPopMenu.isShowing();
    }

    /**
     * Removes only the first MenuItemMore found. The iterator's own remove is used so that
     * deleting during the loop does not throw ConcurrentModificationException.
     */
    private static void removeMenuItemMore(List<IChatListLongClickMenu> menus) {
        Iterator<IChatListLongClickMenu> iterator = menus.iterator();
        while (iterator.hasNext()) {
            IChatListLongClickMenu menu = iterator.next();
            if (menu instanceof MenuItemMore) {
                iterator.remove();
                break;
            }
        }
    }

    public void dismissDialog() {
        if (mBlurPopMenu != null) {
            mBlurPopMenu.dismiss();
        }
    }

}
