/*
 * Connects clients to the IM core through a lazily created singleton that hands a
 * CoreLayerOperatorBinder to each CoreServiceConnection and watches connectivity and user-present
 * broadcasts. bind must come first: initData fills the binder, login info provider and transport
 * manager before the receiver is registered, because the receiver reads the last two. On a
 * broadcast it stops IM when the network is lost while connected, and asks the notification
 * operator to restart IM when the link is Disconnected, a network exists and a user ID is set.
 * unBind disconnects the connection and removes the receiver.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.im.imcore.connect.CoreServiceConnection;
import com.nd.sdp.im.transportlayer.ITransportLayerManager;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.IMLoggerStrategyImp;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.Utils.TransportNetWorkUtils;
import com.nd.sdp.im.transportlayer.enumConst.IMConnectionLayerStatus;
import com.nd.sdp.im.transportlayer.enumConst.IMNetwokType;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;

/**
 * im core 服务
 * <p/>
 * 外部获取binder ，然后调用binder里的实现方法
 * 服务本身也监听手机的网络变化
 * 并做网络变化的相应处理
 */
public class CoreHighService {
    private static final String TAG = "TPL-CoreHighService";

    private ITransportLayerManager mTransportLayerManager;

    private ILoginInfoProvider mLoginInfoProvider;


    static CoreHighService instance;
    private CoreLayerOperatorBinder mBinder;

    /**
     * Created on the first call; later calls return the same instance, so binder, managers and
     * receiver state persist across bind and unBind.
     */
    public static CoreHighService getInstance() {
        if (null == instance){
            instance = new CoreHighService();
        }
        return instance;
    }

    public CoreHighService() {


    }

    public void bind(Context context, CoreServiceConnection conn){

        if (context != null && conn != null){

            // Only replaces the logger strategy while the default one is in place, so a strategy
            // set elsewhere is kept.
            if (IMLogger.isDefaultLogger()) {
                Log.i(TAG, "onCreate IMLogger.setStrategy");
                IMLogger.setStrategy(new IMLoggerStrategyImp(context));
            }
            IMLogger.d(TAG, "onCreate");

            initData(context, conn);

            registerReceiver(context);

            setupNotificationChannel();
        }
    }

    public void unBind(Context context, CoreServiceConnection conn){
        if (context != null && conn != null){

            conn.disconnectService();

            unRegisterReceiver(context);
        }
    }



    public void start(Context context) {
    }

    public void stop(Context context) {
    }

    private void initData(Context context, CoreServiceConnection conn) {


        if (mBinder == null){
            IMLogger.d(TAG, "initData -> binder ");
            mBinder = new CoreLayerOperatorBinder(context);
        }
        // Connects only when conn does not already hold this binder, so repeated binds with the
        // same connection do not call connectService again.
        if (conn.getCoreLayerOperator() != mBinder) {
            conn.connectService(mBinder) ;
        }

        if (mLoginInfoProvider == null){
            IMLogger.d(TAG, "initData -> mLoginInfoProvider ");
            mLoginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
        }

        if (mTransportLayerManager == null){
            IMLogger.d(TAG, "initData -> mTransportLayerManager ");
            mTransportLayerManager = TransportLayerFactory.getInstance().getTransportManager();

        }
    }



    /**
     * Guards against registering the receiver twice and against unregistering it when absent;
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private boolean isRegisterChangeBroadcast = false;

    private void registerReceiver(Context context) {
        if (!isRegisterChangeBroadcast) {
            IMLogger.d(TAG, "start registerReceiver");
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            intentFilter.addAction(Intent.ACTION_USER_PRESENT);
            // With no permission and a null scheduler, onReceive runs on the main thread.
            context.registerReceiver(mReceiver, intentFilter, null, null);
            isRegisterChangeBroadcast = true;
        }
    }

    private void unRegisterReceiver(Context context) {
        if (null != mReceiver && isRegisterChangeBroadcast) {
            IMLogger.d(TAG, "start unRegisterReceiver");
            // The flag is cleared before unregistering, so if unregisterReceiver throws, the next
            // register call still reads it as unregistered.
            isRegisterChangeBroadcast = false;
            context.unregisterReceiver(mReceiver);
        }
    }

    private BroadcastReceiver mReceiver = new CoreServiceBroadcastReceiver();

    private class CoreServiceBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null){
                return;
            }
            final String aciton = intent.getAction();
            IMLogger.d(TAG, "CoreServiceBroadcastReceiver receive action " + aciton);

            // 网络变化
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(aciton)
                    ||Intent.ACTION_USER_PRESENT.equalsIgnoreCase(aciton)) {

                IMNetwokType netType = TransportNetWorkUtils.getCurrentNetworkType(context);

                // Only a connectivity change stops IM; a user-present broadcast with no network
                // falls through and, because the link is not Disconnected, returns at the status
                // check below.
                if (netType == null && aciton.equals(ConnectivityManager.CONNECTIVITY_ACTION)
                        && mTransportLayerManager.isConnected()) {
                    // stop
                    mTransportLayerManager.stopIM();
                    return;
                }

                // A restart is attempted only from the Disconnected state, so broadcasts in any
                // other status change nothing.
                if (mTransportLayerManager.getConnectionStatus() != IMConnectionLayerStatus.Disconnected )
                    return;

                if (netType == null) {

                    TransportLogUtils.UploadLogW(TAG, "network not available");

                    return;
                }
                // Without a user ID from the login info provider there is nothing to restart.
                if (TextUtils.isEmpty(mLoginInfoProvider.getUserID())) {
                    return;
                }
                TransportLayerFactory.getInstance().getNotificationOperator().onNeedRestartIM();
            }
        }
    }

    private void setupNotificationChannel(){
        // Requires the factory's notification operator to be a DefaultNotificationOperator; any
        // other implementation makes this cast throw ClassCastException.
        DefaultNotificationOperator notificationOperator = (DefaultNotificationOperator) TransportLayerFactory.getInstance().getNotificationOperator();
        notificationOperator.setupNotificationChannel();
    }

}
