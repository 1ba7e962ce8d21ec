/*
 * Holds the binding to the notification service and routes notification actions to it. While
 * bound, enqueue gives each action the current operator and runs it on the transport executor.
 * While unbound, actions wait in a blocking queue, which a single-thread task drains with the
 * operator of each new connection. On disconnection that task is cancelled, and the service is
 * bound again unless the shared preferences record a normal shutdown.
 */
package com.nd.sdp.im.transportlayer.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nd.sdp.im.transportlayer.Utils.CoreSharePrefUtils;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.outstream.ICoreLayerNotificationOperator;
import com.nd.sdp.im.transportlayer.crossprocess.notification.BaseNotificationAction;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

public class NotifyServiceConnection implements ServiceConnection, ICoreLayerNotificationOperatorProxy {
    private static final String TAG = "NotifyServiceConnection";
    private Context mContext;
    private boolean mBound = false;
    private ICoreLayerNotificationOperator mNotificationOperator;
    /**
     * Filled only while unbound and kept across disconnections, so waiting actions reach the next
     * operator unless clearDelayedActions empties the queue.
     */
    private BlockingQueue<BaseNotificationAction> mActionsDelayedQueue = new LinkedBlockingQueue<>();
    private ExecutorService mActionExecutor = ImTransportExecutor.getInstance().getTransportThreadExector();
    /**
     * A single thread, so queued actions run one at a time in queue order.
     */
    private ExecutorService mActionDelayedExecutor = ImTransportExecutor.getInstance().newSingleExector("notify_conn");
    private Future<?> mActionsDelayedFuture;

    public NotifyServiceConnection(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        this.mContext = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IMLogger.i(TAG,"onNotifyServiceConnected");
        // Stub.asInterface wraps the binder in a proxy for the other process, or returns the local
        // object if the service lives in the same process.
        connectService(ICoreLayerNotificationOperator.Stub.asInterface(service));
    }

    public synchronized void connectService(ICoreLayerNotificationOperator operator) {
        mNotificationOperator = operator;
        mBound = true;
        // Starts a drain task bound to this operator. It blocks on the shared queue, so actions
        // queued later are taken by it. The task of an earlier operator is stopped first.
        cancelDelayedTask();
        mActionsDelayedFuture = mActionDelayedExecutor.submit(new doActionsDelayedTask(mActionsDelayedQueue, mNotificationOperator));
    }

    private synchronized void cancelDelayedTask() {
        if (mActionsDelayedFuture != null) {
            // cancel(true) interrupts the drain thread, which then leaves its loop through the
            // InterruptedException thrown by take().
            mActionsDelayedFuture.cancel(true);
            mActionsDelayedFuture = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        IMLogger.i(TAG,"onNotifyServiceDisconnected");
        // The service is gone, so its drain task stops; the next connectService starts a new one.
        cancelDelayedTask();
        // A true result means the shutdown was normal, so the connection stays unbound.
        if (disconnectService()) {
            return;
        }
        Intent intent = AppUtils.genNotifyServiceIntent(mContext);
        // Rebinds with this same connection; once the service is up, onServiceConnected sets the
        // new operator and starts a new drain task.
        mContext.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public synchronized boolean disconnectService() {
        mBound = false;
        mNotificationOperator = null;
        // The binding state is cleared before the flag is read, so actions enqueued from here on
        // are queued even when no rebind follows.
        return CoreSharePrefUtils.getInstance(mContext).isNormalShutdown();
    }

    @Override
    public synchronized void enqueue(BaseNotificationAction action) {
        // The lock is shared with connectService and disconnectService, so mBound and
        // mNotificationOperator are read as one consistent pair.
        if (mBound) {
            action.setNotificationOperator(mNotificationOperator);
            mActionExecutor.execute(action);
        } else {
            mActionsDelayedQueue.add(action);
        }
    }

    @Override
    public void clearDelayedActions() {
        // Drops actions still waiting; LinkedBlockingQueue is thread-safe, so this needs no lock.
        mActionsDelayedQueue.clear();
    }

    /**
     * Drain task tied to one operator. Its constructor rejects a null queue or operator, so
     * connectService must set the operator before it submits the task.
     */
    private static class doActionsDelayedTask implements Runnable {

        private BlockingQueue<BaseNotificationAction> mActionsDelayed;
        private ICoreLayerNotificationOperator mOperator;

        doActionsDelayedTask(BlockingQueue<BaseNotificationAction> actionsDelayed, ICoreLayerNotificationOperator notificationOperator) {
            if (actionsDelayed == null) {
                throw new IllegalArgumentException("actionsDelayed == null");
            }

            if (notificationOperator == null) {
                throw new IllegalArgumentException("notificationOperator == null");
            }

            mActionsDelayed = actionsDelayed;
            mOperator = notificationOperator;
        }

        @Override
        public void run() {
            try {
                // Runs until interrupted. BaseNotificationAction.run catches exceptions from
                // doAction, so one failing action does not end the loop.
                while(!Thread.currentThread().isInterrupted()) {
                    BaseNotificationAction action = mActionsDelayed.take();
                    action.setNotificationOperator(mOperator);
                    action.run();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
