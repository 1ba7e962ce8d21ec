/*
 * Single-select leaf for a Node, taking its id and name from the node id and node name; the layout
 * comes from the shared org/node base class.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.uc.account.bean.Node;

/**
 * Node对应的可选择且单选的节点对象
 */

public class ItemTreeLeafSelSingleNodeWithNode extends ItemTreeLeafSelSingleNodeWith_Org_Node<Node> {
    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
