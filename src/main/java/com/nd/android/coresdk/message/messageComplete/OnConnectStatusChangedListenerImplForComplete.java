package com.nd.android.coresdk.message.messageComplete;

import com.nd.sdp.im.imcore.callback.OnConnectStatusChangedListener;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * 断线时停止消息补全
 */
public class OnConnectStatusChangedListenerImplForComplete implements OnConnectStatusChangedListener {

    @Override
    public void onConnectStatusChanged(IMConnectionLayerStatus status) {
        if (status == IMConnectionLayerStatus.Disconnected) {
            MessageCompleteManager.INSTANCE.onDisconnect();
        }
    }
}
