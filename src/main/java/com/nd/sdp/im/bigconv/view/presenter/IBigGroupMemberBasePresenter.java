package com.nd.sdp.im.bigconv.view.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 大群成员列表：按页取成员（连同群的角色列表）
 */
public interface IBigGroupMemberBasePresenter {

    /**
     * @param pageIndex 已取到的成员数，从这里往后取
     * @param pageSize  每页个数
     */
    void getMembersByPage(int pageIndex, int pageSize);

    void cancelAll();

    interface View {
        void showProgressDialog();

        void dismissProgressDialog();

        void toast(String msg);

        void getDataSuccess(List<GroupMember> groupMembers, List<RoleInfo> roleInfos);

        void getNoResult();
    }
}
