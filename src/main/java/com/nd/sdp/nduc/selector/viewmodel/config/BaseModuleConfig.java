/*
 * Abstract base for the selector's module configs, whose chained setters return the concrete
 * subclass through the unchecked (T) this cast. Each instance owns a RootNode created with it and
 * a root-loading callback that getLoadChildrenAction2 hands back unless a subclass overrides that
 * getter.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.nduc.selector.bean.RootNode;
import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Action2;

/**
 * 模块配置基类.
 */
public abstract class BaseModuleConfig<T extends BaseModuleConfig> {

    private Action2<ItemTreeNode, Action1<List<ItemTree>>> mLoadRootAction2;

    private RootNode mRootNode = new RootNode();

    /**
     * Package-private, so only classes in this package can subclass it.
     */
    BaseModuleConfig() { }

    public T setRootNodeCanShoe(boolean canShow) {
        mRootNode.setCanShow(canShow);
        return (T) this;
    }

    public T setRootNodeItemTreeClass(Class<? extends ItemTreeNode<RootNode>> itemTreeClass) {
        mRootNode.setItemTreeClass(itemTreeClass);
        return (T) this;
    }

    public T withLoadRootAction2(Action2<ItemTreeNode,
            Action1<List<ItemTree>>> loadRootAction2) {
        this.mLoadRootAction2 = loadRootAction2;
        return (T) this;
    }

    /**
     * Returns whatever withLoadRootAction2 stored, or null if it was never called.
     */
    public Action2<ItemTreeNode, Action1<List<ItemTree>>> getLoadChildrenAction2() {
        return mLoadRootAction2;
    }

    public RootNode getRootNode() {
        return mRootNode;
    }
}
