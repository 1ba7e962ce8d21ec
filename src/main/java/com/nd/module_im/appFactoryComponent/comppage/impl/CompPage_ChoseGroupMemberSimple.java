/*
 * Opens a single group's member selector for a result, reading the group id, preselection, hidden
 * members, limit and tip texts from the URI. Without a parameter map or a non-zero gid it logs an
 * error and returns without starting anything.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.group.activity.GroupMemberSelectActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

public class CompPage_ChoseGroupMemberSimple extends CompPage_Base {

    private static final String PAGE_CHOSE_GROUPS = "select_group_member";

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBack) {
        Map<String, String> param = uri.getParam();
        if (param == null) {
            Logger.e("CompPage_ChoseGroupMember", "param is null");
            return;
        }
        long gid = 0L;
        if (param.containsKey("gid")) {
            // StringUtils.getLong turns the text into a long; a missing key leaves 0, which the
            // next check rejects.
            gid = StringUtils.getLong(param.get("gid"));
        }
        if (gid == 0) {
            Logger.e("CompPage_ChoseGroupMember", "gid is null");
            return;
        }
        // Title and select-all title default to empty strings rather than null when absent.
        String title = "";
        if (param.containsKey("title")) {
            title = param.get("title");
        }
        ArrayList<String> selectedUids = new ArrayList<String>();
        if (param.containsKey("selectedUids")) {
            // Comma separated ids, e.g. "7,8" gives two entries; the key must hold a non-null
            // value, since split is called on it directly.
            selectedUids.addAll(Arrays.asList(param.get("selectedUids").split(",")));
        }

        String selectAllTitle = "";
        if (param.containsKey("selectAllTitle")) {
            selectAllTitle = param.get("selectAllTitle");
        }
        boolean defaultSelectAll = false;
        if (param.containsKey("defaultSelectAll")) {
            // Only the exact lowercase "true" selects everyone by default; "TRUE" or "1" do not.
            if ("true".equals(param.get("defaultSelectAll"))) {
                defaultSelectAll = true;
            }
        }
        ArrayList<String> hiddenMemberUids = new ArrayList<>();
        if (param.containsKey("hiddenMemberUid")) {
            // Members with these ids are passed as hidden, split the same way as the selection.
            hiddenMemberUids.addAll(Arrays.asList(param.get("hiddenMemberUid").split(",")));
        }
        int limitSize = 0;
        if (param.containsKey("limitSize")) {
            limitSize = StringUtils.getInt(param.get("limitSize"));
        }
        // Both are null when not supplied.
        String reachLimitTip = param.get("reachLimitTip");
        String customMembersProviderName = param.get("customMembersProviderName");

        GroupMemberSelectActivity.startActivity(callBack.getActivityContext(),
                gid,
                title,
                selectAllTitle,
                selectedUids,
                defaultSelectAll,
                hiddenMemberUids,
                callBack.getRequestCode(),
                limitSize,
                reachLimitTip,
                customMembersProviderName);
    }

    @Override
    public String getPageName() {
        return PAGE_CHOSE_GROUPS;
    }
}
