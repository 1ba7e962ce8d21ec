/*
 * Extends the base create-group contract with loading the join-policy templates, optionally
 * forcing a refresh, and with view callbacks for that load.
 */
package com.nd.module_im.group.presenter;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinPolicy;

/**
 * 创建群聊-群加入方式
 */
public interface ICreateGroupJoinWithPolicyPresenter extends ICreateGroupJoinBasePresenter{
    void loadGroupJoinPolicy(Context context, boolean loadFromServer);

    interface IView extends ICreateGroupJoinBasePresenter.IView{
        void showLoading();

        void hideLoading();

        /**
         * curDefaultIndex is the position in data to preselect; CreateGroupJoinWithPolicyPresenter
         * always passes 0.
         */
        void loadGroupJoinPolicySuccess(List<GroupJoinPolicy> data, int curDefaultIndex);

        void loadGroupJoinPolicyFailed(Throwable throwable);
    }
}
