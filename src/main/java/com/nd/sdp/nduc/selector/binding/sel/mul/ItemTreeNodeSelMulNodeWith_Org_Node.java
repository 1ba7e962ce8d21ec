/*
 * Shared base for multi-select tree nodes wrapping an Org or a Node; it only gives each subclass
 * the same item layout, nduc_item_tree_node_sel_mul_node.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;

/**
 * 以当前对象 对应的协议对象，进行分类的封装对象
 */

public abstract class ItemTreeNodeSelMulNodeWith_Org_Node<T> extends ItemTreeNodeSelMulNode<T> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_node;
    }
}
