package com.nd.module_im.psp.ui.presenter;

import android.content.Context;
import android.os.Bundle;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

/**
 * 公众号信息页的Presenter
 */
public interface IPspInfoPresenter {

    /**
     * 按页面参数（公众号uri、id或详情）加载公众号信息
     */
    void init(Bundle arguments);

    /**
     * 获取公众号信息（先取本地）
     *
     * @param pspIdOrUri 公众号id或uri
     */
    void getPspInfoBean(String pspIdOrUri);

    /**
     * 获取公众号信息
     *
     * @param pspIdOrUri 公众号id或uri
     * @param fromServer 是否从服务端获取
     */
    void getPspInfoBean(String pspIdOrUri, boolean fromServer);

    /**
     * 订阅公众号
     */
    void subscribePsp(long pspId, String type);

    /**
     * 取消订阅公众号
     */
    void unSubscribePsp(long pspId, String uri, String type);

    /**
     * 清空聊天记录
     */
    void clearMsgRecord(Context context, String pspId, String convId);

    /**
     * 获取关注人数
     */
    void getFollowCountInfo(OfficialAccountDetail detail);

    /**
     * 创建桌面快捷方式
     */
    void creatShortCut(Context context, String uri, String pspId);

    /**
     * 释放资源
     */
    void release();
}
