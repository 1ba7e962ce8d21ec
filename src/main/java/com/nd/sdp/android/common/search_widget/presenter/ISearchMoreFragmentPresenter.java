/*
 * Contract for the "search more" presenter, which pages through the results of one search source.
 * Its view must provide a layout manager, item decorations, scroll listener toggling, item-range
 * refresh, a loading-more flag and a SectionedRecyclerViewAdapter.
 */
package com.nd.sdp.android.common.search_widget.presenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.fragment.SearchMoreFragment;
import com.nd.sdp.android.common.search_widget.section.SectionedRecyclerViewAdapter;

public interface ISearchMoreFragmentPresenter extends IBaseSearchFragmentPresenter {

    /**
     * 加载更多
     *
     * @param firstPosition 参考位置
     * @param pageSize      每页数目
     */
    void loadMore(int firstPosition, int pageSize);

    /**
     * 获取当搜更多展示的搜索源code
     *
     * @return 搜索源code
     */
    String getSearchSourceCode();

    interface IView extends IBaseSearchFragmentPresenter.IView {

        void setLayoutManager(LinearLayoutManager layoutManager);

        void addItemDecoration(RecyclerView.ItemDecoration itemDecoration);

        void addScrollListenerListener();

        void removeScrollListenerListener();

        void notifyItemRangeChanged(int positionStart, int itemCount);

        SearchMoreFragment.ISearchMoreFragmentCallback getSearchMoreFragmentCallback();

        /**
         * Narrows the base return type so the presenter can use the sectioned adapter's own
         * methods.
         */
        @Override
        SectionedRecyclerViewAdapter getSectionAdapter();

        void setLoadingMore(boolean isLoading);

    }

}
