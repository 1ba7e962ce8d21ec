package com.nd.module_im.group.verification.presenter;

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

        void doRequestSuccess();
    }
}
