package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;
import android.view.View;

import com.nd.sdp.android.common.search_widget.fragment.BaseSearchFragment;
import com.nd.sdp.android.common.search_widget.section.Section;
import com.nd.sdp.android.common.search_widget.section.SectionedRecyclerViewAdapter;

/**
 * 搜索结果页 Presenter：订阅关键字变化并发起搜索
 */
public interface IBaseSearchFragmentPresenter extends IPresenter {

    /**
     * 开始监听搜索关键字，须在 onViewAttached 之后调用
     */
    void subscribeKeyword();

    interface IView extends IPresenter.IView {

        Context getViewContext();

        BaseSearchFragment.ISearchFragmentCallback getSearchFragmentCallback();

        void showProgressBar();

        void hideProgressBar();

        void setRecycleViewBackground(int overLayerColorResId);

        void showEmptyView(String keyword);

        void hideEmptyView();

        void notifyDataSetChanged();

        String getStringByResId(int strResId);

        SectionedRecyclerViewAdapter getSectionAdapter();

        void addSection(String tag, Section section);

        Section getSection(String tag);

        void addCustomView(View customView);

        boolean hasCustomView();

        void removeCustomView();
    }
}
