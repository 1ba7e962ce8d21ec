/*
 * Labelled row that adds an image view and shows no arrow, built on the simple row.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.widget.ImageView;

import com.nd.module_im.R;

/**
 * 基本的Image Item的View
 */
public abstract class GroupSettingImageItem extends GroupSettingSimpleItem {

    protected ImageView mIvImage;

    public GroupSettingImageItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_image;
    }

    @Override
    protected void initView() {
        // super binds the label and hides the arrow, since hasArrow below returns false; the image
        // view is looked up afterwards.
        super.initView();

        mIvImage = mItemView.findViewById(R.id.ivImage);
    }

    @Override
    protected boolean hasArrow() {
        return false;
    }
}
