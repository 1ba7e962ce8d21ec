/*
 * Selected leaf wrapping a Node. Its name and id come from the node's own name and id, and it uses
 * the same layout as the Org variant.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.Node;

public class ItemTreeLeafSelectedWithNode extends ItemTreeLeafSelected<Node> {
    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_leaf_seleced_with_org_node;
    }

    @Override
    public String getName() {
        return mData.getNodeName();
    }

    @Override
    public long getId() {
        return mData.getNodeId();
    }

}
