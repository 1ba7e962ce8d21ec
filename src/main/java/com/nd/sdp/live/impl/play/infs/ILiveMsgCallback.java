package com.nd.sdp.live.impl.play.infs;

import com.nd.sdp.live.core.play.entity.LivePlayMsg;

/**
 * 播放页与直播间之间的消息：直播信息、在线人数、调试进度
 */
public interface ILiveMsgCallback {

    LivePlayMsg getLivePlayMsg();

    int getChatRoomMemberNum();

    void liveLoadComplete(LivePlayMsg livePlayMsg);

    void onLiveDebugStart();

    void onLiveDebugProcess(long process);
}
