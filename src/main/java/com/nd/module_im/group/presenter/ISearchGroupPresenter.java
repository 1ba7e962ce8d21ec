package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.Group;

/**
 * 按关键字搜索群
 */
public interface ISearchGroupPresenter {

    void searchGroupByKey(String keyword, int pStart, int pSize, boolean append);

    void release();

    interface ISearchGroupView {
        void onSearchResult(List<Group> result, boolean hasMore);

        void onSearchComplete();

        void onSearchError(Throwable e);
    }
}
