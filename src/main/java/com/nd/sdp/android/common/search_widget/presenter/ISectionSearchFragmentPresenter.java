package com.nd.sdp.android.common.search_widget.presenter;

import com.nd.sdp.android.common.search_widget.fragment.SectionSearchFragment;

/**
 * 分组搜索结果页 Presenter：每个搜索源一组
 */
public interface ISectionSearchFragmentPresenter extends IBaseSearchFragmentPresenter {

    interface IView extends IBaseSearchFragmentPresenter.IView {

        SectionSearchFragment.ISectionSearchFragmentCallback getSectionSearchFragmentCallback();
    }
}
