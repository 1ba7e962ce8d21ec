package com.nd.android.im.extend.interfaces.view.settingmenu;

/**
 * Setting menu items of the group chat page; the second argument of create is the conversation id.
 */
public interface ISettingMenuItemCreator_GRP extends ISettingMenuItemCreator {
}
