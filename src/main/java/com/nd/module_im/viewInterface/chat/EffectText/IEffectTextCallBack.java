package com.nd.module_im.viewInterface.chat.EffectText;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import rx.Observable;

/**
 * EffectTextController增加的检测/判断/更新等调用的回调
 */
public interface IEffectTextCallBack {
    /**
     * 检测当前会话是否可以使用昵称特效
     */
    boolean isEffectTextEnable();

    /**
     * 准备好的该昵称对应的一条未读@消息
     */
    Observable<ISDPMessage> getNeedEffectTextMessage();

    /**
     * 完成昵称跳转，进行清楚操作
     */
    void clearEffectText();

    /**
     * 更新 昵称特效状态栏
     */
    void updateEffectText(ISDPMessage sdpMessages);


}
