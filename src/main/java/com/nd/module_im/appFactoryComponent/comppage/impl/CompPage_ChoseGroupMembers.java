/*
 * Opens a multi-select list of one group's members for a result. goPageForResult requires a
 * non-zero gid, then maps optional URI flags to helper objects for permission checking, sorting
 * and role-change handling, each built only when its flag is exactly "true" and otherwise passed
 * as null. Preselected and forced uid lists, the limit, title, tip and select-all switch go to
 * GroupMembersChooseActivity.start together with the caller's request code.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.text.TextUtils;
import android.util.Log;

import com.nd.module_im.group.activity.GroupMembersChooseActivity;
import com.nd.module_im.group.activity.MemberCheckableChecker_RoleHasNoBannedPermission;
import com.nd.module_im.group.activity.MemberSorter_RoleLevelPinyin;
import com.nd.module_im.group.presenter.impl.IOnRoleChangeDealer_CloseWhenLoseBanPri;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import nd.sdp.android.im.core.utils.StringUtils;

public class CompPage_ChoseGroupMembers extends CompPage_Base {

    private static final String PAGE_CHOOSE_GROUP_MEMBERS = "choose_group_members";

    /**
     * Parameter keys and the flag values compared against them; flag matching is case-sensitive.
     */
    private String PARAM_GID = "gid";//必须有
    private String PARAM_CHECK_URIS = "checkUris";//默认请下的人已选择的(可选)
    private String PARAM_FORCE_CHECK_URIS = "forceCheckUris";//默认请下的人必须选择的(可选)
    private String PARAM_NEED_BAN_PER_CHECK = "banPerCheck";//是否需要禁言权限检测(可选 默认为false)
    private String PARAM_NEED_DEAL_AFTER_LOSE_BAN_PER_QUIT = "loseBanPerQuit";//失去禁言权曾自动退出(可选 默认false)
    private String PARAM_SORT_NEED_ROLE_LEVEL_FIRST = "sortNeedRoleLevelFirst"; //排序是否需要按角色优先(可选 默认false)
    private String PARAM_NEED_SELF = "needSelf"; //是否需要选择自己(可选 默认false)
    private String TRUE = "true";
    private String FALSE = "false";
    private String PARAM_LIMIT = "limit";//最大选择人数(可选)
    private String PARAM_REACH_LIMIT_TIP = "reachLimitTip";//超过最大选择人数后的提示信息(可选)
    private String PARAM_TITLE = "title";//标题
    private String PARAM_NEED_CHECKALL = "needCheckAll";//是否需要全选(可选 默认为true)

    @Override
    public void goPageForResult(PageUri uri, ICallBackListener callBack) {
        final Map<String, String> param = uri.getParam();
        String gidStr = null;
        if (param != null && !param.isEmpty()) {
            gidStr = param.get(PARAM_GID);
        }

        // A null or empty map leaves gidStr null, so this return also guards every later param.get
        // call against a null map.
        if (TextUtils.isEmpty(gidStr)) {
            Log.e("choose_group_members", "gid is null");
            return;
        }

        long gid = StringUtils.getLong(gidStr);
        // A gid of 0, e.g. from "0", is rejected and nothing is started.
        if (gid == 0) {
            Log.e("choose_group_members", "gid is unvalid");
            return;
        }

        ArrayList<String> checkUris = null;


        // Null rather than empty when absent; "5,6" gives two entries, and forceCheckUris is built
        // the same way.
        String param_checkUris = param.get(PARAM_CHECK_URIS);
        if (!TextUtils.isEmpty(param_checkUris)) {
            checkUris = new ArrayList<>(Arrays.asList(param_checkUris.split(",")));
        }

        ArrayList<String> forceCheckUris = null;
        String param_forceCheckUris = param.get(PARAM_FORCE_CHECK_URIS);
        if (!TextUtils.isEmpty(param_forceCheckUris)) {
            forceCheckUris = new ArrayList<>(Arrays.asList(param_forceCheckUris.split(",")));
        }

        IOnRoleChangeDealer_CloseWhenLoseBanPri closeWhenLoseBanPri = null;
        // Each optional helper is created only for the exact value "true" and otherwise passed as
        // null.
        if (TRUE.equals(param.get(PARAM_NEED_DEAL_AFTER_LOSE_BAN_PER_QUIT))) {
            closeWhenLoseBanPri = new IOnRoleChangeDealer_CloseWhenLoseBanPri();
        }

        MemberCheckableChecker_RoleHasNoBannedPermission checkRolePer = null;
        if (TRUE.equals(param.get(PARAM_NEED_BAN_PER_CHECK))) {
            checkRolePer = new MemberCheckableChecker_RoleHasNoBannedPermission();
        }

        MemberSorter_RoleLevelPinyin sorter = null;
        if (TRUE.equals(param.get(PARAM_SORT_NEED_ROLE_LEVEL_FIRST))) {
            sorter = new MemberSorter_RoleLevelPinyin();
        }

        boolean needSelf = false;
        if (TRUE.equals(param.get(PARAM_NEED_SELF))) {
            needSelf = true;
        }

        int limit = 0;
        // 0 when absent; the limit and reachLimitTip are passed on unchecked.
        if (param.containsKey(PARAM_LIMIT)) {
            String limitStr = param.get(PARAM_LIMIT);
            limit = StringUtils.getInt(limitStr);
        }

        String title = param.get(PARAM_TITLE);
        String reachLimitTip = param.get(PARAM_REACH_LIMIT_TIP);

        boolean needCheckAll = true;
        // Select-all stays on unless the value is exactly "false"; a missing key keeps it on.
        if (FALSE.equals(param.get(PARAM_NEED_CHECKALL))) {
            needCheckAll = false;
        }


        GroupMembersChooseActivity.start(callBack.getActivityContext(),
                callBack.getRequestCode(),
                gid,
                checkUris,
                forceCheckUris,
                checkRolePer,
                sorter,
                needSelf,
                limit,
                reachLimitTip,
                closeWhenLoseBanPri,
                title,
                needCheckAll);
    }

    @Override
    public String getPageName() {
        return PAGE_CHOOSE_GROUP_MEMBERS;
    }
}
