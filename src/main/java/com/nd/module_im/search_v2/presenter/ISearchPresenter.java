/*
 * Defines a search screen contract: search, searchMore and research start queries whose results
 * reach the View one at a time, followed by a completion, error or empty callback; getCurrOrg
 * answers through onGetCurrOrgSucs, and onDestory ends outstanding work.
 */
package com.nd.module_im.search_v2.presenter;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.im.orgtree_adapter.INode;
import com.nd.module_im.search_v2.pojo.SearchResult;

public interface ISearchPresenter {
    interface View{
        void addResultToView(SearchResult searchResult);
        void showProgress();
        void searchError(Throwable e);
        void searchComplete(boolean hasMore);
        void searchMoreComplete(boolean hasMore);
        void searchEmpty();
        Bundle getArguments();
        Context getContext();
        void onGetCurrOrgSucs(INode node);
    }

    void search(String text,boolean forceNet);
    void searchMore();
    void research();
    void onDestory();
    void getCurrOrg();
}
