package com.nd.module_im.qrcode.presenter;

import com.nd.module_im.qrcode.ResultGetApps;

/**
 * 扫码登录确认页的Presenter
 */
public interface ILoginConfirmPresenter {

    /**
     * 获取要登录的应用信息并提交当前用户信息
     *
     * @param channelId 二维码中的通道id
     */
    void patchUserInfo(String channelId);

    /**
     * 确认登录
     */
    void login(String channelId);

    /**
     * 取消登录
     */
    void cancelLogin();

    interface SuperView {
        void pending();

        void clearPending();

        void setLoginFail(String msg);

        void setLoginSuccess();

        void displayResult(String msg);

        void showLoginView(ResultGetApps resultGetApps);
    }
}
