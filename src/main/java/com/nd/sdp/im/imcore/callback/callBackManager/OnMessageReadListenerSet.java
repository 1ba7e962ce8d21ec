package com.nd.sdp.im.imcore.callback.callBackManager;

import com.nd.sdp.im.imcore.callback.OnMessageReadListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.ConvReadCursor;
import java.util.List;

public class OnMessageReadListenerSet extends BaseCallBackSet<OnMessageReadListener> {

    public void onMessageReadBySelf(List<ConvReadCursor> cursorList) {
        for (OnMessageReadListener listener : this) {
            listener.onMessageReadBySelf(cursorList);
        }
    }

    public void onMessageReadByPartner(List<ConvReadCursor> cursorList) {
        for (OnMessageReadListener listener : this) {
            listener.onMessageReadByPartner(cursorList);
        }
    }
}
