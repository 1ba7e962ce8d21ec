package com.nd.module_im.im.presenter;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 表情消息有效性检查Presenter
 */
public interface ICheckEmotionMsgValidPresenter {

    void checkForward(Context context, IPictureMessage message);

    void cancel();

    interface IView {
        /**
         * @param valid          是否可以转发
         * @param violationWords 不能转发时的提示
         */
        void onGetCheckResult(Context context, ISDPMessage message, boolean valid, String violationWords);

        void onGetCheckResultError(Context context, Throwable throwable);

        void showProgress(Context context);

        void dismissProgress();
    }
}
