package com.nd.sdp.android.common.search_widget.presenter;

import android.content.Context;

import com.nd.sdp.android.common.search_widget.section.PageSection;

import java.util.List;

/**
 * 搜索首页（未输入关键字时）的 Presenter：加载历史、推荐等页面分组
 */
public interface IDefaultFragmentPresenter extends IPresenter {

    void loadData(Context context);

    interface IView extends IPresenter.IView {

        void addPageSections(List<PageSection> pageSectionList);
    }
}
