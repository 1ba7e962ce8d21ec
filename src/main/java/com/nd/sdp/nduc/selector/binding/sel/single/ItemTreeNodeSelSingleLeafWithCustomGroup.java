/*
 * Single-select tree node wrapping a CustomGroup, identified by its string group id through
 * getIdStr and named by the group name.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.CustomGroup;

/**
 * 选择1个对象，并且是单选功能的树节点非叶子节点，对应CustomGroup
 */

public class ItemTreeNodeSelSingleLeafWithCustomGroup extends ItemTreeNodeSelSingleLeaf<CustomGroup> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single;
    }

    @Override
    public String getIdStr() {
        return mData.getGroupId();
    }

    @Override
    public String getName() {
        return mData.getGroupName();
    }

    /**
     * The group id is exposed as a string through getIdStr, so the numeric id is 0 for every
     * custom group.
     */
    @Override
    public long getId() {
        return 0;
    }
}
