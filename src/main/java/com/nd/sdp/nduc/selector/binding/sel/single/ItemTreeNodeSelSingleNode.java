/*
 * Base for single-select tree nodes that keeps the check state in an ObservableInt so bound views
 * follow it. onSelectNode sets state 1 and notifies listeners. External updates may set any state,
 * and they sync the selection only on request.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

/**
 * 单选模式下的Node节点
 */
public abstract class ItemTreeNodeSelSingleNode<T> extends ItemTreeNode<T> {

    /**
     * Starts at 2. The code also uses 1 for selected and 4 for not selectable.
     */
    protected ObservableInt mCheckedState = new ObservableInt(2);

    public void onSelectNode() {
        int state = mCheckedState.get();
        // 1: 已选中
        if (state == 1) {
            return;
        }
        // 4: 不可选
        if (state == 4) {
            return;
        }
        mCheckedState.set(1);
        // Listeners are notified first, and then syncSelectedState(1) runs with the new state.
        notifyCheckedChange(this, true);
        syncSelectedState(1);
    }

    @Override
    public void setCheckedStateByExternal(int state, boolean needUpdateSelected, boolean needSave) {
        // When the state is unchanged, nothing is set and no sync happens, even if
        // needUpdateSelected is true.
        if (mCheckedState.get() == state) {
            return;
        }
        mCheckedState.set(state);
        if (needUpdateSelected) {
            syncSelectedState(state);
        }
    }

    @Override
    public int getState() {
        return mCheckedState.get();
    }

    public ObservableInt getCheckedState() {
        return mCheckedState;
    }
}
