/*
 * Separator built from the item divider layout; only getLayoutId differs from the base, which does
 * the theming and inflation.
 */
package com.nd.module_im.group.setting.divider.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.group.setting.divider.GroupSettingBaseDivider;

/**
 * item之间的分割线
 */
public class GroupSettingItemDivider extends GroupSettingBaseDivider {

    public GroupSettingItemDivider(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_divider_item;
    }
}
