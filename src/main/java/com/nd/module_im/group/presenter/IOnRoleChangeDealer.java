package com.nd.module_im.group.presenter;

import java.io.Serializable;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 自己在群里的角色变化时的处理（随Intent传递，须可序列化）
 */
public interface IOnRoleChangeDealer extends Serializable {

    void deal(RoleInfo roleInfo, ICallback callback);

    interface ICallback {
        void close();
    }
}
