/*
 * Handles the "jump_to_specific_dir" page. goPage takes a group id from the "bizId" parameter and
 * a directory id from "entityId", then opens that directory through GroupShareManager. Both ids
 * must parse to positive numbers. Otherwise, as with a missing uri, parameter map or context, it
 * only logs an error.
 */
package com.nd.anroid.im.groupshare.component.page.impl;

import android.content.Context;
import android.util.Log;

import com.nd.anroid.im.groupshare.GroupShareManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.StringUtils;

import java.util.Map;

public class ComponentPage_JumpToSpecificDir extends ComponentPage_Base {
    private final static String Page_Name = "jump_to_specific_dir";
    // 群ID
    public final static String Key_Gid = "bizId";
    // 目录ID
    public final static String Key_Entity_ID = "entityId";
    @Override
    public String getPageName() {
        return Page_Name;
    }

    @Override
    public PageWrapper getPage(Context pContext, final PageUri pageUri) {
        // Only direct navigation is supported; no embeddable page is returned.
        return null;
    }

    @Override
    public void goPage(final Context pContext, final PageUri pageUri) {
        if (pageUri != null && pageUri.getParam() != null && pContext != null) {
            Map<String, String> paramMap = pageUri.getParam();
            String gid = paramMap.get(Key_Gid);
            String entityId = paramMap.get(Key_Entity_ID);
            long groupId = StringUtils.parseStringToLong(gid, 0L);
            long entity = StringUtils.parseStringToLong(entityId, 0L);
            // Both ids are checked together; e.g. bizId "5" with entityId parsing to 0 still skips
            // the jump.
            if (groupId <= 0 || entity <= 0) {
                Log.e(Page_Name, "gid:" + gid + " entity_id:" + entityId + " error");
                return;
            }
                GroupShareManager.getInstance().jumpToSpecificDir(pContext, groupId, entity);
        } else {
            // Reached for a null uri, a null parameter map or a null context alike.
            Log.e(Page_Name, "argument Error");
        }
    }
}
