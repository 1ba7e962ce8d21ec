/*
 * Supplies the list sizes DiffUtil needs from the two stored lists and leaves item and content
 * comparison to subclasses; a null list counts as empty, size 0.
 */
package com.nd.sdp.live.impl.base.recycleview;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public abstract class DiffCallback<T> extends DiffUtil.Callback {
    protected List<T> mOldDatas;
    protected List<T> mNewDatas;

    public DiffCallback(List<T> oldData, List<T> newData) {
        this.mOldDatas = oldData;
        this.mNewDatas = newData;
    }

    @Override
    public int getOldListSize() {
        return this.mOldDatas != null ? this.mOldDatas.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return this.mNewDatas != null ? this.mNewDatas.size() : 0;
    }
}
