/*
 * Recovers inbox messages missed before login. Once both the server's newest inbox id and the
 * login time have arrived, it compares the local inbox entries with that id, turns each gap into
 * paged requests and queues them in a request producer-consumer. As each request returns,
 * continueCompleteMessages decides whether to queue another page or stop, based on the saved
 * maximum id, a look-back time window and an error marker. Finishing waits for message consumer 3
 * to drain, then fetches conversation read cursors, saves the new maximum inbox id, prunes old
 * inbox rows and calls the listeners loaded in the constructor. A volatile finished flag, checked
 * and set under the instance lock, makes the finishing work run at most once until a new round
 * clears it, and the zip subscription is rebuilt for each round.
 */
package com.nd.android.coresdk.message.messageComplete;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.IMSharedPreferenceUtils;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.MessageDispatcher;
import com.nd.android.coresdk.message.consumer.LastEmptyPackage;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.consumer.MessageProducerConsumer;
import com.nd.android.coresdk.message.messageComplete.request.CompleteRequest;
import com.nd.android.coresdk.message.messageComplete.request.CompleteRequestProducerConsumer;
import com.nd.android.coresdk.message.pool.UnknownMessagePool;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.imcore.services.CoreQueryService;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func2;
import rx.subjects.BehaviorSubject;

/**
 * A single-instance enum, so every caller shares the same state for the current completion round.
 */
public enum MessageCompleteManager {
    INSTANCE;

    /**
     * Preference key for the highest inbox id saved after the last successful round; a round ends
     * at once when the server's id equals it.
     */
    public static final String KEY_LAST_MAX_INBOX_ID = "maxInboxIdLastTime";
    /**
     * Number of seconds in 180 days; it is not final, so it can be reassigned at runtime.
     */
    public static long MAX_COMPLETE_DURATION = 60 * 60 * 24 * 180;
    /**
     * Number of seconds in two days (172800); the look-back window used when KEY_COMPLETE_DURATION
     * has no stored value.
     */
    public static long MIN_COMPLETE_DURATION = 60 * 60 * 24 * 2;
    public static final String KEY_COMPLETE_DURATION = "COMPLETE_DURATION";

    private static final String TAG = "MessageCompleteManager";
    /**
     * When a round finishes, inbox rows older than the login time minus this many seconds
     * (15552000) are deleted.
     */
    private static final long MAX_DELETE_DURATION = 60 * 60 * 24 * 180;


    /**
     * Starts true so that no round reports as running before any login; pendingComplete and
     * startCompleteMessages clear it, and onCompleteFinished and onDisconnect set it.
     */
    private volatile boolean mIsCompleteFinished = true;

    /**
     * Queue of page requests for the current round; it stays null until a round finds gaps, and
     * continueCompleteMessages returns early while it is null.
     */
    private CompleteRequestProducerConsumer mRequestProducerConsumer;

    /**
     * A live subscription here stops notifyCompleteFinished from subscribing a second time.
     */
    private Subscription mAllConsumedSubscription;
    private Subscription mAllRequestConsumerSubscription;

    /**
     * Login time, which initTrace reads as seconds since the epoch; the look-back window and the
     * inbox pruning both subtract from it.
     */
    private long mLoginTime;
    /**
     * Zip subscription that pairs start ids with login signals; it is null between rounds and
     * recreated by the next setter call.
     */
    private Subscription mSubscription;
    /**
     * Set by notifyFailed; a failed round does not save its start id as the new maximum.
     */
    private volatile boolean mFailed;

    private static final int COUNT_PER_REQUEST = 100;

    /**
     * Number of 100-item pages queued when no local inbox items fall inside the window.
     */
    public static final int MAX_REQUEST_COUNT = 3;
    /**
     * Largest number of conversation ids passed in one read-cursor query.
     */
    public static final int MAX_GET_READ_CURSOR_COUNT = 150;
    /**
     * Look-back window for this round, read from preferences in startCompleteMessages.
     */
    private long mCompleteDuration;
    /**
     * Maximum inbox id saved by an earlier round; the finish path treats 0 as a first round.
     */
    private long mMaxInboxIdLastTime;
    private long mStartInboxId;
    /**
     * Wall-clock milliseconds when the start id arrived, used only to log the total time taken.
     */
    private long mStartTime;

