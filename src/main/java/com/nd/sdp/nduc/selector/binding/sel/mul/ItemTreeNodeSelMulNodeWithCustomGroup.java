/*
 * A multi-select tree node for a custom group, rendered with its own item layout. Its string id
 * and name come from the group, while its numeric id is always 0 and its path is always empty.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.CustomGroup;

public class ItemTreeNodeSelMulNodeWithCustomGroup extends ItemTreeNodeSelMulNode<CustomGroup> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_node_with_custom_group;
    }

    @Override
    public String getIdStr() {
        return mData.getGroupId();
    }

    @Override
    public String getName() {
        return mData.getGroupName();
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getPath() {
        return "";
    }
}
