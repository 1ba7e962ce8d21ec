/*
 * Abstract base giving organization and department multi-select nodes one shared row layout.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;

/**
 * 机构树、部门节点的定义
 */
public abstract class ItemTreeNodeSelMulLeafWith_Org_Node<T> extends ItemTreeNodeSelMulLeaf<T> {

	@Override
	public int getItemLayoutId() {
		return R.layout.nduc_item_tree_node_sel_mul_leaf_with_org_node;
	}

}
