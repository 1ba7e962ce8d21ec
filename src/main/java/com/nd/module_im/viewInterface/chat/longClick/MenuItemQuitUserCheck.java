/*
 * Pre-check that asks UserPermissionChecker for message permission before a menu action runs; a
 * denial or an error in the check shows the checker's toast instead of running the action.
 */
package com.nd.module_im.viewInterface.chat.longClick;

import android.content.Context;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

public abstract class MenuItemQuitUserCheck extends MenuItemPreCheck {
    @Override
    protected Observable<Boolean> preCheck(Context context, ISDPMessage message) {
        return UserPermissionChecker.getInstance().checkForMessagePermission();
    }

    @Override
    protected void onPreCheckError(Context context, ISDPMessage message, Throwable e) {
        // Unlike the base class, an error here counts as a denial.
        doOnNotAllowClick(context, message);
    }

    @Override
    protected void doOnNotAllowClick(Context context, ISDPMessage message) {
        UserPermissionChecker.getInstance().showToastInUIThread();
    }
}
