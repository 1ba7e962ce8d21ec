/*
 * Single-select item for a custom group. getId returns 0, so the group's id is exposed only
 * through getIdStr.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.CustomGroup;

/**
 * CustomGroup
 * 分组（单选）
 */
public class ItemTreeNodeSelSingleNodeWithCustomGroup extends ItemTreeNodeSelSingleNode<CustomGroup> {

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getIdStr() {
        return mData.getGroupId();
    }

    @Override
    public String getName() {
        return mData.getGroupName();
    }

}
