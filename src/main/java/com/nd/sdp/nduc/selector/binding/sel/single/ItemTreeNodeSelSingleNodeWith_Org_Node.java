/*
 * Generic base that fixes the org-node row layout for single-select items.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;

public abstract class ItemTreeNodeSelSingleNodeWith_Org_Node<T> extends ItemTreeNodeSelSingleNode<T> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single_node_with_org_node;
    }
}
