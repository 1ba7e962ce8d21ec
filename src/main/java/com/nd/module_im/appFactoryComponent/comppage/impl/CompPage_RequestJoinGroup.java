/*
 * Opens a group's detail page for a join request, once the inherited user permission check allows
 * it. The group id comes from the gid parameter and is converted to a long before routing.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.android.im.extend_group.ShowGroupDetailRoute;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * Func:
 * request join group.
 */

public class CompPage_RequestJoinGroup extends CompPage_QuitUserPreCheck {
    private static final String PAGE_APPLY_JOIN_GROUP_DETAIL = "join_to_group";
    private static final String KEY_GROUP_ID = "gid";

    @Override
    public void doOnAllowGoPage(Context context, PageUri pageUri) {
        Map<String, String> params = pageUri.getParam();
        if (params == null) {
            Logger.w("imComponent", "CompPage_ApplyJoinGroupDetail params is null");
            return;
        }
        String gid = params.get(KEY_GROUP_ID);
        long   groupId = StringUtils.getLong(gid);

        // Any gid that converts to 0, including a missing key, is logged with its raw value and no
        // page opens.
        if (groupId == 0) {
            // 在这里也检查下，不符合条件就不跳转
            Logger.w("imComponent", "CompPage_ApplyJoinGroupDetail gid is 0 " + gid);
            return;
        }
        ShowGroupDetailRoute.showGroupDetail(context, groupId, false, null);
    }

    @Override
    public String getPageName() {
        return PAGE_APPLY_JOIN_GROUP_DETAIL;
    }
}
