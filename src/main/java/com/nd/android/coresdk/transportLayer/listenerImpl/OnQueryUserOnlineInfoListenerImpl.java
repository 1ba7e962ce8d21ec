package com.nd.android.coresdk.transportLayer.listenerImpl;

import com.nd.android.coresdk.business.queryOnlineStatus.QueryOnLineStatusPublishSubject;
import com.nd.sdp.im.imcore.callback.OnQueryUserOnlineInfoListener;
import com.nd.sdp.im.transportlayer.aidl.outstream.IMOnlineInfo;

/**
 * 查询用户在线状态回调实现类
 */
public class OnQueryUserOnlineInfoListenerImpl implements OnQueryUserOnlineInfoListener {

    @Override
    public void onResponse(IMOnlineInfo info) {
        QueryOnLineStatusPublishSubject.INSTANCE.onQueryOnlineStatusResult(info);
    }
}
