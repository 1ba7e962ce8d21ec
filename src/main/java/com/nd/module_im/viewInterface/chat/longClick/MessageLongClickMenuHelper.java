/*
 * Shows a list of long-press entries as a MaterialDialog of labels and runs the tapped entry on
 * the message. Before showing, it hides the soft keyboard. When no multi-check callback is given,
 * it removes the More entry from the caller's list. If nothing is left to show, no dialog appears
 * and null is returned.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.im.extend.interfaces.view.IChatListLongClickMenu;
import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.viewInterface.chat.chatListItem.ChatMultiCheckCallback;

import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public class MessageLongClickMenuHelper {
    public static MaterialDialog showLongClickMenus(final Context context,
                                                    final ISDPMessage message, final List<IChatListLongClickMenu> itemList,
                                                    final ChatMultiCheckCallback multiCheckCallback) {

        // A null or empty list returns null before the keyboard is touched.
        if (itemList == null || itemList.size() == 0) {
            return null;
        }

        ActivityUtil.hideSoftInput(context);

        // This removal changes the caller's list.
        if (multiCheckCallback == null) {
            removeMenuItemMore(itemList);
        }

        // Checked again because More may have been the only entry.
        if (itemList.size() == 0) {
            return null;
        }

        // The labels are index-aligned with itemList, so which from the dialog indexes itemList
        // directly.
        String[] itemLabels = getMenuItemLabels(context, itemList);

        MaterialDialog menuView = new MaterialDialog.Builder(context)
                .items(itemLabels)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        IChatListLongClickMenu menu = itemList.get(which);
                        // The callback is attached at tap time. It is non-null here, because
                        // without one the More entry was removed above.
                        if (menu instanceof MenuItemMore) {
                            ((MenuItemMore) menu).setMultiCallback(multiCheckCallback);
                        }
                        menu.onClick(context, message);
                    }
                })
                .negativeText(R.string.im_chat_cancel)
                .show();

        if (menuView != null) {
            menuView.getView().setTag(message);
        }
        return menuView;
    }

    /**
     * Stops after the first MenuItemMore found, so only one is removed.
     */
    private static void removeMenuItemMore(List<IChatListLongClickMenu> itemList) {
        Iterator<IChatListLongClickMenu> it = itemList.iterator();
        while (it.hasNext()) {
            IChatListLongClickMenu menuItem = it.next();
            if (menuItem instanceof MenuItemMore) {
                it.remove();
                break;
            }
        }
    }

    private static String[] getMenuItemLabels(Context context, List<? extends IChatListLongClickMenu> itemList) {
        int size = itemList.size();
        String[] labels = new String[size];
        for (int i = 0; i < size; i++) {
            labels[i] = itemList.get(i).getLabel(context);
        }
        return labels;
    }
}
