/*
 * Handles the "groupshare" page. goPage reads the group id and an optional title from the PageUri
 * parameters and opens that group's shared-file root directory through GroupShareManager. A
 * missing uri, parameter map or context ends the call without navigating, and so does a group id
 * that is not positive.
 */
package com.nd.anroid.im.groupshare.component.page.impl;

import android.content.Context;
import android.util.Log;

import com.nd.anroid.im.groupshare.GroupShareManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Map;

public class ComponentPage_GroupShare extends ComponentPage_Base {
    private final static String Page_Name = "groupshare";
    // 群ID
    public final static String Key_Gid = "gid";
    public final static String Key_GroupType = "group_type";
    //页面Title
    public final static String Key_PageTitle = "page_title";
    //讨论组会话ID
    public final static String Key_ConvID = "conv_id";
    @Override
    public String getPageName() {
        return Page_Name;
    }

    @Override
    public PageWrapper getPage(Context pContext, final PageUri pageUri) {
        // No embeddable page is offered; only goPage navigation is supported.
        return null;
    }

    @Override
    public void goPage(final Context pContext, final PageUri pageUri) {
        if (pageUri != null && pageUri.getParam() != null) {
            if (pContext == null) {
                return;
            }
            Map<String, String> paramMap = pageUri.getParam();
            String gid = paramMap.get(Key_Gid);
            // The title defaults to an empty string when the parameter is absent.
            String pageTitle = paramMap.containsKey(Key_PageTitle) ? paramMap.get(Key_PageTitle) : "";
            // Uses 0 as the fallback value, which the check below rejects; e.g. "12" gives 12 and
            // navigation proceeds, while 0 or a negative id is logged and dropped.
            long groupId = StringUtils.parseStringToLong(gid, 0L);
            if (groupId <= 0) {
                Log.e(Page_Name, "gid:" + gid + " error");
                return;
            }
            GroupShareManager.getInstance().jumpToRootDir(pContext, groupId, pageTitle);
        }
    }
}
