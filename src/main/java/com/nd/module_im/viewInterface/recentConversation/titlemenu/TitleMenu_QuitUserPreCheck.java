/*
 * Allows the menu's action only when the group permission check emits true; otherwise a permission
 * toast is shown instead.
 */
package com.nd.module_im.viewInterface.recentConversation.titlemenu;

import android.content.Context;

import nd.sdp.android.im.permissionCheck.UserPermissionChecker;

import rx.Observable;

/**
 * @Description: 检验当前用户是否可以操作群组信息update群组的信息，例如：建群等
 */
public abstract class TitleMenu_QuitUserPreCheck extends TitleMenu_PreCheck {
    @Override
    protected Observable<Boolean> preCheck(Context context) {
        return UserPermissionChecker.getInstance().checkForGroupPermission();
    }

    @Override
    protected void onPreCheckError(Context context, Throwable e) {
        // Unlike the base class, which proceeds on error, a failed check is treated as a denial.
        doOnNotAllowClick(context);
    }

    @Override
    protected void doOnNotAllowClick(Context context){
        UserPermissionChecker.getInstance().showToastInUIThread();
    }
}
