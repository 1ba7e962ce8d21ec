package com.nd.anroid.im.groupshare.ui.collection.presenter;

import com.nd.android.im.filecollection.ui.collection.presenter.IBaseCollectionPresenter;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群文件目录浏览Presenter：在目录浏览之上取当前用户在群文件中的权限
 */
public interface IGSCollectionPresenter extends IBaseCollectionPresenter {

    void getPermission();

    interface IView extends IBaseCollectionPresenter.IView {

        void getPermissionSuccess(RoleInfo roleInfo);

        void getPermissionFailed();
    }
}
