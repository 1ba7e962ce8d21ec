/*
 * Base for notification actions delivered to the notification operator across processes. The
 * constructor takes the app context and the login info provider from the factories.
 * setNotificationOperator then attaches an operator, and run calls the subclass's doAction,
 * logging and reporting any exception it throws. enqueue hands the action to the default
 * operator's proxy for delivery.
 */
package com.nd.sdp.im.transportlayer.crossprocess.notification;

import android.content.Context;

import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.TransportExceptionReporter;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.DefaultNotificationOperator;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;

public abstract class BaseNotificationAction implements Runnable {
    private static final String TAG = "BaseNotificationAction";
    protected ICoreLayerNotificationOperator mNotificationOperator;
    protected Context mContext;
    protected ILoginInfoProvider mLoginInfoProvider;

    public BaseNotificationAction() {
        mContext = TransportLayerFactory.getInstance().getAppContext();
        mLoginInfoProvider = TransportLayerInnerFactory.getInstance().getLoginInfoProvider();
        // Both are required, so an action cannot be built before the transport layer factories
        // hold them; the constructor throws instead.
        if (mContext == null || mLoginInfoProvider == null) {
            throw new IllegalArgumentException("Context or LoginInfoProvider can not be null.");
        }
        
    }

    public void setNotificationOperator(ICoreLayerNotificationOperator notificationOperator) {
        if (notificationOperator == null) {
            throw new IllegalArgumentException("notificationOperator == null");
        }
        this.mNotificationOperator = notificationOperator;
    }

    @Override
    public void run() {
        // An action run with no operator attached is logged and dropped, not retried.
        if (mNotificationOperator == null) {
            IMLogger.w(TAG ,"notify " + getClass().getSimpleName() + " failed illegal notificationOperator == null");
            return;
        }
        IMLogger.i(TAG, "notify " + getClass().getSimpleName());
        try {
            doAction();
        } catch (Exception e) {
            e.printStackTrace();
            IMLogger.e(TAG ,"notify run exception class:" + getClass().getSimpleName() + ",error:" + e.getMessage());
            // The exception is reported under CODE_NOTIFY_ACTION_ERROR with the concrete class
            // name and then swallowed, so the executing thread keeps going.
            TransportExceptionReporter.reportException("CODE_NOTIFY_ACTION_ERROR", getClass().getName(),e);
        }
    }

    protected abstract void doAction();

    /**
     * Requires the factory's notification operator to be a DefaultNotificationOperator; any other
     * type makes the cast throw ClassCastException.
     */
    public void enqueue() {
        ((DefaultNotificationOperator) TransportLayerFactory.getInstance().getNotificationOperator()).getNotificationOperatorProxy().enqueue(this);
    }
}
