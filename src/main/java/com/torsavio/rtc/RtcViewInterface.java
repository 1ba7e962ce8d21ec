package com.torsavio.rtc;

import android.view.View;

/**
 * 连麦（视频通话）界面：播放页取它的通话画面放进页面，离开或断开时挂断。
 */
public interface RtcViewInterface {

    /**
     * 挂断当前通话
     */
    void hangUpEvent();

    /**
     * 通话画面
     */
    View getNdVideoCallView();
}
