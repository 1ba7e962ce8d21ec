/*
 * Opens the group picker and returns the choice to the caller. goPageForResult reads the page
 * URI's string parameters and turns each into a typed picker option, using a default when it is
 * absent. It then checks the role and passes everything to SelGroupsActivity.startForResult with
 * the listener's activity context and request code. getPageName supplies the "chose_groups" name
 * used to look this page up. With no parameter map, or a role out of range, nothing opens and the
 * listener is never used.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.group.activity.SelGroupsActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 选择群
 */
public class CompPage_ChoseGroups extends CompPage_Base {
    // 打开页面，带返回值
    private static final String PAGE_CHOSE_GROUPS = "chose_groups";
    // 标题
    private static final String KEY_TITLE = "title";
    // 已选择群，多个以逗号分隔
    private static final String kEY_SELECTED = "selGids";
    // 限制数量
    private static final String KEY_LIMIT_SIZE = "limitSize";
    // 取消时是否需要返回值
    private static final String KEY_NEED_RESULT_ON_CANCEL = "needResultOnCancel";
    // 权限code
    private static final String KEY_PERMISSION_CODE = "perm_id";
    // 群角色
    private static final String KEY_ROLE = "role";
    // 是否显示无权限的群
    private static final String KEY_NEED_UNCHCECKABLE_GROUP_VISIBLE = "needUncheckGroupVisible";
    // 群标签
    private static final String KEY_FILTER_TAGS = "tag";

    /**
     * Passed on as limitSize when the limitSize parameter is absent.
     */
    private static final int DEF_LIMIT_SIZE = 0;

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {
        Map<String, String> param = pageUri.getParam();
        // A URI with no parameter map opens nothing; only an error is logged.
        if (param == null) {
            Logger.e("CompPage_ChoseGroups", "param is null");
            return;
        }
        String title = param.containsKey(KEY_TITLE) ? param.get(KEY_TITLE) : "";
        ArrayList<String> selectedGroups = new ArrayList<>();
        if (param.containsKey(kEY_SELECTED)) {
            String selected = param.get(kEY_SELECTED);
            // Splits on every comma, so "12,34" gives the list [12, 34], while an empty value
            // gives one empty entry.
            selectedGroups.addAll(Arrays.asList(selected.split(",")));
        }
        int limitSize = DEF_LIMIT_SIZE;
        if (param.containsKey(KEY_LIMIT_SIZE)) {
            // Integer.parseInt throws NumberFormatException on a non-numeric value, which leaves
            // this method before the picker starts.
            limitSize = Integer.parseInt(param.get(KEY_LIMIT_SIZE));
        }
        boolean needResultWhenCancel = false;
        if (param.containsKey(KEY_NEED_RESULT_ON_CANCEL)) {
            try {
                // Boolean.parseBoolean gives true only for "true" in any letter case; any other
                // text keeps false.
                needResultWhenCancel = Boolean.parseBoolean(param.get(KEY_NEED_RESULT_ON_CANCEL));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stays null when perm_id is absent, and is passed to the picker as null.
        String permissionCode = null;
        if (param.containsKey(KEY_PERMISSION_CODE)) {
            permissionCode = param.get(KEY_PERMISSION_CODE);
        }

        // 群角色
        int role = 0;
        if (param.containsKey(KEY_ROLE)) {
            role = StringUtils.getInt(param.get(KEY_ROLE));
        }
        // Only roles 0, 1 and 2 pass: role 3, for example, logs an error and returns without
        // opening the picker, while a missing role stays 0 and passes.
        if (role < 0 || role > 2) {
            Logger.e("CompPage_ChoseGroups", "role not is invalid " + role);
            return;
        }

        // 是否显示无权限的群
        boolean needUncheckGroupVisible = false;
        if (param.containsKey(KEY_NEED_UNCHCECKABLE_GROUP_VISIBLE)) {
            try {
                needUncheckGroupVisible = Boolean.parseBoolean(param.get(KEY_NEED_UNCHCECKABLE_GROUP_VISIBLE));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 选择器标签
        String filterTags = param.get(KEY_FILTER_TAGS);

        // Argument order must match startForResult: role comes before title, and filterTags is
        // last.
        SelGroupsActivity
                .startForResult(callBackListener.getActivityContext(), callBackListener.getRequestCode(), role, title,
                        selectedGroups, limitSize, needResultWhenCancel, permissionCode, needUncheckGroupVisible,
                        filterTags);
    }

    @Override
    public String getPageName() {
        return PAGE_CHOSE_GROUPS;
    }
}
