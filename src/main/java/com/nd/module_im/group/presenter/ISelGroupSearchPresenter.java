/*
 * Contract for searching groups by keyword, returning checkable group items to the view, or the
 * error on failure.
 */
package com.nd.module_im.group.presenter;

import com.nd.module_im.group.bean.CheckableGroupInfo;

import java.util.List;

public interface ISelGroupSearchPresenter {
    void search(String keyword);

    void quit();

    public interface IView{

        void onSearchSuccess(List<CheckableGroupInfo> pData);

        void onSearchFaild(Throwable pErr);
    }
}
