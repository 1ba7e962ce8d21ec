/*
 * Single-select leaf for a public Node with its own layout,
 * nduc_item_tree_leaf_sel_single_node_with_public_node. Its id and name are the Node's node id and
 * node name.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.Node;

/**
 * 带有选择标记的公开节点
 */

public class ItemTreeLeafSelSingleNodeWithPublicNode extends ItemTreeLeafSelSingleLeaf<Node> {

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_sel_single_node_with_public_node;
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
