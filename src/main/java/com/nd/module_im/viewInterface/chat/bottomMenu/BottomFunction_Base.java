/*
 * Gives bottom-menu entries no-op versions of addSelfToParentView and onConversationInited.
 * Subclasses supply the label, icon, click handling and config code.
 */
package com.nd.module_im.viewInterface.chat.bottomMenu;

import android.content.Context;
import android.widget.RelativeLayout;

import com.nd.android.sdp.im_plugin_sdk.IBottomFunction;

/**
 * 底部扩展菜单的实现的父类
 */
public abstract class BottomFunction_Base implements IBottomFunction {


    @Override
    public void addSelfToParentView(Context context, RelativeLayout container, RelativeLayout rootView) {
        //去掉继承自大我实现的默认实现
    }

    @Override
    public void onConversationInited(String s, String s1) {
        //提供的回调暂时没有用
    }
}
