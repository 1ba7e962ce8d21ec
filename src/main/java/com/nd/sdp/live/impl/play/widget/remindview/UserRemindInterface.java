package com.nd.sdp.live.impl.play.widget.remindview;

/**
 * 播放器提示层：切换提示样式，读当前状态
 */
public interface UserRemindInterface {

    void switchRemind(Style currentStyle, String name, String bid);

    Style getCurrentPlayState();
}
