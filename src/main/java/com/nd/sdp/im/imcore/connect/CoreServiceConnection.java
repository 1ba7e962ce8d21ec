/*
 * Connects to the core service over a binder and routes actions to it. While an operator is bound,
 * enqueue gives each action the operator and runs it on the shared transport executor; before
 * that, actions wait in a blocking queue. On connection a single-thread executor runs a task that
 * takes queued actions one at a time and runs them with the operator it was started with. On
 * disconnection that task is cancelled, the operator cleared and the service bound again, so
 * actions enqueued meanwhile wait for the next connection.
 */
package com.nd.sdp.im.imcore.connect;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.aidl.instream.ICoreLayerOperator;
import com.nd.sdp.im.transportlayer.core.CoreService;
import com.nd.sdp.lib.trantor.utils.ImTransportExecutor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Future;

/**
 * 类描述：核心层连接,连接类
 */
public class CoreServiceConnection implements ServiceConnection, IMCoreOperatorProxy {
    private final static String TAG = "CoreServiceConnection";
    private Context mContext;
    /**
     * Written by connect and disconnect and read by enqueue and execute on their callers' threads;
     * volatile makes each write visible there.
     */
    private volatile ICoreLayerOperator mCoreLayerOperator;
    private volatile boolean mBound = false;
    private volatile Future<?> mActionsDelayedFuture;
    /**
     * Unbounded; holds actions enqueued while unbound until the draining task takes them or
     * clearDelayedActions empties it.
     */
    private BlockingQueue<BaseCoreAction> mActionsDelayedQueue = new LinkedBlockingQueue<>();
    private ExecutorService mActionExecutor = ImTransportExecutor.getInstance().getTransportThreadExector();
    private ExecutorService mActionDelayedExecutor = ImTransportExecutor.getInstance().newSingleExector("core");

    public CoreServiceConnection(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        mContext = context;
    }


    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IMLogger.i(TAG, "onCoreServiceConnected");
        ICoreLayerOperator coreLayerOperator = ICoreLayerOperator.Stub.asInterface(service);
        connectService(coreLayerOperator);
    }

    public void connectService(ICoreLayerOperator coreLayerOperator) {
        mCoreLayerOperator = coreLayerOperator;
        mBound = true;
        // 在单独线程中执行连接前积压的操作
        // The draining task of an earlier operator is stopped first.
        cancelDelayedTask();
        // The task blocks on the queue, so it keeps running until it is cancelled.
        mActionsDelayedFuture = mActionDelayedExecutor.submit(new doActionsDelayedTask(mActionsDelayedQueue, coreLayerOperator));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        IMLogger.i(TAG, "onCoreServiceDisconnected");

        // The service is gone, so its draining task stops; the next connectService starts a new one.
        cancelDelayedTask();
        disconnectService();

        // Binds again at once, so a new onServiceConnected call follows if the service comes back.
        CoreService.bind(mContext, this);
    }

    public void disconnectService() {
        mBound = false;
        mCoreLayerOperator = null;
    }

    private void cancelDelayedTask() {
        Future<?> delayedFuture = mActionsDelayedFuture;
        if (delayedFuture != null) {
            delayedFuture.cancel(true);
        }
    }

    @Override
    public void enqueue(BaseCoreAction action) {
        // Reads the field once so the check and setCoreLayerOperator use the same operator even if
        // a disconnection clears it in between.
        ICoreLayerOperator operator = mCoreLayerOperator;
        if (mBound && operator != null) {
            action.setCoreLayerOperator(operator);
            mActionExecutor.execute(action);
        } else {
            mActionsDelayedQueue.add(action);
        }
    }

    @Override
    public void execute(BaseCoreAction action) {
        // Runs synchronously on the caller's thread; when unbound the action is dropped, not
        // queued as enqueue would do.
        if (mBound) {
            action.setCoreLayerOperator(mCoreLayerOperator);
            action.run();
        }
    }

    @Override
    public void clearDelayedActions() {
        mActionsDelayedQueue.clear();
    }

    @Override
    public ICoreLayerOperator getCoreLayerOperator() {
        return mCoreLayerOperator;
    }

    protected static class doActionsDelayedTask implements Runnable {

        private BlockingQueue<BaseCoreAction> mActionsDelayed;

        private ICoreLayerOperator mOperator;

        /**
         * Both the queue and the operator are required; null throws IllegalArgumentException.
         */
        doActionsDelayedTask(BlockingQueue<BaseCoreAction> actionsDelayed, ICoreLayerOperator coreLayerOperator) {
            if (actionsDelayed == null) {
                throw new IllegalArgumentException("actionsDelayed == null");
            }
            if (coreLayerOperator == null) {
                throw new IllegalArgumentException("coreLayerOperator == null");
            }
            mActionsDelayed = actionsDelayed;
            mOperator = coreLayerOperator;
        }

        @Override
        public void run() {
            try {
                // cancel(true) interrupts this thread, so take() throws InterruptedException, the
                // trace is printed and the task ends; actions still queued stay for the next task.
                while (!Thread.currentThread().isInterrupted()) {
                    BaseCoreAction action = mActionsDelayed.take();
                    action.setCoreLayerOperator(mOperator);
                    action.run();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
