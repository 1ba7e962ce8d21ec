/*
 * Contract for one section of the search page: it emits its data as an observable, creates and
 * binds its own view holder, and reports a portal code and a priority that
 * PageSectionProviderFactory uses to select and order sections.
 */
package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.view.ISearchHandler;

import rx.Observable;

/**
 * 某一个分组 板块 的相关操作
 */

public interface IPageSectionProvider<T> {

    /**
     * 构建真正需要显示的数据（比如，人员列表）
     *
     * @return 可观察的
     */
    Observable<T> getDataObservable(Context context, ISearchHandler handler);

    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(RecyclerView.ViewHolder holder, T data, ISearchHandler handler);

    void onViewRecycled(RecyclerView.ViewHolder holder);

    /**
     * Compared with TextUtils.equals against the requested portal code for service-loaded
     * providers.
     */
    String getPortalCode();

    /**
     * 获取优先级，数值大的排在前面
     *
     * @return 优先级
     */
    int getPriority();
}
