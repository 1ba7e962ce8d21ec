/*
 * Row with a text label and an optional trailing arrow. Subclasses change the layout, the label id
 * or the arrow through the hooks here, and call super.initView to keep this binding.
 */
package com.nd.module_im.group.setting.item;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.nd.module_im.R;

/**
 * 含标签的基本Item的View
 */
public abstract class GroupSettingSimpleItem extends GroupSettingBaseItem {

    protected TextView mTvLabel;

    public GroupSettingSimpleItem(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_item_simple;
    }

    @Override
    protected void initView() {
        mTvLabel = mItemView.findViewById(getLabelResId());
        View arrowView = mItemView.findViewById(R.id.iv_arrow); //适配没有iv_arrow的主题
        if (arrowView != null) {
            // The arrow is set visible or gone explicitly either way, so the result does not
            // depend on the layout's default visibility.
            if (!hasArrow()) {
                arrowView.setVisibility(View.GONE);
            } else {
                arrowView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Override this when a layout keeps its label under a different id.
     */
    protected int getLabelResId() {
        return R.id.tvLabel;
    }

    protected boolean hasArrow() {
        return true;
    }

}
