/*
 * A read-only row that shows the group number taken from the "gno" entry of mDetail; it has no
 * arrow and clicks do nothing.
 */
package com.nd.module_im.group.setting.item.impl;

import android.app.Activity;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.group.setting.item.GroupSettingTextItem;

public class GroupSettingGroupNumberItem extends GroupSettingTextItem{

    public GroupSettingGroupNumberItem(Activity activity) {
        super(activity);
    }

    @Override
    protected void initData() {
        mTvLabel.setText(R.string.im_chat_group_number);
        if(mDetail.containsKey("gno")){
            String groupNumber = (String) mDetail.get("gno");
            mTvText.setText(groupNumber);
        }
    }

    @Override
    protected boolean hasArrow() {
        return false;
    }

    @Override
    public void onClick(View v) {}
}
