package com.nd.module_im.group.presenter;

import android.content.Context;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 获取自己在群里的角色
 */
public interface IGetSelfRoleInGroupPresenter {

    void getRole(Context pContext, long pGid);

    void quit();

    interface IView {
        void onGetRole(RoleInfo roleInfo);

        void onError(Throwable e);
    }
}
