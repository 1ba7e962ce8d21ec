/*
 * Groups selected leaves under one folder row named by a path string. The row starts at level 1,
 * already marked loaded and unfolded, with an empty child list, so children arrive only through
 * addChild and removeChild. Those two methods keep a count of children that cannot be deleted and
 * derive from it whether the whole group may be deleted. onDelete passes every child to the
 * listener in a single call.
 */
package com.nd.sdp.nduc.selector.binding.selected;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;
import com.nd.sdp.nduc.selector.binding.interfaces.ISelected;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class ItemTreeNodeSelectedWithPath extends ItemTreeNode {
    private String mName;
    private int countOfCanNotDelete;
    private ISelected.OnDeleteSelectedItemListener mOnDeleteSelectedItemListener;
    private ObservableBoolean mCanDelete;

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Children come from addChild rather than from a load, so no observable is supplied.
        return null;
    }

    public ItemTreeNodeSelectedWithPath(String path) {
        setLevel(1);
        mLoaded = true;
        mCanDelete = new ObservableBoolean(true);
        mChildItemTree = new ArrayList<>();
        mName = path;
        isFolding().set(false);

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tree_node_selected_with_path;
    }

    @Override
    public long getId() {
        return 0;
    }

    @Override
    public String getName() {
        return mName;
    }

    /**
     * The child's can-delete flag is read once, at add time, and the group's flag is then
     * recomputed from the new count and list size.
     */
    public void addChild(ItemTreeLeafSelected child) {
        mChildItemTree.add(child);
        if (!child.getCanDelete().get()) {
            countOfCanNotDelete += 1;
        }
        setCanDeleteByCountOfCanNotDelete();
    }

    public void removeChild(ItemTree child) {
        // The count drops only when the child was really in the list and is itself undeletable, so
        // removing an absent item leaves it unchanged.
        if (mChildItemTree.remove(child) && child instanceof ItemTreeLeafSelected
                && !((ItemTreeLeafSelected) child).getCanDelete().get()) {
            countOfCanNotDelete -= 1;
        }
        setCanDeleteByCountOfCanNotDelete();
    }

    private void setCanDeleteByCountOfCanNotDelete() {
        // When the count is zero the flag is not touched. Otherwise the group stays deletable
        // while at least one child can be deleted: 2 undeletable of 3 children gives true, and 3
        // of 3 gives false.
        if (countOfCanNotDelete == 0) {
            return;
        }
        mCanDelete.set(countOfCanNotDelete != mChildItemTree.size());
    }

    /**
     * 删除此项目
     */
    public void onDelete() {
        // Nothing is sent when the group has no children.
        if (mOnDeleteSelectedItemListener != null && !CollectionUtils.isEmpty(mChildItemTree)) {
            mOnDeleteSelectedItemListener.onDeleteList(mChildItemTree);
        }
    }

    public void setOnDeleteSelectedItemListener(ISelected.OnDeleteSelectedItemListener onDeleteSelectedItemListener) {
        this.mOnDeleteSelectedItemListener = onDeleteSelectedItemListener;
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
