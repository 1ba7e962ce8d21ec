/*
 * A node-form selectable item for a Node that takes its id from the node id and its name from the
 * node name; everything else is inherited from ItemTreeLeafSelMulNodeWith_Org_Node.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.uc.account.bean.Node;

/**
 * 带有选中功能的子项的结点形式的子项。
 * <p>
 * 对象：结点，参见 {@link Node}。
 */
public class ItemTreeLeafSelMulNodeWithNode extends ItemTreeLeafSelMulNodeWith_Org_Node<Node> {
    @Override
    public long getId() {
        return mData.getNodeId();
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }
}
