package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.constDefine.IMConnectionStatusConst;
import com.nd.sdp.im.imcore.callback.OnConnectStatusChangedListener;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

/**
 * 连接状态回调实现类
 */
public class OnConnectStatusChangedListenerImpl implements OnConnectStatusChangedListener {

    @Override
    public void onConnectStatusChanged(IMConnectionLayerStatus status) {
        // The core status is translated to the IMConnectionStatusConst value the observers know.
        MessageDispatcher.instance.onIMConnectionStatusChanged(IMConnectionStatusConst.translateStatus(status));
    }
}
