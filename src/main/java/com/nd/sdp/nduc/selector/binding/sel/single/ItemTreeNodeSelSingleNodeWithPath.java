/*
 * Leaf item for a PathNode, using its path string as both display name and path.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.bean.PathNode;

public class ItemTreeNodeSelSingleNodeWithPath extends ItemTreeNodeSelSingleLeaf<PathNode> {

    public ItemTreeNodeSelSingleNodeWithPath() {
        // Starts in the loaded state from construction.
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
        // Returns the same string as getName, so name and path never differ.
        return getName();
    }
}
