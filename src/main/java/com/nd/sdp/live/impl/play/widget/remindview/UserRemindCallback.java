package com.nd.sdp.live.impl.play.widget.remindview;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

/**
 * 播放器提示层通知页面
 */
public interface UserRemindCallback {

    void onShowUserRemindPre(boolean isShow, VideoLiveBroadcast videoLiveBroadcast, String autoPlayUrl);

    void onSetVideoLiveBroadcast(VideoLiveBroadcast target);

    void onRemoveAnswerSheetWebPage();
}
