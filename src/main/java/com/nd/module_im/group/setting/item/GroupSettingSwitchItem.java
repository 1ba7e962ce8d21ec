/*
 * Labelled row with a switch, where the row itself listens for checked changes, so subclasses
 * implement onCheckedChanged to react to toggles.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import com.nd.module_im.R;
import com.nd.module_im.common.widget.ExtendSwitchCompat;

/**
 * 基本的Switch Item的View
 */
public abstract class GroupSettingSwitchItem extends GroupSettingSimpleItem implements CompoundButton.OnCheckedChangeListener {

    protected ExtendSwitchCompat mScSwitch;

    public GroupSettingSwitchItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_switch;
    }

    @Override
    protected void initView() {
        super.initView();

        // The switch is looked up after super.initView, so the label and arrow are already bound.
        mScSwitch = mItemView.findViewById(R.id.scSwitch);
        mScSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * By default a row click that gets past the interceptor does nothing; toggling the switch is
     * what leads to an action.
     */
    @Override
    public void onClick(View v) {

    }
}
