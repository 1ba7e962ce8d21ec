/*
 * Implements a multi-select leaf whose check state lives in a LeafState that starts at 2. A tap
 * toggles between 2 and 1, asking the host through canChecked before checking.
 * setCheckedStateByExternal applies a requested state through the same guard. On an actual change,
 * either path notifies check listeners, may sync the selected state, and may ask an
 * ItemTreeNodeSelMulLeaf parent to recompute.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.sel.LeafState;

public abstract class ItemTreeLeafSelMulLeaf<T> extends ItemTreeLeaf<T> {
    private LeafState mLeafState = new LeafState(2);

    ItemTreeLeafSelMulLeaf() {
    }

    public void onClickCheckBox() {
        int oldState = mLeafState.getState();
        int newState;

        // Only states 2 and 1 respond to a tap; any other state, such as 3 or 4, returns with
        // nothing changed.
        if (oldState == 2) {
            // The host can veto checking through canChecked, but a tap that unchecks from 1 to 2
            // is never put to the host.
            if (!getSelectorContext().getOnCheckedStateListener().canChecked()) {
                return;
            }
            newState = 1;
        } else if (oldState == 1) {
            newState = 2;
        } else {
            return;
        }
        // The guard may refuse the request, so the value it returns, not the request, decides
        // whether anything below runs.
        newState = setCheckedStateIfAllowed(newState);
        if (newState != oldState) {
            // The new state is already stored at this point, so the parent recount at the end
            // reads the updated value.
            if (newState == 1
                    || newState == 3) {
                notifyCheckedChange(this, true);
            } else if (newState == 2){
                notifyCheckedChange(this, false);
            }
            syncSelectedState(newState);
            notifyParentAfterChangingState();
        }
    }

    @Override
    public void setCheckedStateByExternal(int checkedState, boolean updateSelectedState, boolean notifyParent) {
        int oldState = mLeafState.getState();

        // Unlike a tap, this path makes no canChecked call and accepts any requested value, for
        // example 3. The two flags let the caller skip the selected-state sync or the parent
        // recount.
        checkedState = setCheckedStateIfAllowed(checkedState);
        if (checkedState != oldState) {
            if (checkedState == 1
                    || checkedState == 3) {
                notifyCheckedChange(this, true);
            } else if (checkedState == 2){
                notifyCheckedChange(this, false);
            }
            if (updateSelectedState) {
                syncSelectedState(checkedState, notifyParent);
            }
            if (notifyParent) {
                notifyParentAfterChangingState();
            }
        }
    }

    private int setCheckedStateIfAllowed(int newState) {
        return mLeafState.setStateIfAllowed(newState);
    }

    private void notifyParentAfterChangingState() {
        ItemTreeNode node = getParent();
        // Only a parent of type ItemTreeNodeSelMulLeaf is told; a parent of any other type is left
        // unchanged.
        if (node instanceof ItemTreeNodeSelMulLeaf) {
            ((ItemTreeNodeSelMulLeaf) node).onChildCheckedChanged();
        }
    }

    @Override
    public int getState() {
        return mLeafState.getState();
    }

    public ObservableInt getLeafCheckedState() {
        return mLeafState.getStateObservable();
    }
}
