/*
 * Lays out a block's setting rows top to bottom in one LinearLayout, with a divider view between
 * each pair of neighbouring rows. addItem builds the item list, initView turns that list into
 * views, and removeItem takes out a row's view together with the divider next to it. removeItem
 * uses the container that initView found, so initView must run first.
 */
package com.nd.module_im.group.setting.block.impl;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem;
import com.nd.module_im.R;
import com.nd.module_im.group.setting.block.GroupSettingBaseBlock;

import java.util.ArrayList;

public class GroupSettingCommonBlock extends GroupSettingBaseBlock {

    private LinearLayout mLlContainer;

    public GroupSettingCommonBlock(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_chat_group_setting_block_common;
    }

    @Override
    protected void initView() {
        mLlContainer = mBlockView.findViewById(R.id.llContainer);
        // Clearing first means running initView again rebuilds the rows rather than adding a
        // second copy of each one.
        mLlContainer.removeAllViews();
        // Without a divider nothing is added at all, even when items exist.
        if (mItemList == null || mItemList.size() == 0 || mDivider == null) {
            return;
        }
        for (int i = 0; i < mItemList.size(); i++) {
            IGroupSettingItem item = mItemList.get(i);
            View itemView = item.getView();
            // Rows whose view is null are skipped. Because the test below uses the child count and
            // not i, a skipped first row leaves no leading divider: for items A (no view), B and C
            // the container ends up as B, divider, C.
            if (itemView != null) {
                // 第1个Item没有分割线，其它Item的上面有分割线
                if (mLlContainer.getChildCount() == 0) {
                    mLlContainer.addView(itemView);
                } else {
                    mLlContainer.addView(mDivider.getView());
                    mLlContainer.addView(itemView);
                }
            }
        }
    }

    @Override
    public void addItem(IGroupSettingItem item) {
        this.addItem(item, -1);
    }

    @Override
    public void addItem(IGroupSettingItem item, int pos) {
        if (item == null) {
            return;
        }
        if (mItemList == null) {
            mItemList = new ArrayList<>();
        }
        // A negative or out-of-range pos appends the item. With three items, pos 3 or -1 appends,
        // while pos 1 puts the item before the old second one.
        if (mItemList.size() == 0 || pos < 0 || mItemList.size() <= pos) {
            mItemList.add(item);
        } else {
            mItemList.add(pos, item);
        }
    }

    @Override
    public void removeItem(IGroupSettingItem item) {
        if (mItemList != null) {
            mItemList.remove(item);
        }
        // The layout is always row, divider, row, and so on, so each row shares exactly one
        // divider with its neighbour.
        int pos = mLlContainer.indexOfChild(item.getView());
        if (pos == 0) { // 第一个item，其下面是divider
            mLlContainer.removeViewAt(pos);
            if (mLlContainer.getChildCount() > 0) {
                mLlContainer.removeViewAt(pos);
            }
        } else { // 非第1个item，其上面是divider
            // With children A, d, B, d, C, removing B finds index 2. Index 1 is then removed
            // twice: first the divider, then B, which has shifted down into that slot.
            pos = pos - 1;
            mLlContainer.removeViewAt(pos);
            mLlContainer.removeViewAt(pos);
        }
    }

}
