/*
 * Implements a node-form item that is itself a selectable leaf, with its check state in a
 * LeafState that starts at 2. Taps go through onSelectNode, which toggles between 2 and 1 and
 * consults the host only when checking. setCheckedStateByExternal skips that consultation. Both
 * paths end in setNodeSelectedStateIfAllowed, which runs the guard, notifies listeners, optionally
 * syncs the selected state and optionally asks an ItemTreeNodeSelMulNode parent to recompute.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.sel.LeafState;

/**
 * 带有选中功能的子项类型的结点。本身是一个结点，并非代表子项选中结果，和 {@link ItemTreeNodeSelMulLeaf} 区别开来。
 */
public abstract class ItemTreeLeafSelMulNode<T> extends ItemTreeLeaf<T> {
    private LeafState mNodeCheckedState = new LeafState(2);

    ItemTreeLeafSelMulNode() {
    }


    public void onSelectNode() {
        int currentState = mNodeCheckedState.getState();
        int newState;
        // Only states 2 and 1 toggle; any other value ends the tap with no change.
        if (currentState == 2) {
            newState = 1;
        } else if (currentState == 1) {
            newState = 2;
        } else {
            return; // 有不合规的内容时，不能选中，直接忽略此操作
        }

        // The host is consulted only when the tap would check, after the target state is known.
        if (newState == 1) {
            // 宿主不允许选中时不能选中
            if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
                return;
            }
        }

        setNodeSelectedStateIfAllowed(newState, true, true);
    }

    /**
     * Unlike the leaf class, listeners, sync and the parent run even when the guard refuses.
     * Requesting 1 while the state is 3 reports 3 as checked again, while requesting 1 from 4
     * sends no check notification but still syncs 4 and notifies the parent.
     */
    public void setNodeSelectedStateIfAllowed(int newState, boolean syncSelectedCart, boolean needNotifyParent) {
        int currentState = mNodeCheckedState.getState();
        if (newState == currentState) {
            return;
        }

        int resultState = mNodeCheckedState.setStateIfAllowed(newState);
        if (resultState == 1
                || resultState == 3) {
            notifyCheckedChange(this, true);
        } else if (resultState == 2){
            notifyCheckedChange(this, false);
        }
        if (syncSelectedCart) {
            syncSelectedState(resultState);
        }
        if (needNotifyParent) {
            notifyParentAfterChangingState(); // 因为子项变化了，所以父要重新计算
        }
    }

    private void notifyParentAfterChangingState() {
        ItemTreeNode node = getParent();
        // Only an ItemTreeNodeSelMulNode parent is told; getNodeStateOfSelNode in
        // ChildrenStateCounter tallies this item's getState value for such parents.
        if (node instanceof ItemTreeNodeSelMulNode) {
            ((ItemTreeNodeSelMulNode) node).onChildCheckedChanged();
        }
    }

    @Override
    public void setCheckedStateByExternal(int checkedState, boolean updateSelectedState, boolean notifyParent) {
        // No canChecked call here, so external code can set 1 or 3 even where a tap would have
        // been vetoed.
        int oldState = mNodeCheckedState.getState();
        if (oldState == checkedState) {
            return;
        }
        setNodeSelectedStateIfAllowed(checkedState, updateSelectedState, notifyParent);
    }

    /**
     * 返回可观察的结点选中状态
     */
    public ObservableInt getNodeCheckedState() {
        return mNodeCheckedState.getStateObservable();
    }

    @Override
    public int getState() {
        return mNodeCheckedState.getState();
    }
}
