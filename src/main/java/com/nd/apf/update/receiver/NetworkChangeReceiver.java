/*
 * Reacts to connectivity broadcasts by telling UpdateControl about network changes. When a
 * connected network appears and no download is running, it asks VersionTools whether the stored
 * version info needs an update; if so, it reports the network as available along with its type.
 * When there is no connected network and a download is running, it reports the loss with type -1.
 */
package com.nd.apf.update.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.apf.update.UpdateControl;
import com.nd.apf.update.version.VersionTools;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 网络变化广播
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    private static final String TAG = NetworkChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger.w(TAG , "mNetworkChangeReceiver : param is null");
            return;
        }
        Logger.i(TAG, "监听到网络变化");
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (!UpdateControl.instance().isDownloading()) {
                    if (UpdateControl.instance().getUpdateBuilder() != null
                            && UpdateControl.instance().getVersionInfo() != null
                            && VersionTools.needUpdate(context, UpdateControl.instance().getVersionInfo(),
                                    UpdateControl.instance().getUpdateBuilder().isMultiCheck())) {
                        //有可用的更新
                        UpdateControl.instance().notifyNetworkChange(context, true, networkInfo.getType());
                    }
                }
                // Returns whether or not an update was reported, so a connected network never
                // reaches the disconnect branch below.
                return;
            }
        }
        // Reached when the connectivity service is missing or no network is connected; only an
        // active download is told about the loss.
        if (UpdateControl.instance().isDownloading()) {
            UpdateControl.instance().notifyNetworkChange(context, false, -1);
        }
    }
}
