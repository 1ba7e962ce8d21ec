package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnQueryUserOnlineInfoListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

public class OnQueryUserOnlineInfoListenerSet extends BaseCallBackSet<OnQueryUserOnlineInfoListener> {

    public void onResponse(IMOnlineInfo info) {
        for (OnQueryUserOnlineInfoListener listener : this) {
            listener.onResponse(info);
        }
    }
}
