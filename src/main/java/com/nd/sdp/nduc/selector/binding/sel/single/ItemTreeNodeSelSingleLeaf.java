package com.nd.sdp.nduc.selector.binding.sel.single;

import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.INode;

/**
 * 作为查找范围的单选树节点非叶子节点
 */

abstract public class ItemTreeNodeSelSingleLeaf<T> extends ItemTreeNode<T> implements INode {
}
