/*
 * Contract for a member picker: the presenter loads recent contacts, filtered by a root search
 * type, and selectable contact items. The view shows a pending state and supplies a Context and a
 * filter string.
 */
package com.nd.module_im.group.presenter;

import android.content.Context;

import com.nd.module_im.group.bean.ISelectContactItem;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.type.ISearchType;

import java.util.List;

public interface ISelectMemeberPresenter {

    void loadRecentContact(ISearchType pRootSearchTypeFilter);

    void loadSelectContactItem();

    void quit();

    interface IView {
        void onLoadRecentContactSucs(List<? extends SearchResult> pDatas);

        void onLoadRecentContactFaild(Throwable pErr);

        void onLoadSelectContactItemSucs(List<ISelectContactItem> pDatas);

        void showPending();

        void dismissPending();

        String getSelectContactItemFilter();

        Context getContext();
    }
}
