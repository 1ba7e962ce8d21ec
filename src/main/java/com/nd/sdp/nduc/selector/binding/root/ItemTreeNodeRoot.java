/*
 * A hidden root node whose children come from an externally supplied loader: getChildrenObservable
 * delegates to OnLoadRootListener. The path set through setPath doubles as the name, and the
 * layout id and id are both 0. The listener must be set through setOnRootInternalListener before
 * children are requested, because it is used without a null check.
 */
package com.nd.sdp.nduc.selector.binding.root;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.List;

import rx.Observable;

/**
 * Item: 树结构根项目，本身不显示，但是其子项目是一级显示项目
 */
public class ItemTreeNodeRoot extends ItemTreeNode<Object> {
    private String mPath;
    private OnLoadRootListener mOnRootInternalListener;

    public ItemTreeNodeRoot() {
    }

    @Override
    protected Observable<List<ItemTree>> getChildrenObservable() {
        // Passes this root to the loader, which returns the first visible level as an Observable
        // list of ItemTree.
        return mOnRootInternalListener.loadRoot(this);
    }

    /**
     * 获取根节点名称，其实无需知道。
     */
    @Override
    public String getName() {
        return mPath;
    }

    @Override
    public void setPath(String path) {
        mPath = path;
    }

    public void setOnRootInternalListener(OnLoadRootListener onRootInternalListener) {
        mOnRootInternalListener = onRootInternalListener;
    }

    @Override
    public int getItemLayoutId() {
        // Returns layout id 0 because this root is never shown as a row.
        return 0;
    }

    @Override
    public long getId() {
        return 0;
    }

    /**
     * 外部实现，推动加载根结点的下级项
     */
    public interface OnLoadRootListener {
        Observable<List<ItemTree>> loadRoot(ItemTreeNodeRoot root);
    }
}
