/*
 * Calls callback.close when a role's isAllowBannedSpeak is false. A null role, a role that allows
 * it, or a null callback makes it do nothing.
 */
package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.presenter.IOnRoleChangeDealer;

import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

public class IOnRoleChangeDealer_CloseWhenLoseBanPri implements IOnRoleChangeDealer {
    @Override
    public void deal(RoleInfo roleInfo, ICallback callback) {
        if (roleInfo == null) {
            return;
        }

        if (roleInfo.isAllowBannedSpeak()) {
            return;
        }

        if (callback == null) {
            return;
        }

        callback.close();
    }
}
