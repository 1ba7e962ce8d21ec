/*
 * Contract for exact friend search: searchResult runs a query, the View receives either the result
 * list or the error, and release frees resources.
 */
package com.nd.im.friend.ui.presenter;

import java.util.List;

public interface IFriendExactSearchPresenter {

    void searchResult(String query);

    void release();

    interface View {
        void notifyFriendGroupListSuccess(List<ExactSearchResult> mResultList);
        void notifySearchListFail(Throwable e);
    }
}
