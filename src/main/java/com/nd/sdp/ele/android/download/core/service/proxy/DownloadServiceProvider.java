/*
 * Hides whether the download service runs in this process (LOCAL) or in a separate one (REMOTE).
 * For both types it wraps the service binder in the same AIDL-backed proxy and builds the Intent
 * that binds to the matching service class. Event broadcasts go through the in-process
 * LocalBroadcastManager for LOCAL and through system broadcasts guarded by BROADCAST_PERMISSION
 * for REMOTE. Register, unregister and send must use the same service type, because neither
 * channel sees the other's receivers or intents. Any other type is logged and refused with null,
 * false or a dropped broadcast.
 */
package com.nd.sdp.ele.android.download.core.service.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nd.sdp.ele.android.download.core.DownloadManager;
import com.nd.sdp.ele.android.download.core.logger.Logger;
import com.nd.sdp.ele.android.download.core.service.IDownloadService;
import com.nd.sdp.ele.android.download.core.service.ServiceType;
import com.nd.sdp.ele.android.download.core.service.proxy.local.LocalDownloadService;
import com.nd.sdp.ele.android.download.core.service.proxy.remote.RemoteDownloadService;

public class DownloadServiceProvider {

    /**
     * Passed both when registering REMOTE receivers and when sending REMOTE broadcasts, so only
     * holders of this permission can deliver events to the receiver or receive them.
     */
    public final static String BROADCAST_PERMISSION = "com.nd.sdp.ele.android.download.Event";

    public static IDownloadServiceProxy provideDownloadServiceProxy(ServiceType serviceType,
                                                              IBinder binder){
        if(serviceType == ServiceType.LOCAL || serviceType == ServiceType.REMOTE){
            // Stub.asInterface returns the service object itself when the binder lives in this
            // process and a Binder proxy otherwise, which is why one wrapper serves both types.
            return new DownloadServiceProxy(IDownloadService.Stub.asInterface(binder));
        }

        Logger.getLogger().error("ServiceProvider", "unknown service type " + serviceType);
        return null;
    }

    public static Intent provideBindConnectionIntent(ServiceType serviceType,
                                                                         Context context){
        if(serviceType == ServiceType.LOCAL){
            return new Intent(context, LocalDownloadService.class);
        }
        else if (serviceType == ServiceType.REMOTE) {
            return new Intent(context, RemoteDownloadService.class);
        }
        Logger.getLogger().error("ServiceProvider", "unknown service type " + serviceType);
        return null;
    }


    public static boolean registerDownloadEventReceiver(ServiceType serviceType,
                                                        Context context,
                                                        BroadcastReceiver receiver){
        Logger.getLogger().debug("ServiceProvider", "registerDownloadEventReceiver service type " + serviceType);
        // The action comes from the DownloadManager singleton, not from the service type; when it
        // is null or empty, no receiver is registered and false is returned.
        String broadcastFilter = DownloadManager.getInstance().getBroadcastActionFilter();
        if(TextUtils.isEmpty(broadcastFilter)){
            Logger.getLogger().error("ServiceProvider",
                    "registerDownloadEventReceiver failed due to actionFilter is null.");
            return false;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(broadcastFilter);
        if(serviceType == ServiceType.LOCAL){

            // A receiver registered here only gets intents sent through LocalBroadcastManager in
            // this process, that is, the LOCAL branch of sendBroadcast.
            LocalBroadcastManager.getInstance(context)
                    .registerReceiver(receiver, intentFilter);

        } else if(serviceType == ServiceType.REMOTE){

            // Only broadcasters holding BROADCAST_PERMISSION can reach this receiver; the null
            // handler makes onReceive run on the main thread.
            context.registerReceiver(receiver, intentFilter, BROADCAST_PERMISSION, null);

        } else {

            Logger.getLogger().error("ServiceProvider",
                    "registerDownloadEventReceiver failed due to unknown service type " + serviceType);
            return false;
        }
        return true;
    }

    public static boolean unregisterDownloadEventReceiver(ServiceType serviceType,
                                                          Context context,
                                                          BroadcastReceiver receiver){
        Logger.getLogger().debug("ServiceProvider", "unregisterDownloadEventReceiver service type " + serviceType);
        if(serviceType == ServiceType.LOCAL){

            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(receiver);

        } else if(serviceType == ServiceType.REMOTE){

            try {
                // Throws IllegalArgumentException if the receiver was never registered on this
                // context; the exception is logged and the method still returns true.
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e){
                Logger.getLogger().error("ServiceProvider",
                        "unregisterDownloadEventReceiver failed due to: " + e.getMessage());
                e.printStackTrace();
            }

        } else {

            Logger.getLogger().error("ServiceProvider",
                    "unregisterDownloadEventReceiver failed due to unknown service type " + serviceType);
            return false;
        }
        return true;
    }

    public static void sendBroadcast(ServiceType serviceType, Context context, Intent intent){
        if(serviceType == ServiceType.LOCAL){
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(intent);
        }
        else if(serviceType == ServiceType.REMOTE) {
            // Only receivers holding BROADCAST_PERMISSION get this intent, and its action must
            // equal the filter they registered for them to match.
            context.sendBroadcast(intent, DownloadServiceProvider.BROADCAST_PERMISSION);
        }
        else {
            Logger.getLogger().error("EventDispatcher",
                    "Failed to send broadcast due to unknown service type " + serviceType);
        }
    }


}
