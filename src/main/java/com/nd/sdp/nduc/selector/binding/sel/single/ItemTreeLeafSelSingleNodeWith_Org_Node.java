/*
 * Shared base for single-select Org and Node leaves; it only fixes their common item layout,
 * nduc_item_tree_leaf_sel_single_node_with_org_node.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;

/**
 * 以当前对象 对应的协议对象，进行分类的封装对象
 */

public abstract class ItemTreeLeafSelSingleNodeWith_Org_Node<T> extends ItemTreeLeafSelSingleLeaf<T> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_single_node_with_org_node;
    }
}
