/*
 * Base for single-select leaf items, keeping the checked state in an ObservableInt so bound views
 * follow it. A user click sets state 1, notifies listeners and syncs the selection. An external
 * update only sets the state, and syncs it only when asked, without notifying listeners.
 */
package com.nd.sdp.nduc.selector.binding.sel.single;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;

/**
 * 选择1个对象，并且是单选功能的树节点叶子节点
 */

abstract public class ItemTreeLeafSelSingleLeaf<T> extends ItemTreeLeaf<T> {
    /**
     * Starts at 2; state 1 is the value a click sets and reports as checked (true).
     */
    private ObservableInt mCheckedState = new ObservableInt(2);

    ItemTreeLeafSelSingleLeaf() {

    }

    public void onClick() {
        // Already 1: returning here keeps repeated clicks from notifying or syncing again.
        if (mCheckedState.get() == 1) {
            return;
        }
        mCheckedState.set(1);
        notifyCheckedChange(this, true);
        syncSelectedState(1);
    }

    @Override
    public void setCheckedStateByExternal(int newCheckState, boolean selectInFirstViewShown, boolean isSearchData) {
        // The same state is ignored, so nothing changes or syncs.
        if (mCheckedState.get() == newCheckState) {
            return;
        }
        mCheckedState.set(newCheckState);
        // Syncing happens only when selectInFirstViewShown is true, and listeners are never
        // notified on this path.
        if (selectInFirstViewShown) {
            syncSelectedState(newCheckState);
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
