/*
 * Contract that the official account info screen implements. A presenter uses it to push account
 * details, subscription changes and follower counts to the screen, open the account's chat, report
 * a record missing from the local store or a finished request, and show toasts or close the
 * screen.
 */
package com.nd.module_im.psp.ui.presenterView;

import android.content.Context;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.OfficialAccountFollowInfo;

/**
 * 公众帐号信息View接口类
 */
public interface IPspInfoView {
    /**
     * 能收到Psp信息
     * @param official
     */
    void setPspInfoData(OfficialAccountDetail official);

    /**
     * 进聊天窗口
     * @param context
     * @param userUri
     * @param convId
     * @param pspName
     */
    void gotoChatActivity(Context context, String userUri, String convId, String pspName);

    /**
     * 设置订阅状态
     */
    void setSubscribed(boolean isSubscribed);

    /**
     * 找不到psp信息
     */
    void onPspNotExistInDbException();

    /**
     * 完成Pspinfo的请求
     */
    void onRequestComplete();

    /**
     * 关闭界面
     */
    void finishActivity();

    void toast(final String msg);

    void onUnSubscribe(OfficialAccountDetail res);

    void onSubscribe(OfficialAccountDetail res);

    void onGetCountInfoResult(OfficialAccountFollowInfo followInfo);
}
