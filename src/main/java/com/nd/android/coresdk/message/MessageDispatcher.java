/*
 * A process-wide dispatcher, held in a single enum constant, that fans message and connection
 * events out to two kinds of listeners: ICommonObserver callbacks and RxJava BehaviorSubjects
 * exposed as Observables. Observers found through manifest metadata and ServiceLoader are injected
 * at construction and restored by clear. Others come and go through addIMObserver and
 * removeIMObserver. Each observer call is wrapped, so a throwing observer is reported to
 * ErrorProxy and the remaining observers still run.
 */
package com.nd.android.coresdk.message;

import com.nd.android.coresdk.common.IAttrCommonObserver;
import com.nd.android.coresdk.common.ICommonObserver;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.MetaDataUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.android.proxylayer.eventProxy.EventProxy;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public enum MessageDispatcher {
    instance;

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so a late subscriber at
     * once gets the last event of its kind.
     */
    private BehaviorSubject<Void> mForceOfflinePublishSubject = BehaviorSubject.create();
    private BehaviorSubject<Integer> mIMConnectionStatusPublishSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> mReceivedSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> mRecalledSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> mDeleteSubject = BehaviorSubject.create();
    private BehaviorSubject<String> mDeleteAllSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> mFlagUpdatedSubject = BehaviorSubject.create();
    private BehaviorSubject<IMessage> mAttrUpdatedSubject = BehaviorSubject.create();

    /**
     * The injected observers are kept apart so clear can restore them. The copy-on-write set lets
     * observers be added or removed while a dispatch loop walks a snapshot.
     */
    private final Set<ICommonObserver> mInjectedObservers = new HashSet<>();
    private final CopyOnWriteArraySet<ICommonObserver> mIimObservers = new CopyOnWriteArraySet<>();

    /**
     * IAttrCommonObserver services are loaded as well, because only those receive attribute
     * changes in onMessageAttrUpdate.
     */
    MessageDispatcher() {
        mInjectedObservers.addAll(MetaDataUtils.initFromMetaData("im_common_observer", ICommonObserver.class));
        mInjectedObservers.addAll(ServiceLoaderUtils.getFromServiceLoader(ICommonObserver.class));
        mInjectedObservers.addAll(ServiceLoaderUtils.getFromServiceLoader(IAttrCommonObserver.class));
        mIimObservers.addAll(mInjectedObservers);
    }

    /**
     * Removes every observer added at runtime and puts the injected ones back, including any that
     * were removed with removeIMObserver.
     */
    public void clear() {
        mIimObservers.clear();
        mIimObservers.addAll(mInjectedObservers);
    }

    public void addIMObserver(ICommonObserver iIMObserver) {
        if (iIMObserver == null) {
            return;
        }
        mIimObservers.add(iIMObserver);
    }

    public void removeIMObserver(ICommonObserver iIMObserver) {
        if (iIMObserver == null) {
            return;
        }
        mIimObservers.remove(iIMObserver);
    }

    public void onIMConnectionStatusChanged(int connectionStatus) {
        for (ICommonObserver observer : mIimObservers) {
            try {
                observer.onIMConnectionStatusChanged(connectionStatus);
            } catch (Throwable throwable) {
                ErrorProxy.onError("im-component", 0, throwable);
            }
        }
        mIMConnectionStatusPublishSubject.onNext(connectionStatus);
    }

    /**
     * Observers are called before the subject emits, and a null message reaches neither.
     */
    public void onMessageReceived(IMessage msg) {
        if (msg == null) {
            return;
        }
        for (ICommonObserver observer : mIimObservers) {
            try {
                observer.onMessageReceived(msg);
            } catch (Throwable throwable) {
                ErrorProxy.onError("im-component", 0, throwable);
            }
        }
        mReceivedSubject.onNext(msg);
    }

    /**
     * Only observers hear of sends; no subject carries this event.
     */
    public void onMessageSend(IMMessage msg) {
        if (msg == null) {
            return;
        }
        for (ICommonObserver observer : mIimObservers) {
            try {
                observer.onMessageSend(msg);
            } catch (Throwable throwable) {
                ErrorProxy.onError("im-component", 0, throwable);
            }
        }
    }

    /**
     * A null message means every message of convId was deleted. Observers still get the null
     * message, and the event goes to the delete-all subject instead of the per-message one.
     */
    public void onMessageDeleted(IMMessage message, String convId) {
        for (ICommonObserver observer : mIimObservers) {
            try {
                observer.onMessageDeleted(message, convId);
            } catch (Throwable throwable) {
                ErrorProxy.onError("im-component", 0, throwable);
            }
        }
        if (message != null)
            mDeleteSubject.onNext(message);
        else {
            mDeleteAllSubject.onNext(convId);
        }
    }

    /**
     * The order is fixed: a synchronous platform event, then the observers, then the subject. Only
     * after all of them have run is the current uid reset to 0.
     */
    public void onForceOffLine() {
        EventProxy.triggerEventSync(IMSDKGlobalVariable.getContext(), "im_notify_force_offline", null);
        for (ICommonObserver observer : mIimObservers) {
            try {
                observer.onForceOffLine();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                ErrorProxy.onError("im-component", 0, throwable);
            }
        }
        mForceOfflinePublishSubject.onNext(null);
        IMSDKGlobalVariable.setUid(0);
    }

    /**
     * Here the subject emits before the observers are called, the reverse of onMessageReceived.
     */
    public void onMessageFlagUpdate(IMMessage message, int flag, int oldFlag, String conversationId) {
        if (message == null) {
            return;
        }
        mFlagUpdatedSubject.onNext(message);
        for (ICommonObserver observer : mIimObservers) {
            try {
                observer.onMessageFlagChanged(message, flag, oldFlag, conversationId);
            } catch (Throwable t) {
                ErrorProxy.onError("im-component", 0, t);
            }
        }
    }

    /**
     * Only observers that implement IAttrCommonObserver are told; plain ICommonObserver instances
     * are skipped.
     */
    public void onMessageAttrUpdate(IMMessage message, String key, String oldValue, String newValue) {
        if (message == null) {
            return;
        }
        mAttrUpdatedSubject.onNext(message);
        for (ICommonObserver observer : mIimObservers) {
            try {
                if (observer instanceof IAttrCommonObserver) {
                    ((IAttrCommonObserver) observer).onMessageAttrChanged(message, key, oldValue, newValue);
                }
            } catch (Throwable t) {
                ErrorProxy.onError("im-component", 0, t);
            }
        }
    }

    /**
     * Dispatches only for recall flags 5 and 2; any other flag is ignored without a log.
     */
    public void onMessageRecalled(IMMessage message) {
        if (message == null) {
            return;
        }
        if (message.getRecallFlag() == 5 || message.getRecallFlag() == 2) {
            mRecalledSubject.onNext(message);
            for (ICommonObserver observer : mIimObservers) {
                try {
                    observer.onMessageRecalled(message);
                } catch (Throwable t) {
                    ErrorProxy.onError("im-component", 0, t);
                }
            }
        }
    }

    /**
     * Each getter hides its subject behind asObservable, so subscribers cannot push events into
     * it.
     */
    public Observable<Integer> getIMConnectionStatus() {
        return mIMConnectionStatusPublishSubject.asObservable();
    }

    public Observable<Void> getForceOffline() {
        return mForceOfflinePublishSubject.asObservable();
    }

    public Observable<IMessage> getMsgReceived() {
        return mReceivedSubject.asObservable();
    }

    public Observable<IMessage> getMsgRecalled() {
        return mRecalledSubject.asObservable();
    }

    public Observable<IMessage> getMsgFlagUpdated() {
        return mFlagUpdatedSubject.asObservable();
    }

    public Observable<IMessage> getMsgAttrUpdated() {
        return mAttrUpdatedSubject.asObservable();
    }

    public Observable<IMessage> getMsgDeleted() {
        return mDeleteSubject.asObservable();
    }

    public Observable<String> getAllMsgDeleted() {
        return mDeleteAllSubject.asObservable();
    }
}
