package com.torsavio.chatroom.impl.im.fragment;

/**
 * 发送VIP弹幕：聊天输入框里的内容交给宿主去发。
 */
public interface IVipDanmakuInterface {

    void sendVipDanmaku(CharSequence content);
}
