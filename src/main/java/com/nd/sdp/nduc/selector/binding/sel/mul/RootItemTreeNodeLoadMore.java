/*
 * Tree item standing for a pending "load more" entry. It holds the org id and node id whose
 * remaining children still need loading, plus an observable display name. Its checked state is
 * adjusted while children are incomplete. clear resets every field, empties its children and
 * reports the empty list as loaded.
 */
package com.nd.sdp.nduc.selector.binding.sel.mul;

import androidx.databinding.ObservableField;

/**
 * 加载更多项（用于组织或者节点）
 */

public class RootItemTreeNodeLoadMore extends ItemTreeNodeSelMulLeaf {
    /**
     * 需要加载的节点id
     */
    private long mNodeId;
    /**
     * 需要加载的节点所属的组织id
     */
    private long mOrgId;

    /**
     * Kept observable so bound views follow label changes made by setName or clear.
     */
    private ObservableField<String> mName = new ObservableField<>();

    public RootItemTreeNodeLoadMore() {
        mLoaded = true;
    }


    @Override
    public long getId() {
        return 0;
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public String getName() {
        return mName.get();
    }

    public long getOrgId() {
        return mOrgId;
    }

    public void setOrgId(long mOrgId) {
        this.mOrgId = mOrgId;
    }

    public long getNodeId() {
        return mNodeId;
    }

    public void setNodeId(long mNodeId) {
        this.mNodeId = mNodeId;
    }

    public void setName(String name) {
        mName.set(name);
    }

    public ObservableField<String> getNameObservable() {
        return mName;
    }

    @Override
    protected int setCheckedStateIfAllowed(int newCheckedState) {
        // 子项未全部加载时，选中状态改为 4
        if (newCheckedState == 1 &&
                !mAllChildrenLoaded) {
            // With children not all loaded, a request for state 1 becomes 4. For example,
            // setCheckedStateIfAllowed(1) with mAllChildrenLoaded false forwards 4 to the parent
            // class, while any other value passes through unchanged.
            newCheckedState = 4;
        }
        return super.setCheckedStateIfAllowed(newCheckedState);
    }

    public void clear() {
        mNodeId = 0;
        mOrgId = 0;
        mName.set("");
        mAllChildrenLoaded = false;
        mChildItemTree.clear();

        // After the reset, the now-empty child list is reported through onChildrenLoaded.
        onChildrenLoaded(mChildItemTree);
    }
}
