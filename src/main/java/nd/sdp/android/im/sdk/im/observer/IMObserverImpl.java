/*
 * Forwards core SDK events to every IIMObserver registered through ObserverHolder, translating
 * each core message into an SDK message and each int connection status into IMConnectionStatus.
 * The registry is one static set shared by all instances. So a registration through ObserverHolder
 * reaches every IMObserverImpl, and clear on any instance empties the set for all of them.
 */
package nd.sdp.android.im.sdk.im.observer;

import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.message.interfaces.IMessage;

import java.util.concurrent.CopyOnWriteArraySet;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.sdk.im.enumConst.IMConnectionStatus;

/**
 * com.nd.android.coresdk.common.ICommonObserver 的默认实现类
 */
public class IMObserverImpl implements ICommonObserver {

    public final static class ObserverHolder {
        /**
         * A copy-on-write set ignores duplicate registrations. It also lets observers add or
         * remove themselves during a callback, because each loop walks a snapshot of the set.
         */
        private static CopyOnWriteArraySet<IIMObserver> mObservers = new CopyOnWriteArraySet<>();

        public static void addIMObserver(IIMObserver observer) {
            // Null observers are dropped, so the dispatch loops never call through null.
            if (observer != null)
                mObservers.add(observer);
        }

        public static void removeIMObserver(IIMObserver observer) {
            if (observer != null)
                mObservers.remove(observer);
        }
    }

    public void clear(){
        ObserverHolder.mObservers.clear();
    }

    @Override
    public void onMessageSend(IMessage m) {
        for (IIMObserver observer : ObserverHolder.mObservers) {
            // translate is called once per observer, not once per event.
            observer.onMessageSend(MessageTransfer.translate(m));
        }
    }

    @Override
    public void onMessageReceived(IMessage m) {
        for (IIMObserver observer : ObserverHolder.mObservers) {
            observer.onMessageReceived(MessageTransfer.translate(m));
        }
    }

    @Override
    public void onMessageDeleted(IMessage m, String startTime) {
        for (IIMObserver observer : ObserverHolder.mObservers) {
            observer.onMessageDeleted(MessageTransfer.translate(m),startTime);
        }
    }

    @Override
    public void onMessageRecalled(IMessage m) {
        for (IIMObserver observer : ObserverHolder.mObservers) {
            observer.onMessageRecalled(MessageTransfer.translate(m));
        }
    }

    @Override
    public void onMessageFlagChanged(IMessage message, int oldFlag, int newFlag, String bit) {
        for (IIMObserver observer : ObserverHolder.mObservers) {
            // Flag changes reach only observers that also implement IFlagIMObserver; the others
            // are skipped.
            if(observer instanceof IFlagIMObserver){
                ((IFlagIMObserver)observer).onMessageFlagChanged(MessageTransfer.translate(message),oldFlag,newFlag,bit);
            }
        }
    }

    @Override
    public void onIMConnectionStatusChanged(int status) {
        for (IIMObserver observer : ObserverHolder.mObservers) {
            observer.onIMConnectionStatusChanged(IMConnectionStatus.getStatus(status));
        }
    }

    @Override
    public void onForceOffLine() {
        for (IIMObserver observer : ObserverHolder.mObservers) {
            observer.onForceOffLine();
        }
    }
}
