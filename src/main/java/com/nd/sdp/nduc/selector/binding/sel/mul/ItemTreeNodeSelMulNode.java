/*
 * Holds two observable states for a multi-select tree node: a node state that summarises its
 * children, and a leaf state for the node's own mark. A tap on the summary (onChangeNodeState)
 * pushes a target state down through the loaded descendants. It then stores the aggregate that
 * ChildrenStateCounter computes from the children and asks the parent to recompute. A tap on the
 * node's own mark (onClickNodeChecked) flips only the leaf state and then notifies the parent. Any
 * tap-driven move to 1 is first cleared with the listener's canChecked.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.sel.LeafState;
import com.nd.sdp.nduc.selector.binding.sel.NodeState;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.List;

public abstract class ItemTreeNodeSelMulNode<T> extends ItemTreeNode<T> {

    /**
     * Starts at 7, the same value refreshNodeState gives an unloaded node. States 7 and 6 are
     * never pushed down to children.
     */
    protected NodeState mNodeState = new NodeState(7);
    /**
     * Starts at 2. onClickNodeChecked toggles only between 1 and 2, so subclasses that force 4
     * make the mark ignore clicks.
     */
    protected LeafState mLeafState = new LeafState(2);

    ItemTreeNodeSelMulNode() {

    }

    /**
     * 节点状态发生变化
     */
    public void onChangeNodeState() {
        int nodeState = mNodeState.getState();
        final int nodeStateToChange;
        // State 2 moves to 1 only if the listener allows it, and states 1 and 4 move to 2. Any
        // other state ignores the tap.
        if (nodeState == 2) {
            if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
                return;
            }
            nodeStateToChange = 1;
        } else if (nodeState == 1
                || nodeState == 4) {
            nodeStateToChange = 2;
        } else {
            return;
        }

        // What gets stored is the children's aggregate, not the requested value. If canChecked
        // turns false partway through, 4 comes back and is stored instead of 1. The parent is told
        // only when the stored value differs from the state read at entry.
        final int result = setNodeStateIfAllowed(notifyChildrenBeforeChangingState(nodeStateToChange));
        if (result != nodeState) {
            notifyParentAfterChangingState();
        }
    }

    @Override
    protected void onChildrenLoaded(List<ItemTree> childrenItem) {
        setNodeStateIfAllowed(ChildrenStateCounter.getNodeStateOfSelNode(childrenItem));
        notifyParentAfterChangingState();
    }

    /**
     * 子节点状态发生变化
     */
    public void onChildCheckedChanged() {
        // Before the children load there is nothing to summarise, so the state stays as it is and
        // nothing propagates upward.
        if (!mLoaded) {
            return;
        }
        setNodeStateIfAllowed(ChildrenStateCounter.getNodeStateOfSelNode(mChildItemTree));
        notifyParentAfterChangingState();

    }

    /**
     * Applies the target depth-first. Each sub-node has its leaf mark set with storage sync and
     * then recomputes its own node state the same way; any other child is cast to
     * ItemTreeLeafSelMulNode. Returns the resulting aggregate for the caller to store, or returns
     * the current 7 or 6 untouched.
     */
    private int notifyChildrenBeforeChangingState(int nodeStateToChange) {

        int nodeState = mNodeState.getState();
        if (nodeState == 7 || nodeState == 6) {
            return nodeState;
        }
        int leafStateToPass = nodeStateToChange == 1 ? 1 : 2;
        for (ItemTree subItemTree : mChildItemTree) {

            // canChecked is asked before every child. If the limit is reached midway, the method
            // stops with 4 and the earlier children stay changed.
            if(nodeStateToChange == 1 &&
                    !getSelectorContext().getOnCheckedStateListener().canChecked()){
                return 4;
            }

            if (subItemTree instanceof ItemTreeNodeSelMulNode) {
                final ItemTreeNodeSelMulNode subItemTreeNode = ((ItemTreeNodeSelMulNode) subItemTree);

                subItemTreeNode.setLeafStateIfAllowed(leafStateToPass,true);

                subItemTreeNode.setNodeStateIfAllowed(subItemTreeNode.notifyChildrenBeforeChangingState(nodeStateToChange));
            } else {
                ItemTreeLeafSelMulNode itemTreeLeafSelMulNode = ((ItemTreeLeafSelMulNode) subItemTree);
                itemTreeLeafSelMulNode.setNodeSelectedStateIfAllowed(leafStateToPass,true,true);
            }

        }
        return ChildrenStateCounter.getNodeStateOfSelNode(mChildItemTree);
    }

    /**
     * 叶子节点点击事件
     */
    public void onClickNodeChecked() {

        // Only 1 and 2 toggle. The 4 forced by some subclasses, or any other value, makes the
        // click a no-op.
        int leafState = mLeafState.getState();
        int leafStateToChange;
        if (leafState == 1) {
            leafStateToChange = 2;
        } else if (leafState == 2) {
            leafStateToChange = 1;
        } else {
            return;
        }

        if(leafStateToChange == 1 &&
                !getSelectorContext().getOnCheckedStateListener().canChecked()){
            return;
        }

        setLeafStateIfAllowed(leafStateToChange,true);

        notifyParentAfterChangingState();

    }

    /**
     * LeafState may refuse the request. The listener hears true for a result of 1 or 3, false for
     * 2, and nothing otherwise. Storage is synced only when the result equals the request.
     */
    private void setLeafStateIfAllowed(int leafStateToChange, boolean syncToDB) {
        if (leafStateToChange == mLeafState.getState()) {
            return;
        }

        final int resultLeafState = mLeafState.setStateIfAllowed(leafStateToChange);

        if (resultLeafState == 1
                || resultLeafState == 3) {
            notifyCheckedChange(this, true);
        } else if (resultLeafState == 2) {
            notifyCheckedChange(this, false);
        }

        if(leafStateToChange == resultLeafState){
            if (syncToDB) {
                syncSelectedState(resultLeafState);
            }
        }
    }

    private int setNodeStateIfAllowed(int nodeStateToChange) {
        return mNodeState.setStateIfAllowed(nodeStateToChange);
    }

    /**
     * Unlike onClickNodeChecked, this skips canChecked, and the parent recomputes only when the
     * caller asks for it.
     */
    @Override
    public void setCheckedStateByExternal(int leafStateToChange, boolean syncToDB, boolean needNotifyParentAfterChangingState) {
        if (mLeafState.getState() == leafStateToChange) {
            return;
        }
        setLeafStateIfAllowed(leafStateToChange, syncToDB);

        if (needNotifyParentAfterChangingState) {
            notifyParentAfterChangingState();
        }
    }


    /**
     * 刷新本节点及子节点状态
     */
    void refreshNodeState() {
        // Rebuilds the states bottom-up without notifying the parent. An unloaded node gets 7 and
        // a loaded node with no children gets 6. Otherwise every sub-node refreshes first, so the
        // aggregate reads current child states.
        int nodeState = mNodeState.getState();
        final int newNodeState;
        if (!mLoaded) {
            newNodeState = 7;
        } else {
            if (CollectionUtils.isEmpty(mChildItemTree)) {
                newNodeState = 6;
            } else {
                for (ItemTree itemTree : mChildItemTree) {
                    if (itemTree instanceof ItemTreeNodeSelMulNode) {
                        ItemTreeNodeSelMulNode node = ((ItemTreeNodeSelMulNode) itemTree);
                        node.refreshNodeState();
                    }
                }

                newNodeState = ChildrenStateCounter.getNodeStateOfSelNode(mChildItemTree);
            }
        }
        if (newNodeState != nodeState) {
            mNodeState.setStateIfAllowed(newNodeState);
        }

    }

    /**
     * 刷新父节点状态
     */
    private void notifyParentAfterChangingState() {
        // A null parent, or a parent of another type, ends the upward chain here.
        final ItemTreeNode parent = getParent();
        if (parent instanceof ItemTreeNodeSelMulNode) {
            ((ItemTreeNodeSelMulNode) parent).onChildCheckedChanged();
        }
    }


    public ObservableInt getLeafState() {
        return mLeafState.getStateObservable();
    }

    public ObservableInt getNodeStated() {
        return mNodeState.getStateObservable();
    }

    @Override
    public int getState() {
        return mLeafState.getState();
    }
}
