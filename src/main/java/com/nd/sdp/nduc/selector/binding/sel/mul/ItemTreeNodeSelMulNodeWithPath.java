/*
 * Multi-select tree node wrapping a PathNode: its displayed name is the node's path string,
 * getPath returns that same value, and its id comes from the PathNode.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.bean.PathNode;

/**
 * 选择多个节点，数据保存为路径的多选树节点
 */

public class ItemTreeNodeSelMulNodeWithPath extends ItemTreeNodeSelMulNode<PathNode> {

    /**
     * Node state 2 and mLoaded = true are set at construction, before any data is bound.
     */
    public ItemTreeNodeSelMulNodeWithPath() {
        mNodeState.setState(2);
        mLoaded = true;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_sel_mul_node;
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
