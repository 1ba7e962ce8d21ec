package com.nd.android.im.orgtree_ui.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织树的一个节点（组织、节点或用户），带数据、父节点和已加载的子节点
 *
 * @param <T> 节点的数据
 */
public class TreeNode<T> {

    private long mNodeId;
    private NodeType mNodeType = NodeType.none;
    private T mData;
    private TreeNode mParent;
    private List<TreeNode> mChildren = new ArrayList<>();
    private boolean mHasLoadChildren;
    private boolean mIsOrg;
    private int mUserAmount;

    public long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(long nodeId) {
        mNodeId = nodeId;
    }

    public NodeType getNodeType() {
        return mNodeType;
    }

    public void setNodeType(NodeType nodeType) {
        mNodeType = nodeType;
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public TreeNode getParent() {
        return mParent;
    }

    public void setParent(TreeNode parent) {
        mParent = parent;
    }

    /**
     * 已加载的子节点，不为 null（元素类型按调用处推断）
     */
    @SuppressWarnings("unchecked")
    public <N extends TreeNode> List<N> getChildren() {
        return (List<N>) (List) mChildren;
    }

    @SuppressWarnings("unchecked")
    public void setChildren(List<? extends TreeNode> children) {
        mChildren = children == null ? new ArrayList<TreeNode>() : (List<TreeNode>) children;
    }

    public boolean isHasLoadChildren() {
        return mHasLoadChildren;
    }

    public void setHasLoadChildren(boolean hasLoadChildren) {
        mHasLoadChildren = hasLoadChildren;
    }

    /**
     * 是否组织（而不是组织下的节点）
     */
    public boolean isOrg() {
        return mIsOrg;
    }

    public void setOrg(boolean org) {
        mIsOrg = org;
    }

    /**
     * 节点下的用户数
     */
    public int getUserAmount() {
        return mUserAmount;
    }

    public void setUserAmount(int userAmount) {
        mUserAmount = userAmount;
    }

    /**
     * 在列表中的缩进层级：根为 0，根的子节点（列表的第一层）为 1
     */
    public int getLevel() {
        int level = 0;
        TreeNode p = mParent;
        while (p != null) {
            level++;
            p = p.getParent();
        }
        return level;
    }
}
