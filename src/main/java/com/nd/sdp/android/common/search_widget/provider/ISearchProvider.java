package com.nd.sdp.android.common.search_widget.provider;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.SearchMode;

import java.util.List;

import rx.Observable;

/**
 * 搜索者，所要搜索的内容。
 * <p>
 * 比如搜索联系人的时候的 联系人数据
 */

public interface ISearchProvider<T> {

    /**
     * viewType is one of the values getItemViewType returns for this provider's data, so the two
     * must agree on the set of types.
     */
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    void onBindViewHolder(RecyclerView.ViewHolder holder, T data);

    /**
     * Called when one of this provider's holders is recycled; undo here what onBindViewHolder
     * attached.
     */
    void onViewRecycled(RecyclerView.ViewHolder holder);

    /**
     * @param data 数据
     * @return 一般以暴露出去的 item 类型为 值，进行选择
     */
    int getItemViewType(T data);

    /**
     * 从某一个datasource 搜索联系人
     * 比如：从板块搜索，from module_mpc，那么 portal 配置面板搜索支持的模块即为 mpc
     *
     * @return 数据来源标识
     */
    String getSearchSourceCode();

    /**
     * 搜索条件，如搜索关键字
     */
    Observable<List<T>> getSearchObservable(ISearchCondition searchCondition);

    /**
     * 指定 搜索结果的 group 的头尾
     *
     * @return 资源id
     */
    int getSectionHeaderStringResId();

    /**
     * 指定 搜索结果的 group 的头尾
     *
     * @return 资源id
     */
    int getSectionFooterStringResId();

    /**
     * 搜索模式
     */
    SearchMode getSearchMode();

    /**
     * 释放资源
     */
    void onDestroy();

    View getSearchNoneView(ViewGroup parent, String keyword);
}
