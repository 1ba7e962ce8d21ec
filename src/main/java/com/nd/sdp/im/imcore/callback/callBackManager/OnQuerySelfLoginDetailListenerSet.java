package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnQuerySelfLoginDetailListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.LoginDetailItem;
import java.util.List;

public class OnQuerySelfLoginDetailListenerSet extends BaseCallBackSet<OnQuerySelfLoginDetailListener> {

    public void onResponse(List<LoginDetailItem> details) {
        for (OnQuerySelfLoginDetailListener listener : this) {
            listener.onResponse(details);
        }
    }
}
