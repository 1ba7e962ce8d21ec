package com.nd.module_im.appFactoryComponent.receiveevent.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 修改新朋友验证消息的未读数目。
 * 树中没有哪个模块发出这个事件，事件名不知道，所以事件名为空：不向容器注册，只占着组件里的处理方法名。
 */
public class ReceiveEvent_ResetUnReadCount extends ReceiveEvent_Base {
    private static final String METHOD_NAME = "resetUnReadCount";

    public ReceiveEvent_ResetUnReadCount() {
        super("", METHOD_NAME, true);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable params) {
        return null;
    }
}