    /**
     * Each login or start id emits one item, and zip pairs the items of the two subjects in
     * arrival order.
     */
    private BehaviorSubject<Long> mStartInboxIdSubject;
    private BehaviorSubject<Void> mLoginTimeSubject;

    /**
     * Running text log of the round; saveTrace writes it to the trace table and clears it.
     */
    private StringBuffer mTrace = new StringBuffer();

    /**
     * Instance field initializers, including mCompleteListeners and mLock, run before this body
     * even though they are declared further down.
     */
    private MessageCompleteManager() {
        mCompleteListeners.addAll(ServiceLoaderUtils.getFromServiceLoader(MessageCompleteListener.class));
    }

    /**
     * Non-positive times are ignored. Completion is marked pending before the emit, so
     * isCompleteFinished is false from the moment login is known. The lock order is this then
     * mLock, the same order that onCompleteFinished uses.
     */
    public void setLoginTime(long loginTime) {
        TransportLogUtils.UploadLogI(TAG, "setLoginTime:" + loginTime);
        if (loginTime > 0) {
            pendingComplete();
            synchronized (this) {
                synchronized (mLock) {
                    if (mSubscription == null) {
                        initSubscription();
                    }
                    mLoginTime = loginTime;
                    // The value is null; only its arrival matters, because the zip takes the start
                    // id from the other subject.
                    mLoginTimeSubject.onNext(null);
                }
            }
        }
    }

    public void setStartInboxId(long startInboxId) {
        TransportLogUtils.UploadLogI(TAG, "setStartInboxId: " + startInboxId);
        synchronized (this) {
            synchronized (mLock) {
                if (mSubscription == null) {
                    initSubscription();
                }
                mStartInboxId = startInboxId;
                // initTrace replaces mTrace, so it must run before the appendTrace on the next
                // line.
                initTrace();
                appendTrace(",setStartInboxId:" + mStartInboxId);
                mStartTime = System.currentTimeMillis();
                mStartInboxIdSubject.onNext(mStartInboxId);
            }
        }
    }

    /**
     * Starts a new trace. If an unfinished trace is still in the buffer, its text is kept inside
     * brackets so it is not lost; mLoginTime is multiplied by 1000, so it is treated as seconds.
     */
    private void initTrace() {
        if (mLoginTime == 0) {
            mTrace = new StringBuffer("init complete on " + System.currentTimeMillis() + ",set start inbox id before set login time.");
        } else {
            Date date = new Date(mLoginTime * 1000);
            if (mTrace.length() > 0) {
                String str = mTrace.toString();
                mTrace = new StringBuffer("init complete on " + date.toLocaleString() + ".last trace not finished 【").append(str).append("】");
            } else {
                mTrace = new StringBuffer("init complete on " + date.toLocaleString() + ".");
            }

        }
    }

