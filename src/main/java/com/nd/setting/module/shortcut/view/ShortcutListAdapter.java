/*
 * Supplies the shortcut list's rows: each getProxy call creates a new ShortcutItemView, which
 * renders its SettingCategoryItem through IViewProxy.setData.
 */
package com.nd.setting.module.shortcut.view;

import android.content.Context;

import com.nd.setting.base.BaseListAdapter;
import com.nd.setting.base.IViewProxy;
import com.nd.setting.models.bean.SettingCategoryItem;

public class ShortcutListAdapter extends BaseListAdapter<SettingCategoryItem> {

    public ShortcutListAdapter(Context context) {
        super(context);
    }

    @Override
    public IViewProxy<SettingCategoryItem> getProxy() {
        return new ShortcutItemView(mContext);
    }
}
