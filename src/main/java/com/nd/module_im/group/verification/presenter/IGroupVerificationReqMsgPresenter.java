package com.nd.module_im.group.verification.presenter;

import nd.sdp.android.im.sdk.group.verifyStrategy.GroupJoinResult;

/**
 * 提交加群验证信息
 */
public interface IGroupVerificationReqMsgPresenter {

    void doRequest();

    void destroy();

    interface IView {
        void showPending();

        void hidePending();

        String getMessage();

        long getGroupID();

        void doRequestFailed(Throwable error);

        void doRequestSuccess(GroupJoinResult status);
    }
}
