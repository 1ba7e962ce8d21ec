/*
 * Holds the broadcast chosen for a live session and moves the host screen from the prepare stage
 * to the interaction stage. requestLiveInfo must store a valid broadcast before startLive does
 * anything, and startLive can first check the network. A chat message counter is kept for the
 * session.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import android.content.Context;
import android.text.TextUtils;

import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.nd.sdp.livepush.core.base.ApkLogger;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.LivePushMainContract;

public class LivePushMainPresenter implements LivePushMainContract.Presenter {

    private LivePushMainContract.View callback;
    /**
     * Set only by requestLiveInfo with a valid broadcast; an invalid one leaves the previous value
     * in place.
     */
    private Broadcast broadcast;
    private int chatMsgCount;

    public LivePushMainPresenter(LivePushMainContract.View view){
        this.callback = view;
    }

    @Override
    public void requestLiveInfo(Broadcast broadcast) {

        if (broadcast == null || !broadcast.isValid()){
            ApkLogger.get().logd(this.getClass().getSimpleName(), "requestLiveInfo Broadcast is null");
            if (callback != null) {
                // Reports failure as a null broadcast plus a new Exception with no message.
                callback.doMPLoadPrepareFragment(null, new Exception());
            }
            return;
        }

        this.broadcast = broadcast;
        if (callback != null) {
            callback.doMPLoadPrepareFragment(broadcast, null);
        }
    }

    @Override
    public void startLive(Context context, boolean ifCheckNetwork, int fragmentType) {
        if(ifCheckNetwork) {
            NetworkChecker networkChecker = new NetworkChecker(context);
            // With no view attached, neither network branch reports anything, and the call then
            // ends at the final check.
            if (callback != null && !networkChecker.isOnline(context)) {
                //无网络连接
                callback.doMainPNoNetwork();
                return;
            } else if (callback != null && !networkChecker.isWifi(context)) {
                //非WIFI环境
                callback.doMainPNoWifi();
                return;
            }
        }

        // Needs a stored broadcast with a non-empty bid; otherwise startLive does nothing.
        if(callback!=null && broadcast != null && !TextUtils.isEmpty(broadcast.getBid())) {
            callback.doMainPLoadInteractionFragment(broadcast, fragmentType, null);
        }
    }

    @Override
    public void increaseChatMsgCount() {
        // Starts at 0 and is never reset in this class.
        this.chatMsgCount++;
    }

    @Override
    public int getChatMsgCount() {
        return this.chatMsgCount;
    }

    @Override
    public void destroy() {
    }
}
