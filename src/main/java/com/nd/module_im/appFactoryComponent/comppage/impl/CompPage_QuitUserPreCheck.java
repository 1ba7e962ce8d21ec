/*
 * Supplies the permission step for pages gated on the current user. The check Observable comes
 * from the UserPermissionChecker singleton, and a refusal shows that checker's toast instead of
 * opening the page. Subclasses still implement doOnAllowGoPage.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;

import rx.Observable;

/**
 * 以用户为主体的页面权限PreCheck
 */
public abstract class CompPage_QuitUserPreCheck extends CompPage_PreCheck {
    @Override
    protected Observable<Boolean> preCheck(Context context, PageUri pageUri) {
        return UserPermissionChecker.getInstance().checkForGroupPermission();
    }

    @Override
    protected void doOnNotAllowGoPage(Context context, PageUri pageUri) {
        UserPermissionChecker.getInstance().showToastInUIThread();
    }
}
