package com.nd.sdp.livepush.imp.mlivepush.inf;

/**
 * 推流准备页：推流 SDK 初始化完成
 */
public interface IPushPrepareWorker {

    void notifyPushInitSuccess();
}
