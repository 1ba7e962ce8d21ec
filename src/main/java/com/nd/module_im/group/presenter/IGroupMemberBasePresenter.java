package com.nd.module_im.group.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 群成员列表
 */
public interface IGroupMemberBasePresenter {

    void init();

    void fresh(long gid, String sortProviderName);

    void searchGroupMember(String search);

    /**
     * @return 当前保存的所有角色级别信息 可能为null
     */
    List<RoleInfo> getRoleInfos();

    void cancelAll();

    interface View {
        void showProgressDialog();

        void dismissProgressDialog();

        void toast(String hint);

        void getDataSuccess(List<GroupMember> list, List<RoleInfo> roleInfos);

        void getSearchResult(List<GroupMember> list);

        void getNoResult();

        void onGroupDismiss(long gId);

        void onRemoveGroup(long gid);

        void setIsDepartMentGroup(boolean bDepartmentGroup);
    }
}
