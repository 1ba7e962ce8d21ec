/*
 * Leaf tree item wrapping a Node; its id and name come from the node's id and name fields.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.uc.account.bean.Node;

public class ItemTreeLeafSelMulNodeWithPreselectedNode extends ItemTreeLeafSelMulNodeWith_Org_Node<Node> {

	@Override
	public int getItemLayoutId() {
		return 0;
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
