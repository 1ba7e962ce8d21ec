/*
 * A selectable node-form item for a Node that extends ItemTreeLeafSelMulNode directly and binds to
 * its own layout resource. Its id and name come from the node id and node name.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.Node;

/**
 * 带有选中功能的子项的结点形式的子项。
 * <p>
 * 对象：结点，参见 {@link Node}。需要包含路径信息。
 */
public class ItemTreeLeafSelMulNodeWithNodeWithPath extends ItemTreeLeafSelMulNode<Node> {
    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_mul_node_with_node_with_path;
    }
}
