package com.nd.module_im.im.widget.chat_listitem.burn_item.presenter;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 阅后即焚消息项的倒计时
 */
public interface IBurnBasePresenter {
    void setData(ISDPMessage message);

    void onDestory();

    interface View {
        void setCountDown(int time);

        void setBurnIconVisible(boolean visible);

        void setCountDownViewVisible(boolean visible);

        void showLayoutBeforeBurned();

        void showLayoutAfterBurned();
    }
}
