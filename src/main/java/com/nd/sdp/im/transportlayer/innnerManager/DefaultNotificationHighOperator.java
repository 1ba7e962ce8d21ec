/*
 * Swaps the parent's start-and-bind setup for a NotifyServiceBinder handed once to the shared
 * connection, and clearing delayed notifications disconnects the service instead.
 */
package com.nd.sdp.im.transportlayer.innnerManager;

import android.content.Context;

import com.nd.sdp.im.imcore.connect.NotifyServiceBinder;

public class DefaultNotificationHighOperator extends DefaultNotificationOperator {
    private static final String TAG = "DefaultNotificationOperator";
    NotifyServiceBinder binder = null;

    public DefaultNotificationHighOperator(Context context) {
        super(context);
    }

    @Override
    public void setupNotificationChannel() {
        // The null check makes repeat calls no-ops, because the binder stays set after the first
        // one.
        if (binder == null) {
            binder = new NotifyServiceBinder();
            mServiceConnection.connectService(binder);
        }
    }

    @Override
    public void clearDelayedNotifications() {
        mServiceConnection.disconnectService();
    }
}
