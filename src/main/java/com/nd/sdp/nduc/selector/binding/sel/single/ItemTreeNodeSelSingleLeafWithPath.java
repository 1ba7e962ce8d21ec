/*
 * Single-select leaf item for a PathNode that is already marked loaded when it is created, and
 * that shows its path string as both its name and its path.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.bean.PathNode;

/**
 * path
 */
public class ItemTreeNodeSelSingleLeafWithPath extends ItemTreeNodeSelSingleLeaf<PathNode> {

    public ItemTreeNodeSelSingleLeafWithPath() {
        mLoaded = true;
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
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_single;
    }

    @Override
    public String getPath() {
        return getName();
    }

}
