/*
 * Row whose layout holds one action button, and that button sends its taps to this row's onClick.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.widget.Button;

import com.nd.module_im.R;

/**
 * 基本的Button Item的View
 */
public abstract class GroupSettingButtonItem extends GroupSettingBaseItem {

    protected Button mBtnAction;

    public GroupSettingButtonItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_button;
    }

    @Override
    protected void initView() {
        // Button taps reach onClick through this listener, outside the throttled and intercepted
        // row click set up in the base class. getButtonResId lets a subclass with another layout
        // name a different id.
        mBtnAction = mItemView.findViewById(getButtonResId());
        mBtnAction.setOnClickListener(this);
    }

    protected int getButtonResId() {
        return R.id.btnAction;
    }

}
