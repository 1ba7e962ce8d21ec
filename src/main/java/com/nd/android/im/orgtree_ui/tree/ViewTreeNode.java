package com.nd.android.im.orgtree_ui.tree;

/**
 * 组织树列表中显示的一行：一个节点和它是否展开
 *
 * @param <T> 节点的数据
 */
public class ViewTreeNode<T> {

    private boolean mIsExpand;
    private final TreeNode<T> mTreeNode;

    public ViewTreeNode(boolean isExpand, TreeNode<T> treeNode) {
        mIsExpand = isExpand;
        mTreeNode = treeNode;
    }

    public TreeNode<T> getTreeNode() {
        return mTreeNode;
    }

    public boolean isExpand() {
        return mIsExpand;
    }

    public void setExpand(boolean expand) {
        mIsExpand = expand;
    }

    public int getLevel() {
        return mTreeNode.getLevel();
    }

    public long getNodeId() {
        return mTreeNode.getNodeId();
    }

    public NodeType getNodeType() {
        return mTreeNode.getNodeType();
    }

    public boolean isHasLoadChildren() {
        return mTreeNode.isHasLoadChildren();
    }
}
