package com.torsavio.chatroom.impl.im.interfac;

/**
 * 直播页面提供给聊天室界面的页面信息
 */
public interface IActivityInfo {

    /**
     * 获取页面当前的屏幕方向
     */
    int getScreenOrientation();
}
