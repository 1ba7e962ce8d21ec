/*
 * Labelled row with a second text view for a value, showing the arrow by default.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nd.module_im.R;

/**
 * 基本的Text Item的View
 */
public abstract class GroupSettingTextItem extends GroupSettingSimpleItem {

    protected TextView mTvText;

    public GroupSettingTextItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_text;
    }

    @Override
    protected void initView() {
        // super binds the label and sets the arrow once; the check below sets it again from the
        // same hasArrow value, so the two always agree.
        super.initView();

        mTvText = mItemView.findViewById(R.id.tvText);
        View arrowView = mItemView.findViewById(R.id.iv_arrow); //适配没有iv_arrow的主题
        if (arrowView != null) {
            if (!hasArrow()) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rows extending this one override this again to hide the arrow.
     */
    @Override
    protected boolean hasArrow() {
        return true;
    }

}
