/*
 * A chat menu item that also supplies its item id and an AndroidX ActionProvider built from a
 * Context.
 */
package com.nd.android.im.extend.interfaces;

import android.content.Context;

import androidx.core.view.ActionProvider;

public interface IExtChatMenuItem extends IChatMenuItem {

    ActionProvider getActionProvider(Context context);

    /**
     * 菜单项的ID
     *
     * @return
     */
    int getItemId();
}
