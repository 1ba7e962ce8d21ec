package com.nd.sdp.ele.android.video.core.listener;

/**
 * 投屏状态变化监听接口
 */
public interface OnProjectListener {

    /** 连接成功 */
    public void onProjectConnectSuccess();

    /** 开始连接 */
    public void onProjectStartConnect();

    /** 开始播放 */
    public void onProjectPlaying();

    /** 暂停 */
    public void onProjectPause();

    /** 跳转 */
    public void onProjectSeek(long seekTime);

    /** 退出投屏 */
    public void onProjectExit();

    /** 手动退出投屏 */
    public void onProjectManualExit();

    /** 从投屏页返回本地播放 */
    public void onProjectZoomOut();
}
