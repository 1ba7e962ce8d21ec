package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnDetectBeKilledListener;

public class OnDetectBeKilledListenerSet extends BaseCallBackSet<OnDetectBeKilledListener> {

    public void onDetectBeKilled(boolean beKilled) {
        for (OnDetectBeKilledListener listener : this) {
            listener.onDetectBeKilled(beKilled);
        }
    }
}
