/*
 * Starts and stops the IM session for the user currently known to UCProxy, then forwards each call
 * to the IMCore connect service. startIM does nothing without a user. Otherwise it records the
 * numeric uid, opens the connection and, if agent users were not yet synced, runs initAgentUser
 * once on the background scheduler. stopIM runs in the reverse order: it clears the dispatcher's
 * interceptors and the cached instances, resets the uid to 0, and only then disconnects. The
 * connection status is translated into this SDK's own constants.
 */
package com.nd.android.coresdk.service;

import com.nd.android.coresdk.agent.AgentUserManager;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.constDefine.IMConnectionStatusConst;
import com.nd.sdp.android.proxylayer.ucProxy.IUser;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import rx.Observable;
import rx.Subscriber;

/**
 * 连接接口的实现类
 */
public class ConnectServiceImpl implements ConnectService {
    private static final String TAG = "ConnectServiceImpl";

    @Override
    public void startIM() {
        ChatLog.d(TAG,"startIM: ");
        IUser user = UCProxy.getCurrentUser();
        if(user == null) {
            return;
        }

        // The uid is set before connecting, so code run by the connection sees the current user's
        // id.
        IMSDKGlobalVariable.setUid(StringUtils.getLong(user.getUri()));

        //建立连接
        IMCore.instance.getConnectService().startIM();
        TransportLogUtils.UploadLogW("trans","startIM");

        // Agent-user setup is kept off the calling thread; safeSubscribe runs it without an error
        // callback.
        if (!AgentUserManager.isIsSynOk()){
            RxJavaUtils.safeSubscribe(Observable.create(new Observable.OnSubscribe<Object>() {
                @Override
                public void call(Subscriber<? super Object> subscriber) {
                    AgentUserManager.initAgentUser();
                    subscriber.onCompleted();
                }
            }).subscribeOn(ImComExecutor.getInstance().getBackScheduler()));
        }
    }

    @Override
    public void stopIM() {
        ChatLog.d(TAG,"stopIM: ");
        //清除消息拦截器
        MessageDispatcher.instance.clear();
        TransportLogUtils.UploadLogW("trans","stopIM:true");
        // Cached instances are dropped before disconnecting, so a later startIM rebuilds them for
        // the new user.
        Instance.clear();
        IMSDKGlobalVariable.setUid(0L);

        //断开连接
        IMCore.instance.getConnectService().stopIM();
    }

    @Override
    public int getConnectionStatus() {
        return IMConnectionStatusConst.translateStatus(IMCore.instance.getConnectService().getConnectionStatus());
    }
}
