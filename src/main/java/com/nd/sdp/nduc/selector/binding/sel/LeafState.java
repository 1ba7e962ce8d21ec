/*
 * Wraps a leaf's check state in an ObservableInt so that layouts can bind to it. The guarded
 * setter leaves the values 3 and 4 untouched, while setStateForce writes any value.
 */
package com.nd.sdp.nduc.selector.binding.sel;

import androidx.databinding.ObservableInt;

public class LeafState {
    private ObservableInt mState;

    public LeafState(int initialState) {
        mState = new ObservableInt(initialState);
    }

    public ObservableInt getStateObservable() {
        return mState;
    }

    public int getState() {
        return mState.get();
    }

    public void setStateForce(int newState) {
        mState.set(newState);
    }

    /**
     * Returns the state held afterwards, not the request. For example, current 3 with request 1
     * returns 3 unchanged, and current 2 with request 1 stores and returns 1.
     */
    public int setStateIfAllowed(int newState) {
        int currentState = getState();
        if (currentState == newState) {
            return currentState;
        }
        if (currentState == 3
                || currentState == 4) {
            // 已选不可取消 和 不可用 的项不允许自动处理选中状态
            return currentState;
        }
        mState.set(newState);
        return newState;
    }

    /**
     * Counts 1 and 3 as checked; every other value is treated as not checked.
     */
    public static boolean isCheckedState(int state) {
        return state == 1 || state == 3;
    }
}
