/*
 * Gives org and node multi-select leaves one shared row layout, while subclasses supply their id
 * and name.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;

public abstract class ItemTreeLeafSelMulNodeWith_Org_Node<T> extends ItemTreeLeafSelMulNode<T> {

	@Override
	public int getItemLayoutId() {
		return R.layout.nduc_item_tree_leaf_sel_mul_node_with_org_node;
	}

}
