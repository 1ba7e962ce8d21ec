/*
 * Adapts an item of the extension interface to this package's item interface. Each of the four
 * calls is passed straight to the wrapped item, and the proxy keeps no state of its own.
 */
package com.nd.module_im.group.setting.item;

import android.view.View;

import java.util.Map;

public class GroupSettingItemProxy implements IGroupSettingItem {
    /**
     * Must not be null, since every method calls through it without a check.
     */
    private com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem mItem;

    public GroupSettingItemProxy(com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem item) {
        mItem = item;
    }

    @Override
    public View getView() {
        return mItem.getView();
    }

    @Override
    public void initItem(Map<String, Object> detail) {
        mItem.initItem(detail);
    }

    @Override
    public void setOperable(boolean opreable) {
        mItem.setOperable(opreable);
    }

    @Override
    public void destroy() {
        mItem.destroy();
    }
}
