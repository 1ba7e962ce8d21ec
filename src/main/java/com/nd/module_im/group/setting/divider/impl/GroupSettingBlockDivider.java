/*
 * Separator built from the block divider layout; only getLayoutId differs from the base, which
 * does the theming and inflation.
 */
package com.nd.module_im.group.setting.divider.impl;

import android.content.Context;

import com.nd.module_im.R;
import com.nd.module_im.group.setting.divider.GroupSettingBaseDivider;

public class GroupSettingBlockDivider extends GroupSettingBaseDivider {

    public GroupSettingBlockDivider(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_divider_block;
    }
}
