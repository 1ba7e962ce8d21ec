/*
 * Base for public-node items. It binds a Node's id and name and the public-node row layout, and
 * leaves child loading to subclasses.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.Node;

public abstract class ItemTreeNodeSelSingleNodeWithPublicAbsNode extends ItemTreeNodeSelSingleNode<Node> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single_node_with_public_node;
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
