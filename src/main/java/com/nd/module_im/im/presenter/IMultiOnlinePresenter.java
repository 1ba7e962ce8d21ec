/*
 * Contract for the list of terminals logged in to the account: the presenter loads LoginDetailInfo
 * entries and can take one offline, and the view receives the list and shows toasts.
 */
package com.nd.module_im.im.presenter;

import com.nd.android.coresdk.business.ip.LoginDetailInfo;

import java.util.List;

public interface IMultiOnlinePresenter {

    /**
     * 下线一个用户
     * @param info 登陆的终端信息
     */
    void offline(LoginDetailInfo info);

    /**
     * 获取当前在线终端信息
     */
    void getData();

    void onDestroy();

    interface IView {

        void getDataComplete(List<LoginDetailInfo> list);

        void toast(int stringId);

        void toast(CharSequence msg);

    }

}
