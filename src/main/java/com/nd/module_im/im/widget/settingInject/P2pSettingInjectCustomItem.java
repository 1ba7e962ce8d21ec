/*
 * Exposes a custom-view injected setting to the one-to-one chat settings page. Group, position and
 * priority come straight from the parsed item data, which falls back to 100, 100 and 0 when the
 * JSON lacks them. getView hands view creation to CustomView and does not use the key argument.
 */
package com.nd.module_im.im.widget.settingInject;

import android.content.Context;
import android.view.View;

import com.nd.android.im.extend.interfaces.view.settingitem.IP2PSettingItem;
import com.nd.module_im.im.widget.CustomView;

/**
 * 单聊设置注入界面 - 自定义view类型的配置
 */
public class P2pSettingInjectCustomItem implements IP2PSettingItem {

    private final SettingInjectItemDataCustom mItem;

    public P2pSettingInjectCustomItem(SettingInjectItemDataCustom item) {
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
        return CustomView.getCustomView(context, mItem);
    }
}
