/*
 * Abstract base for a selected leaf item that can be removed from the selection. onDelete hands
 * this item to a registered listener, and the path string and load-path flag are stored values
 * with no logic of their own. onCleared drops the listener, so later onDelete calls do nothing.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.selector.binding.ItemTreeLeaf;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;

public abstract class ItemTreeLeafSelected<T> extends ItemTreeLeaf<T> {

    /**
     * Starts true. ItemTreeNodeSelectedWithPath reads it when a leaf is added or removed, to count
     * the children that cannot be deleted.
     */
    private ObservableBoolean mCanDelete = new ObservableBoolean(true);
    private ISelected.OnDeleteSelectedItemListener mOnDeleteSelectedItemListener;
    private String mPath;
    private boolean mLoadPath;

    /**
     * 删除此项目
     */
    public void onDelete() {
        if (mOnDeleteSelectedItemListener != null) {
            mOnDeleteSelectedItemListener.onDelete(this);
        }
    }

    public void setOnDeleteSelectedItemListener(ISelected.OnDeleteSelectedItemListener mOnDeleteSelectedItemListener) {
        this.mOnDeleteSelectedItemListener = mOnDeleteSelectedItemListener;
    }

    @Override
    public void setPath(String path) {
        mPath = path;
    }

    @Override
    public String getPath() {
        return mPath;
    }

    public boolean isLoadPath() {
        return mLoadPath;
    }

    public void setLoadPath(boolean mLoadPath) {
        this.mLoadPath = mLoadPath;
    }

    public ObservableBoolean getCanDelete() {
        return mCanDelete;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        mOnDeleteSelectedItemListener = null;
    }
}
