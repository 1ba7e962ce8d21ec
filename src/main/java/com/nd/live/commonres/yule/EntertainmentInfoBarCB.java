package com.nd.live.commonres.yule;

/**
 * 娱乐直播信息栏回调
 */
public interface EntertainmentInfoBarCB {

    /**
     * 点击关注按钮
     */
    void onClickFollowStatusCallBack();
}
