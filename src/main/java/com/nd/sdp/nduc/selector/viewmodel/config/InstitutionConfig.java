/*
 * Configures the institution module: besides the inherited root settings it holds a load-more
 * function mapping a node and an integer to an Observable of ItemTree lists, a load-more flag and
 * an area-filter flag. The function and the flag are set separately, so isLoadMore returning true
 * does not mean getLoadMoreFunc is non-null.
 */
package com.nd.sdp.nduc.selector.viewmodel.config;

import com.nd.sdp.nduc.selector.binding.ItemTree;
import com.nd.sdp.nduc.selector.binding.ItemTreeNode;

import java.util.List;

import rx.Observable;
import rx.functions.Func2;

/**
 * 组织机构配置.
 */
public class InstitutionConfig extends BaseModuleConfig<InstitutionConfig> {

    /**
     * 加载更多方法.
     */
    private Func2<ItemTreeNode, Integer, Observable<List<ItemTree>>> mLoadMoreFunc;

    /**
     * 是否开启加载更多.
     */
    private boolean mLoadMore;

    /**
     * 是否展示地区选择.
     */
    private boolean mShowAreaFilter;

    /**
     * Package-private, so only classes in this package can create it.
     */
    InstitutionConfig() {
    }

    public Func2<ItemTreeNode, Integer, Observable<List<ItemTree>>> getLoadMoreFunc() {
        return mLoadMoreFunc;
    }

    /**
     * 设置加载更多方法.
     *
     * @param loadMoreFunc 加载更多方法
     *
     * @return InstitutionConfig
     */
    public InstitutionConfig setLoadMoreFunc(Func2<ItemTreeNode,
            Integer,
            Observable<List<ItemTree>>> loadMoreFunc) {
        this.mLoadMoreFunc = loadMoreFunc;
        return this;
    }

    /**
     * Both flags are false until their setters run.
     */
    public boolean isLoadMore() {
        return mLoadMore;
    }

    /**
     * 设置是否支持加载更多.
     *
     * @param loadMore 是否支持加载
     *
     * @return InstitutionConfig
     */
    public InstitutionConfig setLoadMore(boolean loadMore) {
        this.mLoadMore = loadMore;
        return this;
    }

    public boolean isShowAreaFilter() {
        return mShowAreaFilter;
    }

    public InstitutionConfig setShowAreaFilter(boolean showAreaFilter) {
        this.mShowAreaFilter = showAreaFilter;
        return this;
    }

}
