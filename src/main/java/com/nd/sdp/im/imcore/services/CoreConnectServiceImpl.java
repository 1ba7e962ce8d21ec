/*
 * Owns the process-wide connection lifecycle. startIM starts and binds the core service, then
 * enqueues the start and initial-status operations. stopIM runs the stop operation, drops delayed
 * actions and clears the operating-message cache. One CoreServiceConnection serves as both the
 * service binding and the operator proxy, and status queries go through it, falling back to
 * Disconnected.
 */
package com.nd.sdp.im.imcore.services;

import android.content.Context;
import android.os.RemoteException;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.im.imcore.connect.CoreServiceConnection;
import com.nd.sdp.im.imcore.connect.IMCoreOperatorProxy;
import com.nd.sdp.im.imcore.operator.BindPushAction;
import com.nd.sdp.im.imcore.operator.GetInitConnectionStatus;
import com.nd.sdp.im.imcore.operator.OperatingMessageCache;
import com.nd.sdp.im.imcore.operator.StartIM;
import com.nd.sdp.im.imcore.operator.StopIM;
import com.nd.sdp.im.imcore.operator.UnbindPushAction;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.core.CompatCoreService;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;

public class CoreConnectServiceImpl implements CoreConnectService {
    private Context mContext;
    private IMCoreOperatorProxy mCoreOperatorProxy;
    protected CoreServiceConnection mServiceConnection;
    /**
     * True from startIM until stopIM. Guarded by this object's lock, which StartIM takes to check it.
     */
    private boolean mStarted;

    public static CoreConnectServiceImpl getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        /**
         * Holder idiom: the instance, and with it the context lookup, is created on the first
         * getInstance call, and class initialisation provides the locking.
         */
        private static final CoreConnectServiceImpl instance = new CoreConnectServiceImpl();
    }

    private CoreConnectServiceImpl() {
        Context context = EnvironmentProxy.getContext();
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
        // 服务连接同时作为操作代理
        mCoreOperatorProxy = mServiceConnection = new CoreServiceConnection(mContext);
    }

    @Override
    public synchronized void startIM() {
        // Calling startIM while already started repeats the start, the bind and both operations;
        // restartIM does exactly that.
        mStarted = true;
        TransportLogUtils.UploadLogI("CoreConnectServiceImpl", "startIM");
        CompatCoreService.start(mContext);
        CompatCoreService.bind(mContext, mServiceConnection);
        (new StartIM(mContext)).enqueue();
        (new GetInitConnectionStatus(mContext)).enqueue();
    }

    /**
     * A restart the transport asks for: it starts IM only while IM is started, so one asked for
     * before a stopIM (a logout) does not bring IM back after it.
     */
    public synchronized void restartIM() {
        if (mStarted) {
            startIM();
        }
    }

    public synchronized boolean isStarted() {
        return mStarted;
    }

    @Override
    public synchronized void stopIM() {
        mStarted = false;
        (new StopIM(mContext)).execute();
        // These steps run under the same lock as startIM, so a concurrent startIM cannot slip its
        // enqueues in between the stop and the cleanup.
        mCoreOperatorProxy.clearDelayedActions();
        OperatingMessageCache.instance.clear();
    }

    @Override
    public void bindPush(String projectId, String token, String device) {
        // Binding is attempted only while connected. Otherwise the request is dropped with no
        // callback or retry, so callers have to issue it again after a reconnect.
        if (getConnectionStatus() == IMConnectionLayerStatus.Connected) {
            (new BindPushAction(mContext, projectId, token, device)).execute();
        }
    }

    @Override
    public void unbindPush(String projectId) {
        // Same connected-only rule as bindPush.
        if (getConnectionStatus() == IMConnectionLayerStatus.Connected) {
            (new UnbindPushAction(mContext, projectId)).execute();
        }
    }

    @Override
    public IMConnectionLayerStatus getConnectionStatus() {
        // A missing operator and a RemoteException both yield Disconnected, so callers cannot tell
        // a lost binding apart from a real disconnect.
        if (mCoreOperatorProxy != null && mCoreOperatorProxy.getCoreLayerOperator() != null) {
            try {
                // getType converts the raw status value from the remote operator into the enum.
                return IMConnectionLayerStatus.getType(mCoreOperatorProxy.getCoreLayerOperator().getConnectionStatus());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return IMConnectionLayerStatus.Disconnected;
    }

    public IMCoreOperatorProxy getCoreOperatorProxy() {
        return mCoreOperatorProxy;
    }
}
