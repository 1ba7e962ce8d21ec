package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.im.friend.sdk.MyFriendsImpl;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 修改新朋友验证消息的未读数目：参数 count 交给好友SDK，由其观察者（新朋友入口的未读标记）更新。
 * 树中没有哪个模块发出这个事件，事件名不知道，所以事件名为空：不向容器注册，经组件按处理方法名调用。
 */
public class ReceiveEvent_ResetUnReadCount extends ReceiveEvent_Base {
    private static final String METHOD_NAME = "resetUnReadCount";
    private static final String PARAM_KEY_COUNT = "count";

    public ReceiveEvent_ResetUnReadCount() {
        super("", METHOD_NAME, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        if (params != null && params.get(PARAM_KEY_COUNT) instanceof Number) {
            MyFriendsImpl.getInstance().notifyUnreadFriendRequestChange(((Number) params.get(PARAM_KEY_COUNT)).intValue());
        }
        return null;
    }
}
