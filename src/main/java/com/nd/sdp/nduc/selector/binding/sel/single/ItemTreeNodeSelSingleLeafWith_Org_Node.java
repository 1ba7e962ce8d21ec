/*
 * Abstract base for single-select leaf org and node items that gives them one shared row layout.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;

/**
 * org/node
 */
public abstract class ItemTreeNodeSelSingleLeafWith_Org_Node<T> extends ItemTreeNodeSelSingleLeaf<T> {

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single_leaf_with_org_node;
    }

}
