/*
 * Holds one load-more function for leaf items that takes a node, two longs and two integers and
 * returns an Observable of ItemTree lists. It does not extend BaseModuleConfig, so it carries no
 * root node.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.List;

import rx.Observable;
import rx.functions.Func5;

/**
 * 加载更多配置.
 */
public class LeafLoadMoreConfig {

    private Func5<ItemTreeNode,
            Long,
            Long,
            Integer,
            Integer,
            Observable<List<ItemTree>>> mOnLoadMoreFunc;

    LeafLoadMoreConfig() { }

    /**
     * 设置加载更多方法.
     *
     * @param onLoadMoreFunc 加载更多方法
     *
     * @return LeafLoadMoreConfig
     */
    public LeafLoadMoreConfig setLoadMoreFun(Func5<ItemTreeNode,
            Long,
            Long,
            Integer,
            Integer,
            Observable<List<ItemTree>>> onLoadMoreFunc) {
        this.mOnLoadMoreFunc = onLoadMoreFunc;
        return this;
    }

    /**
     * Returns null until setLoadMoreFun has been called.
     */
    public Func5<ItemTreeNode, Long, Long, Integer,
            Integer, Observable<List<ItemTree>>> getOnLoadMoreFunc() {
        return mOnLoadMoreFunc;
    }
}
