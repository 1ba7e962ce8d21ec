/*
 * Contract offered by the main push activity to its fragments. It finishes the screen and relays
 * camera switch, stop and takeover requests. It reports push start, pause, resume, end and errors,
 * and exposes the shared Broadcast and main presenter. It also forwards chat member counts, raw
 * backend messages, and background debug and push progress. EnterpriseLivePushActivity calls
 * iInteractionCallMainTakeOverPush, iInteractionCallMainStopPush and notifyChatMemberCount itself
 * when chat room commands or member changes arrive.
 */
package com.nd.sdp.livepush.imp.mlivepush.inf;

import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.LivePushMainContract;

public interface IPushMainWorker {

    void iFinishActivity();

    void iOnlyFinishActivity();

    void iCallMainSwitchCamera();

    void iInteractionCallMainStopPush();

    void iInteractionCallMainStopPush(String message);

    void iInteractionCallMainTakeOverPush();

    void iDisplayCallPushIsStart();

    void iDisplayCallPushIsEnd();

    void iDisplayCallPushIsEnd(String errMsg);

    void iDisplayCallPushIsPause();

    void iDisplayCallPushIsResume();

    void iPrepareCallMainStartLive(int type);

    void iDisplayCallPushOccurError(int errType);

    void addLiveInteractionFragment();

    void synchronizeBroadcast(Broadcast broadcast);

    LivePushMainContract.Presenter getMainPresenter();

    Broadcast getBroadcast();

    void notifyChatMemberCount(long memberCount);

    /**
     * 处理官方后台消息
     */
    void onChatRoomNotify(String rawMessage);

    boolean isDebugStatus();

    void onBgDebugStart();

    void onBgDebugProcess(long bitRate);

    void onBgDebugFinish();

    void onBgPushStart(boolean restart);

    void onBgPushStop();

    void onBgPushProcess(long bitRate);

    void notifyPushInitSuccess();
}
