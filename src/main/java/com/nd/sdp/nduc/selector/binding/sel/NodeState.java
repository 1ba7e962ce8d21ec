/*
 * Holds a node's state in an ObservableInt, like LeafState, but the guarded setter freezes the
 * values 3 and 5 instead of 3 and 4. setState bypasses the guard entirely.
 */
package com.nd.sdp.nduc.selector.binding.sel;

import androidx.databinding.ObservableInt;

public class NodeState {
    private ObservableInt mState;

    public NodeState(int initialState) {
        mState = new ObservableInt(initialState);
    }

    public ObservableInt getStateObservable() {
        return mState;
    }

    public int getState() {
        return mState.get();
    }

    /**
     * 结点状态在符合条件时可以变更。此方法用于设置由子结点状态决定的变化。
     *
     * @return 实际设置的结果，可能和新状态不相符。
     */
    public int setStateIfAllowed(int newState) {
        // For example, current 5 with request 2 returns 5 unchanged, and current 4 with request 1
        // stores and returns 1, because 4 is not frozen here.
        int currentState = getState();
        if (currentState == newState) {
            return currentState;
        }
        if (currentState == 3
                || currentState == 5) {
            // 已选不可取消 和 非法结点不再改变选中状态。
            return currentState;
        }
        mState.set(newState);
        return newState;
    }

    public void setState(int state) {
        mState.set(state);
    }
}
