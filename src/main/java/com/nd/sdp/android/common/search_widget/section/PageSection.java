/*
 * Wraps a page provider and one data object as a section with no header or footer and exactly one
 * row, leaving view creation and binding to the provider. At bind time it finds the hosting
 * Activity from the row's context and passes it to the provider as the search handler if it
 * implements ISearchHandler, otherwise null.
 */
package com.nd.sdp.android.common.search_widget.section;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.search_widget.provider.IPageSectionProvider;
import com.nd.sdp.android.common.search_widget.view.ISearchHandler;

/**
 * 页面类型，通过SDK层传递进来的Provider来管理页面ViewHolder，数据逻辑等
 */
public class PageSection<T> extends StatelessSection {

    private IPageSectionProvider<T> mProvider;
    private T mData;

    public static <T> PageSection<T> newInstance(IPageSectionProvider<T> provider, T data) {
        return new PageSection<>(provider, data);
    }

    private PageSection(IPageSectionProvider<T> provider, T data) {
        super();
        this.mProvider = provider;
        this.mData = data;

        this.hasHeader = false;
        this.hasFooter = false;
    }

    /**
     * The tag is the provider's fully qualified class name, so two sections backed by the same
     * provider class share a tag.
     */
    public String getTag() {
        return mProvider.getClass().getName();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(ViewGroup parent, int viewType) {
        return mProvider.onCreateViewHolder(parent);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        Activity activity = StyleUtils.contextThemeWrapperToActivity(holder.itemView.getContext());
        ISearchHandler handler = null;
        if (activity instanceof ISearchHandler) {
            handler = (ISearchHandler) activity;
        } else {
            // The provider is still bound in this case and receives a null handler.
            Log.w("PageSection", "" + "SearchActivity must implement ISearchHandler");
        }
        mProvider.onBindViewHolder(holder, mData, handler);
    }

    @Override
    public int getContentItemsTotal() {
        return 1;
    }
}
