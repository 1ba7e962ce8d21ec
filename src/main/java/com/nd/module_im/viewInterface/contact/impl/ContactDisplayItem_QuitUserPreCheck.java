/*
 * Replaces the pre-check with the user permission checker's group permission observable; when that
 * check denies entry, the item calls the checker's showToastInUIThread instead of entering.
 */
package com.nd.module_im.viewInterface.contact.impl;

import android.app.Activity;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;

import rx.Observable;

/**
 * 进入前检查用户的群组权限
 */
public abstract class ContactDisplayItem_QuitUserPreCheck extends ContactDisplayItem_PreCheck {

    @Override
    protected void doOnNotAllowEnter(Activity context) {
        UserPermissionChecker.getInstance().showToastInUIThread();
    }

    @Override
    protected Observable<Boolean> preCheck(Activity context) {
        return UserPermissionChecker.getInstance().checkForGroupPermission();
    }
}
