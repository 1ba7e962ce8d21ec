/*
 * Multi-select tree node for a custom group with its own row layout. It is identified by the
 * string group id from getIdStr; the numeric id is fixed at 0 and the path is empty.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.CustomGroup;

/**
 * 自定义群组.
 */
public class ItemTreeNodeSelMulLeafWithCustomGroup extends ItemTreeNodeSelMulLeaf<CustomGroup> {

	@Override
	public int getItemLayoutId() {
		return R.layout.nduc_item_tree_node_sel_mul_leaf_with_custom_group;
	}

	@Override
	public String getIdStr() {
		return mData.getGroupId();
	}

	@Override
	public long getId() {
		return 0;
	}

	@Override
	public String getName() {
		return mData.getGroupName();
	}

	@Override
	public String getPath() {
		return "";
	}


}