    /**
     * Unsubscribes any live zip and creates fresh subjects. The first start id pairs with the
     * first login signal, the second with the second, and so on, and each pair starts a round.
     */
    private void initSubscription() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        TransportLogUtils.UploadLogI(TAG, "initSubscription");
        mLoginTimeSubject = BehaviorSubject.create();
        mStartInboxIdSubject = BehaviorSubject.create();
        mSubscription = Observable.zip(mStartInboxIdSubject, mLoginTimeSubject, new Func2<Long, Void, Long>() {
            @Override
            public Long call(Long startInboxId, Void aVoid) {

                TransportLogUtils.UploadLogI(TAG, "observable start:" + startInboxId);
                return startInboxId;
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the zip, and the trace gathered so far is stored and
                        // cleared.
                        e.printStackTrace();
                        appendTrace(e.getMessage());
                        saveTrace();
                    }

                    @Override
                    public void onNext(Long startInboxId) {
                        startCompleteMessages(startInboxId);
                        onCompleted();
                    }
                });
    }

    /**
     * Clears the finished and failed flags. The round finishes at once if the server id is below 1
     * or equals the saved maximum; otherwise requests are built from the look-back window.
     */
    private void startCompleteMessages(long startInboxId) {
        mIsCompleteFinished = false;
        mFailed = false;
        TransportLogUtils.UploadLogI(TAG, "pending startCompleteMessages:" + startInboxId);
        if (startInboxId < 1) {
            //服务器返回的最大inboxId小于1时，无需补全
            appendTrace(",no need complete");
            notifyCompleteFinished();
            return;
        }

        mCompleteDuration = IMSharedPreferenceUtils.getLong(KEY_COMPLETE_DURATION, MIN_COMPLETE_DURATION);
        //取出上次inboxId的最大值
        mMaxInboxIdLastTime = IMSharedPreferenceUtils.getLong(KEY_LAST_MAX_INBOX_ID);
        //如果上次的最大inboxId跟服务器返回的最大的inboxId相同，直接完成
        if (mMaxInboxIdLastTime == startInboxId) {
            TransportLogUtils.UploadLogI(TAG, "local max inboxId is " + mMaxInboxIdLastTime + ", all messages are completed");
            appendTrace(",local max inboxId is " + mMaxInboxIdLastTime + ", all messages are completed");
            notifyCompleteFinished();
        } else {
            startNew(startInboxId, mCompleteDuration);
        }

    }

    /**
     * The window starts at login time minus timeDelta; for example, a login of 1,000,000 minus a
     * delta of 172800 gives 827200. Local items from that point and the single item before it are
     * fetched, and the gaps between them become requests.
     */
    private void startNew(long startInboxId, long timeDelta) {
        final long beginTime = this.mLoginTime - timeDelta;
        List<InboxItem> items = InboxDbOperator.getItemsAfter(beginTime, startInboxId);
        InboxItem itemBefore = InboxDbOperator.getItemBefore(beginTime);
        List<CompleteRequest> requests = getCompleteRequests(startInboxId, items, itemBefore);

        if (requests.isEmpty()) {
            mAllRequestConsumerSubscription = null;
            appendTrace(",no missed message");
            notifyCompleteFinished();
        } else {
            mRequestProducerConsumer = new CompleteRequestProducerConsumer();

            for (CompleteRequest request : requests) {
                mRequestProducerConsumer.put(request);
            }
        }
    }


    /**
     * Treats each item id as already held and expects the items in descending id order. Each gap
     * is covered by requests of at most 100, counting down from the top. For example, start 500
     * with items 480 and 250 gives (500,20), then (479,100), (379,100) and (279,29), and with no
     * older item (249,100) and mNextStartId 149.
     */
    private List<CompleteRequest> getCompleteRequests(long startInboxId, List<InboxItem> items, InboxItem itemBefore) {
        List<CompleteRequest> requests = new ArrayList<>();
        // Reset so that open-ended paging happens only when a branch below sets it.
        mNextStartId = 0;
        //upper 为上一个更大的inbox id。
        if (items.isEmpty()) {
            // With no local items, the three newest pages are queried; start 500 gives (500,100),
            // (400,100), (300,100) and a next page of 200.
            for (int i = 0; i < MAX_REQUEST_COUNT; i++) {
                requests.add(new CompleteRequest(startInboxId - i * COUNT_PER_REQUEST, COUNT_PER_REQUEST));
            }
            // 300 is MAX_REQUEST_COUNT pages of COUNT_PER_REQUEST; for small ids the result is 0
            // or less, which turns off further paging.
            mNextStartId = startInboxId - 300;
        } else {
            long upper = startInboxId + 1;
            for (InboxItem item : items) {
                long lower = item.getInboxId();
                // A difference of 1 means the ids are adjacent, so nothing is missing between
                // them.
                if (upper - lower > 1) {
                    long min = upper - 1;
                    long delta = min - lower;
                    while (delta > COUNT_PER_REQUEST) {
                        requests.add(new CompleteRequest(min, COUNT_PER_REQUEST));
                        min -= COUNT_PER_REQUEST;
                        delta = (min - lower);
                    }
                    // The loop leaves delta at most 100, so it fits in an int.
                    requests.add(new CompleteRequest(min, (int) delta));
                }
                upper = lower;
            }

            // With no anchor before the window, one page below the oldest item is queued and
            // continueCompleteMessages pages further down through mNextStartId; ids of 1 or less
            // need nothing.
            if (itemBefore == null) {
                long minNumber = upper - 1;
                if (minNumber > 1) {
                    CompleteRequest request = new CompleteRequest(minNumber, COUNT_PER_REQUEST);
                    mNextStartId = minNumber - COUNT_PER_REQUEST;
                    requests.add(request);
                }
            } else {
                // An older anchor bounds the last gap; upper 250 with an anchor of 120 gives delta
                // 130 and the requests (250,100) and (150,30).
                long delta = upper - itemBefore.getInboxId();
                if (delta > 1) {
                    while (delta > COUNT_PER_REQUEST) {
                        requests.add(new CompleteRequest(upper, COUNT_PER_REQUEST));
                        upper -= COUNT_PER_REQUEST;
                        delta -= COUNT_PER_REQUEST;
                    }
                    requests.add(new CompleteRequest(upper, (int) delta));
                }
            }
        }
        return requests;
    }

    /**
     * True once the message is at least mCompleteDuration older than the login time; the caller
     * converts the server time with translateMsgTime first.
     */
    private boolean isMsgTimeExceeded(long msgTime) {
        long timePassed = this.mLoginTime - msgTime;
        TransportLogUtils.UploadLogI(TAG, "timePassed:" + timePassed);
        return timePassed >= mCompleteDuration;
    }

    /**
     * Handles a finished request. The round ends on the Long.MAX_VALUE error marker, on reaching
     * the saved maximum or on passing the time window; otherwise the next open-ended page is
     * queued, or the round finishes once the queue is empty.
     */
    public void continueCompleteMessages(long last, long time) {
        TransportLogUtils.UploadLogI(TAG, "pending continueCompleteMessages:" + last + ",time:" + time);
        appendTrace(",complete messages request finished,last =" + last + " time = " + time);
        if (mRequestProducerConsumer == null) {
            TransportLogUtils.UploadLogI(TAG, "continueCompleteMessages: stop by mRequestProducerConsumer is null");
            return;
        }
        // Counts this request as answered before any of the early returns below.
        mRequestProducerConsumer.reduceRequest();
        if (last == Long.MAX_VALUE) {
            TransportLogUtils.UploadLogI(TAG, "continueCompleteMessages: "+ "get inbox messages error,im server response a null list,complete finished");
            appendTrace(","+ "get inbox messages error,im server response a null list,complete finished");
            notifyCompleteFinished();
            return;//服务器出错，返回List无效，退出获取消息补偿
        }

        // Ids at or below the saved maximum were fetched in an earlier round.
        if (last <= mMaxInboxIdLastTime) {
            String msg ="local max inboxId is " + mMaxInboxIdLastTime + ", all messages are completed" ;
            TransportLogUtils.UploadLogI(TAG, "continueCompleteMessages: " + msg);
            appendTrace("," + msg );
            notifyCompleteFinished();
        } else if (isMsgTimeExceeded(IMSDKMessageUtils.translateMsgTime(time))) {
            appendTrace(","+ "time expired");
            TransportLogUtils.UploadLogI(TAG, "continueCompleteMessages: " + "time expired");
            mRequestProducerConsumer.setMinInboxId(last);
            notifyCompleteFinished();

        } else {
            // For example, mNextStartId 149 queues (149,100) and moves to 49; the next call queues
            // (49,100) and moves to -51, which stops paging.
            if (mNextStartId > 0) {
                CompleteRequest request = new CompleteRequest(mNextStartId, COUNT_PER_REQUEST);
                TransportLogUtils.UploadLogI(TAG, "continueCompleteMessages: " + request);

                mNextStartId -= COUNT_PER_REQUEST;
                if (mRequestProducerConsumer != null) {
                    mRequestProducerConsumer.put(request);
                }
            } else {
                // Finishes only when no queued requests remain; otherwise it waits for a later
                // call.
                if (mRequestProducerConsumer.isEmpty()) {
                    TransportLogUtils.UploadLogI(TAG, "notify finish by empty request ");
                    notifyCompleteFinished();
                }
            }
        }
    }

    /**
     * Guards the zip subscription and its subjects; every use takes it inside the instance lock.
     */
    private final Object mLock = new Object();

    public boolean isCompleteFinished() {
        return mIsCompleteFinished;
    }

    private void pendingComplete() {
        mIsCompleteFinished = false;
        // Status 3 is sent while completion is pending, and onCompleteFinished sends 1.
        MessageDispatcher.instance.onIMConnectionStatusChanged(3);
    }

    /**
     * Puts an empty end package into consumer 3; if put returns false, the round finishes directly
     * instead of waiting on the consumer.
     */
    private void putRequestFinishPackage() {
        if (!MessageProcessorFactory.getInstance().getConsumer(3).put(new LastEmptyPackage("onCompleteMessagesReceived"))) {
            TransportLogUtils.UploadLogI(TAG, "putRequestFinishPackage false");
            onCompleteFinished();
        }
    }


    /**
     * Filled in the constructor; onCompleteFinished calls each listener when it runs its work.
     */
    private List<MessageCompleteListener> mCompleteListeners = new ArrayList<>();


    /**
     * Without a request queue, the round finishes at once. Otherwise the end package is put when
     * the queue is empty, and the method waits up to three minutes for consumer 3 to report all
     * consumed; a timeout or error still finishes the round.
     */
    public synchronized void notifyCompleteFinished() {
        TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished thread:" + Thread.currentThread().getId());
        if (isCompleteFinished()) {
            TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished aleady finish");
            return;
        }
        if (mRequestProducerConsumer == null) {
            TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished" + " mRequestProducerConsumer == null onCompleteFinished");
            onCompleteFinished();
            return;
        }
        if (mRequestProducerConsumer.isEmpty()) {
            TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished" + " (mRequestProducerConsumer.isEmpty() putRequestFinishPackage");
            putRequestFinishPackage();
        }

        final MessageProducerConsumer consumer = MessageProcessorFactory.getInstance().getConsumer(3);
        // A live subscription means a wait is already running, so repeated calls do not stack
        // subscriptions.
        if (!RxJavaUtils.isSubscribed(mAllConsumedSubscription)) {
            TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished: consumer.getAllConsumedObservable");
            mAllConsumedSubscription = consumer.getAllConsumedObservable()
                    .timeout(3, TimeUnit.MINUTES)            //添加超时
                    .subscribe(new Subscriber<Boolean>() {
                                   @Override
                                   public void onCompleted() {

                                   }

                                   @Override
                                   public void onError(Throwable e) {
                                       e.printStackTrace();
                                       TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished: onError class:" + e.getClass().getSimpleName() + " error:" + e.getMessage());
                                       onCompleteFinished();
                                   }

                                   @Override
                                   public void onNext(Boolean received) {
                                       TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished: received = " + received);
                                       // A false value keeps the wait open for a later true.
                                       if (!received) return;
                                       long totalUsed = System.currentTimeMillis() - mStartTime;
                                       // The finished flag is set before the follow-up work, so
                                       // repeated notifications return early.
                                       onCompleteFinished();
                                       int unknownMessageCount = UnknownMessagePool.getInstance().getUnknownMessageCount();
                                       if (mRequestProducerConsumer != null) {
                                           mRequestProducerConsumer.destroy();
                                           TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished: total used:" + totalUsed
                                                   + ",consumer.isEmpty():" + consumer.isEmpty() + ",unknownMessageCount:" + unknownMessageCount);
                                       }


                                       // Read cursors are fetched only when the consumer is
                                       // drained and no unknown messages remain; a first round
                                       // (saved maximum 0) takes every conversation.
                                       if (consumer.isEmpty() && unknownMessageCount <= 0) {
                                           List<String> conversationList;
                                           if (mMaxInboxIdLastTime == 0) {
                                               //首次补全时取所有会话，否则只取有未读消息的会话
                                               conversationList = ConversationDbOperator.getAllConversationId();
                                           } else {
                                               conversationList = ConversationDbOperator.getAllConversationWithUnreadMessage();
                                           }
                                           if(!conversationList.isEmpty()){
                                               getConvReadCursorBatch(conversationList);
                                           }

                                       }

                                       // The new maximum is saved only when the round made
                                       // progress with no unknown messages and no failure, so a
                                       // failed round leaves the old maximum for the next
                                       // comparison.
                                       if (mMaxInboxIdLastTime < mStartInboxId && unknownMessageCount <= 0 && !mFailed) {
                                           TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished: saveMaxInboxIdThisTime: " + mStartInboxId + ",last time:" + mMaxInboxIdLastTime);
                                           IMSharedPreferenceUtils.saveLong(KEY_LAST_MAX_INBOX_ID, mStartInboxId);
                                           mMaxInboxIdLastTime = mStartInboxId;
                                       }

                                   }
                               }

                    );
        } else {

            TransportLogUtils.UploadLogI(TAG, "notifyCompleteFinished: RxJavaUtils.isSubscribed(mAllConsumedSubscription)");
        }
    }

    /**
     * Marks the round failed so its start id is not saved, and counts the failed request as
     * answered.
     */
    public void notifyFailed() {
        this.mFailed = true;
        if (mRequestProducerConsumer != null) {
            mRequestProducerConsumer.reduceRequest();
        }
    }

    /**
     * Prunes inbox rows, sends status 1 and asks for partner read cursors. It then tears down the
     * zip so the next login and start id build a fresh one, tells each listener and stores the
     * trace.
     */
    private synchronized void onCompleteFinished() {
        TransportLogUtils.UploadLogI(TAG, "onCompleteFinished");
        if (isCompleteFinished()) {
            TransportLogUtils.UploadLogI(TAG, "onCompleteFinished is already finish");
            return;
        }
        TransportLogUtils.UploadLogI(TAG, "onCompleteFinished set finished");
        mIsCompleteFinished = true;
        if (mLoginTime > 0) {
            InboxDbOperator.deleteInboxBefore(mLoginTime - MAX_DELETE_DURATION);
        }
        MessageDispatcher.instance.onIMConnectionStatusChanged(1);
        Instance.get(ConversationManager.class).getPartnerReadCursorBatch();

        appendTrace(",notifyCompleteFinished");
        // Nulling the subscription here means the next setter call sees null and runs
        // initSubscription.
        synchronized (mLock) {
            if (RxJavaUtils.isSubscribed(mSubscription)) {
                mSubscription.unsubscribe();
                mLoginTimeSubject.onCompleted();
                mStartInboxIdSubject.onCompleted();
                mSubscription = null;
                mLoginTimeSubject = null;
                mStartInboxIdSubject = null;
            }
        }

        for (MessageCompleteListener listener : mCompleteListeners) {
            listener.onMessageCompleteFinish();
        }

        saveTrace();
    }


    /**
     * Top id of the next open-ended page; a value of 0 or less means no more paging.
     */
    private long mNextStartId = 0;

    private void appendTrace(String trace) {
        mTrace.append(trace);
    }

    /**
     * Empties the buffer after writing, so the next initTrace sees length 0 and starts fresh text.
     */
    private void saveTrace() {
        TraceDbOperator.saveTrace(mTrace.toString());
        mTrace.setLength(0);
    }


    /**
     * Destroys the request queue, drops both waits and marks the round finished without running
     * onCompleteFinished. Listeners are not called and no maximum id is saved.
     */
    public void onDisconnect() {
        TransportLogUtils.UploadLogI(TAG, "onDisconnect");
        if (mRequestProducerConsumer != null) {
            mRequestProducerConsumer.destroy();
        }
        RxJavaUtils.doUnsubscribe(mAllConsumedSubscription);
        RxJavaUtils.doUnsubscribe(mAllRequestConsumerSubscription);
        mIsCompleteFinished = true;
        TransportLogUtils.UploadLogI(TAG, "onDisconnect: doUnsubscribe");
    }

    /**
     * 批量取会话的已读游标
     *
     * @param mList 会话列表
     */
    private void getConvReadCursorBatch(List<String> mList) {
        // Sends ids in chunks of 150 by recursing on the remainder; 320 ids go as 150, 150 and 20.
        // Each chunk is copied into a new ArrayList rather than passing the subList view.
        ArrayList<String> tempList = new ArrayList<>();
        CoreQueryService queryService = IMCore.instance.getQueryService();
        if (mList.size() > MAX_GET_READ_CURSOR_COUNT) {
            //列表超过单次上限时分批获取
            tempList.addAll(mList.subList(0, MAX_GET_READ_CURSOR_COUNT));
            queryService.getConvReadCursorBatch(tempList);
            getConvReadCursorBatch(mList.subList(MAX_GET_READ_CURSOR_COUNT, mList.size()));
        } else {
            tempList.addAll(mList);
            queryService.getConvReadCursorBatch(tempList);
        }
    }
}
