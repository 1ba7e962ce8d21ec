/*
 * Watches connectivity changes and fetches the device IP from the server when the connection kind
 * really changes, passing it to an IIPChangeListener. register sets up NetworkEvents with this
 * object as its bus, so connectivity events arrive through post. continuePost compares each event
 * with the last seen status to decide whether requestIP runs. getIPSubscription tracks the single
 * pending IP request, and unregister stops both the event source and that request.
 */
package com.nd.sdp.networkmonitor.networkchange;

import android.content.Context;

import com.torsavio.smartbaseutils.net.network.NetworkEvents;
import com.torsavio.smartbaseutils.net.network.constants.ConnectivityStatus;
import com.torsavio.smartbaseutils.net.network.event.ConnectivityChanged;
import com.torsavio.smartbaseutils.utils.ApkHelper;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.networkmonitor.networkchange.qc.GetIPDao;
import com.nd.sdp.networkmonitor.networkchange.qc.GetIPResp;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 1、网络监听
 * 2、网络变化时获取IP并通知
 */
public class NetworkChangePresenter implements NetworkEvents.BusWrapper {
    private NetworkEvents networkEvents;
    private IIPChangeListener listener;
    private Context context;
    private GetIPDao getIPDao;
    Subscription getIPSubscription;
    /**
     * Status of the previous event, compared in continuePost. register seeds it as WIFI_CONNECTED
     * or MOBILE_CONNECTED depending on whether Wi-Fi is connected.
     */
    private ConnectivityStatus lastConnectivityStatus = ConnectivityStatus.WIFI_CONNECTED;
    private PlutoApmConfig config;

    public void register(Context context, PlutoApmConfig config, IIPChangeListener listener) {
        this.listener = listener;
        this.context = context;
        this.config = config;
        //初始化当前网络状态
        if (ApkHelper.getInstance().isWifiConnected(context)) {
            lastConnectivityStatus = ConnectivityStatus.WIFI_CONNECTED;
        } else {
            lastConnectivityStatus = ConnectivityStatus.MOBILE_CONNECTED;
        }

        // NetworkEvents is created and registered only on the first register call. Later calls
        // only replace listener, context and config and fetch the IP again.
        if (networkEvents == null) {
            networkEvents = new NetworkEvents(context, this);
            networkEvents.register();
        }
        // An IP is requested right away, whether or not any connectivity event has arrived.
        requestIP();
    }

    public void unregister() {
        if (networkEvents != null) {
            networkEvents.unregister();
            networkEvents = null;
        }
        if (getIPSubscription != null && !getIPSubscription.isUnsubscribed()) {
            getIPSubscription.unsubscribe();
        }
        getIPSubscription = null;
    }

    @Override
    public void register(Object o) {
        MafLog.log("NetworkLoader net listener register");
    }

    @Override
    public void unregister(Object o) {
        MafLog.log("NetworkLoader net listener unregister");
    }

    @Override
    public void post(Object o) {
        MafLog.log("NetworkLoader net listener post");
        //环境发送变化
        if (o instanceof ConnectivityChanged) {
            ConnectivityChanged connectivityChanged = (ConnectivityChanged) o;
            ConnectivityStatus connectivityStatus = connectivityChanged.getConnectivityStatus();
            //状态发生变化才重新获取IP
            if (continuePost(connectivityStatus)) {
                requestIP();
            }
            // The status is stored even when no request was made, OFFLINE included. So Wi-Fi, then
            // OFFLINE, then Wi-Fi again compares OFFLINE with WIFI_CONNECTED and fetches the IP.
            lastConnectivityStatus = connectivityStatus;
        }
    }

    /**
     * Returns true only for a real change of connection kind. WIFI_CONNECTED to MOBILE_CONNECTED
     * gives true, while moving either way between WIFI_CONNECTED and
     * WIFI_CONNECTED_HAS_NO_INTERNET gives false.
     */
    private boolean continuePost(ConnectivityStatus connectivityStatus) {
        //不接受offline
        if (connectivityStatus == ConnectivityStatus.OFFLINE) {
            return false;
        }
        //wifi下的状态切换不重新获取IP
        if (lastConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED &&
                (connectivityStatus == ConnectivityStatus.WIFI_CONNECTED
                        || connectivityStatus == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET)) {
            return false;
        }

        //wifi_no_internet下都没网络
        if (lastConnectivityStatus == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET &&
                (connectivityStatus == ConnectivityStatus.WIFI_CONNECTED
                        || connectivityStatus == ConnectivityStatus.WIFI_CONNECTED_HAS_NO_INTERNET)) {
            return false;
        }

        // Any other repeat of the same status, such as mobile to mobile, is also ignored.
        if(lastConnectivityStatus == connectivityStatus){
            return false;
        }

        return true;
    }

    private void requestIP() {
        MafLog.log("requestIP");
        // A pending request is cancelled first, so only the newest result reaches the listener.
        if (getIPSubscription != null && !getIPSubscription.isUnsubscribed()) {
            getIPSubscription.unsubscribe();
        }
        // A new GetIPDao is built each time with the current context and config, and getObservable
        // is given null as its request.
        getIPDao = new GetIPDao(context, config);
        getIPSubscription = getIPDao
                .getObservable(null)
                .subscribeOn(RxSchedulers.getSingleSchedulers())
                .subscribe(new Action1<GetIPResp>() {
                    @Override
                    public void call(GetIPResp getIPResp) {
                        // No observeOn is applied, so the listener is called on the thread of the
                        // scheduler from RxSchedulers.getSingleSchedulers.
                        if (listener != null) {
                            listener.onIpChange(getIPResp.getData());
                        }
                        System.out.println(getIPResp);
                        // Clearing the field marks that no request is pending; the error path does
                        // the same after logging.
                        getIPSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MafLog.error(throwable);
                        getIPSubscription = null;
                    }
                });
    }

    public interface IIPChangeListener {
        void onIpChange(String ip);
    }
}
