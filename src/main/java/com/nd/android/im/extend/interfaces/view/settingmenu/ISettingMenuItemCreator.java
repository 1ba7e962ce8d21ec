/*
 * Factory that builds setting menu items from a Context and a menuItemClass string.
 */
package com.nd.android.im.extend.interfaces.view.settingmenu;

import android.content.Context;

import java.util.List;

public interface ISettingMenuItemCreator {
    List<ISettingMenuItem> create(Context context, String menuItemClass);
}
