/*
 * Callbacks for the interaction layer. They reflect live state changes and open the stop dialog,
 * send custom control messages, and report background debug and push progress with bit rates.
 */
package com.nd.sdp.livepush.imp.mlivepush.inf;

public interface IPushInteractionWorker {

    void changeLiveStateStart();

    void changeLiveStateStop(String message);

    void changeLiveStatePause();

    void changeLiveStateResume();

    void openStopPushDialog();

    /**
     * 发送自定义展示消息
     */
    void sendCtlMessage(String customJsonStr);

    boolean isDebugStatus();

    void onBgDebugStart();

    void onBgDebugProcess(long bitRate);

    void onBgDebugFinish();

    void onBgPushStart(boolean restart);

    void onBgPushStop();

    void onBgPushProcess(long bitRate);
}
