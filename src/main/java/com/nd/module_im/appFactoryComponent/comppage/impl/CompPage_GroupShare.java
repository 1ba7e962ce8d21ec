/*
 * Forwards the group_share route to GroupManager.goToGroupShare for the group named by the groupId
 * parameter. doOnAllowGoPage, overridden from CompPage_QuitUserPreCheck, logs a warning and
 * returns when the parameters or the id are missing.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.sdk.group.GroupManager;

/**
 * 组件协议跳转页面
 * cmp://com.nd.social.im/group_share?groupId=***
 */
public class CompPage_GroupShare extends CompPage_QuitUserPreCheck{

    private static final String PAGE_GROUP_SHARE = "group_share";

    /**
     * Public so other code can build the same query key when composing a group_share URI.
     */
    public static final String KEY_GROUP_ID = "groupId";

    @Override
    public void doOnAllowGoPage(Context context, PageUri pageUri) {

        Map<String, String> params = pageUri.getParam();
        if (params == null) {
            Logger.w("imComponent", "params is null");
            return;
        }

        String groupIdStr = params.get(KEY_GROUP_ID);
        if (TextUtils.isEmpty(groupIdStr)) {
            Logger.w("imComponent", "group id is null");
            return;
        }

        // A non-numeric groupId throws NumberFormatException. That exception is caught and printed
        // like any failure from goToGroupShare, so nothing opens.
        try {
            long groupId = Long.parseLong(groupIdStr);
            GroupManager.getInstance().goToGroupShare(groupId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPageName() {
        return PAGE_GROUP_SHARE;
    }
}
