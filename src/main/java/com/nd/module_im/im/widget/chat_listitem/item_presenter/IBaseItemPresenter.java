/*
 * Contract between a chat row's item presenter and its view. The presenter receives the message
 * through setData and drives the view's name, user-info, progress, failure and delay indicators.
 * It passes the resolved MessageEntity back for avatar loading and is released through quit.
 */
package com.nd.module_im.im.widget.chat_listitem.item_presenter;

import android.widget.ProgressBar;
import android.widget.TextView;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天列表item接口
 */
public interface IBaseItemPresenter {
    interface View {
        // 显示用户
        void setUserInfo(String uid);
        // 设置用户信息是否显示
        void setUserInfoVisiable(boolean isVisable);
        // 设置用户名
        void setName(CharSequence cs);
        void setNameTextViewVisibility(boolean isVisible);

        // 设置加载进度条是否显示
        void setProgressBarVisibility(boolean visibility);
        //获取进度条
        ProgressBar getProgressBarView();
        //设置是否加载失败
        void setFailedSendVisibility(boolean isVisible);
        //获取已读未读View
        TextView getUnreadTipView();

        /**
         * The base helper hides the delay text regardless of this argument until delay text has
         * been enabled on it.
         */
        void setDelayTextVisibility(boolean visibility);

        /**
         * 获取到MessageEntity
         * @param messageEntity 消息实体
         */
        void onGetMessageEntity(MessageEntity messageEntity);

        void quitView();
    }

    void quit();
    void setData(ISDPMessage message);
    void setDelayStatus(final ISDPMessage message);

}
