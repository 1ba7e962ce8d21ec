package com.nd.android.im.extend.interfaces.view.settingmenu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * getItem supplies the MenuItem for the given menu, and onClick handles its selection.
 */
public interface ISettingMenuItem {

    /**
     * 获取Item数据
     *
     * @param context
     * @param menu
     * @param inflater
     */
    MenuItem getItem(Context context, Menu menu, MenuInflater inflater);

    /**
     * 点击事件回调函数
     *
     * @param context
     * @param menu
     */
    void onClick(Context context, Menu menu);

}
