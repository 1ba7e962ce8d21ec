/*
 * Tracks a selected path through a ConditionTreeNode tree as a list ordered from root to leaf.
 * onItemClick updates the path when a node is clicked, and setLeafNode rebuilds it by walking
 * parents up from a leaf. isNodeChecked tests whether a node is on the path, and getResult joins
 * the path's values with commas.
 */
package com.nd.sdp.android.ele.common.ui.filter.data;

import android.text.TextUtils;

import java.util.LinkedList;

public class NodeWrapper {
    /**
     * Used as a stack: nodes are appended to and removed from the tail, while setLeafNode pushes
     * at the head so iteration runs root first.
     */
    private final LinkedList<ConditionTreeNode> mStack = new LinkedList<>();

    // 返回该节点是否为叶子节点（无子节点）
    public boolean onItemClick(ConditionTreeNode node) {
        if (node == null) {
            return true;
        }
        // Set when any stacked node has the same depth as the clicked node; a depth of -1 is
        // ignored.
        boolean isParentExisted = false;
        for (ConditionTreeNode n : mStack) {
            if (n.getDepth() != -1 && n.getDepth() == node.getDepth()) {
                isParentExisted = true;
            }
        }
        boolean isAdded = false;
        // Pops from the tail until it finds the node whose children contain the clicked one, and
        // every popped node that is not that parent is dropped. If no stacked node shared the
        // clicked node's depth, the parent is put back with the clicked node after it. Otherwise
        // that parent is dropped too, and popping continues to the bottom.
        while (mStack.size() != 0 && !isAdded) {
            ConditionTreeNode peek = mStack.pollLast();
            if (peek.getChildNodes() != null && peek.getChildNodes().contains(node)) {
                if (!isParentExisted) {
                    mStack.offer(peek);
                    isAdded = mStack.offer(node);
                }
            }
        }
        // When nothing was re-stacked, the clicked node is appended to whatever remains, which
        // after a full pop is an empty list.
        if (!isAdded) {
            mStack.offer(node);
        }

        // A null child list and an empty one both count as a leaf.
        return node.getChildNodes() == null || node.getChildNodes().size() == 0;
    }

    public boolean isNodeChecked(ConditionTreeNode node) {
        if (node == null) {
            return false;
        }
        return mStack.contains(node);
    }

    public NodeWrapper setLeafNode(ConditionTreeNode node) {
        clear();
        // Stops at a null parent or at a node with empty text, so an untitled root is left out of
        // the path.
        while (node != null && !TextUtils.isEmpty(node.getText())) {
            mStack.offerFirst(node);
            node = node.getParentNode();
        }

        return this;
    }

    public String getResult() {
        if (mStack.size() == 0) {
            return "";
        }

        StringBuffer sb = new StringBuffer();
        String filterValue;
        int count = 0;
        for (ConditionTreeNode node : mStack) {

            // 优先获取节点的结果值，结果值为空时获取显示的文字
            filterValue = node.getResultValue();
            if (TextUtils.isEmpty(filterValue)) {
                filterValue = node.getText();
            }
            if (TextUtils.isEmpty(filterValue)) {
                // 跳过空的ID
                continue;
            }

            // An "all" node ends the join, and it adds its own value only if nothing was written
            // before it. So [a, b, all] gives "a,b", and [all, b] gives "all".
            if (node.isAll()) {
                if (count == 0) {
                    sb.append(filterValue);
                }
                break;
            }

            if (count == 0) {
                sb.append(filterValue);
            } else {
                sb.append("," + filterValue);
            }
            count++;
        }
        return sb.toString();
    }

    public void clear() {
        mStack.clear();
    }

    public boolean isEmpty() {
        return mStack.size() == 0;
    }
}
