/*
 * Exposes a default-type injected setting to the one-to-one chat settings page. Group, position
 * and priority are read from the parsed item, and getView builds a fresh
 * SettingDefaultInjectItemView bound to it, ignoring the key argument.
 */
package com.nd.module_im.im.widget.settingInject;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IP2PSettingItem;

/**
 * 单聊设置注入界面 - 默认view类型的配置
 */
public class P2pSettingInjectItem implements IP2PSettingItem {

    private final SettingInjectItemDataDefault mItem;

    public P2pSettingInjectItem(SettingInjectItemDataDefault item) {
        this.mItem = item;
    }

    @Override
    public int getGroup() {
        return mItem.getGroup();
    }

    @Override
    public int getPosition() {
        return mItem.getPosition();
    }

    @Override
    public int getPriority() {
        return mItem.getPriority();
    }

    @Override
    public View getView(Context context, String key) {
        // setData also subscribes this view to the item's provider key, so later provider changes
        // redraw it without the caller's help.
        SettingDefaultInjectItemView view = new SettingDefaultInjectItemView(context);
        view.setData(mItem);
        return view;
    }
}
