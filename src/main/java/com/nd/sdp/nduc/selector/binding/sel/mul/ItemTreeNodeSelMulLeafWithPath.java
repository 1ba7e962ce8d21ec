/*
 * Multi-select node for a path entry, using the path as both name and path. The constructor sets
 * state 2 and marks it loaded before any children exist.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.bean.PathNode;

public class ItemTreeNodeSelMulLeafWithPath extends ItemTreeNodeSelMulLeaf<PathNode> {

	public ItemTreeNodeSelMulLeafWithPath() {
		mNodeState.setState(2);
		mLoaded = true;
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.nduc_item_tree_node_sel_mul_leaf_with_path;
	}

	@Override
	public long getId() {
		return mData.getId();
	}

	@Override
	public String getName() {
		return mData.getPath();
	}

	@Override
	public String getPath() {
		return getName();
	}

	@Override
	public String getIdStr() {
		return "";
	}

}
