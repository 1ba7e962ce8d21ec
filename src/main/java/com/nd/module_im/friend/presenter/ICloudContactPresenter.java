/*
 * Contract between a cloud contact screen and its presenter: the presenter loads all users and
 * reports the result, messages and a pending indicator through IView.
 */
package com.nd.module_im.friend.presenter;

import com.nd.android.im.orgtree_adapter.IUser;

import java.util.List;

public interface ICloudContactPresenter {

    public interface IView{
        void onGetAllUser(List<IUser> cloudUsers);
        void toast(String content);
        void toast(int toastResourId);
        void showPending();
        void dismissPending();
    }

    void quit();
    void getAllUser();
    void init();

}
