package com.nd.sdp.im.bigconv.view.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.group.GroupMember;
import nd.sdp.android.im.sdk.group.roles.http.RoleInfo;

/**
 * 大群的群成员列表，按页加载
 */
public interface IBigGroupMemberBasePresenter {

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
