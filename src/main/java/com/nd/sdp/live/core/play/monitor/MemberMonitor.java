/*
 * Polls the chat-room member count and pushes each count to the callback on the main thread,
 * sending -1 when polling fails. A single subscription field holds the poll. startAccountTimer
 * does nothing while that field is set, and stopAccountTimer releases it and clears it to null, so
 * a later start can begin again. Calls therefore have to alternate start and stop.
 */
package com.nd.sdp.live.core.play.monitor;

import com.nd.sdp.live.core.base.model.SmartLiveComConfig;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.sdp.live.core.play.dao.ChatRoomAccountDao;
import com.nd.sdp.live.core.play.monitor.callback.IMemberChangeCallback;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * 人数监听
 */
public class MemberMonitor implements IMemberMonitor {

    private static final String TAG = "MemberMonitor";
    private Subscription mChatRoomAccountSubscription;
    private ChatRoomAccountDao chatRoomAccountDao = new ChatRoomAccountDao();

    private IMemberChangeCallback mMemberChangeCallback;

    public MemberMonitor(IMemberChangeCallback mMemberChangeCallback) {
        this.mMemberChangeCallback = mMemberChangeCallback;
    }

    @Override
    public void startAccountTimer(String roomId) {
        // A second start, even for another roomId, is ignored until stopAccountTimer runs.
        if (mChatRoomAccountSubscription != null) {
            return;
        }
        if (mChatRoomAccountSubscription != null && !mChatRoomAccountSubscription.isUnsubscribed()) {
            mChatRoomAccountSubscription.unsubscribe();
        }
        // The poll interval comes from the shared config, not from the caller.
        int liveMemberAccountRequestInterval = SmartLiveComConfig.getsSmartLiveMemberAccountRequestInterval();
        AppDebugUtils.logd(TAG, "聊天室人数-轮询间隔：" + liveMemberAccountRequestInterval);
        mChatRoomAccountSubscription = chatRoomAccountDao.getObservableByPolling0(liveMemberAccountRequestInterval, roomId).doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
                AppDebugUtils.logd(TAG, "聊天室人数-结束人数轮询");
            }
        })
                .observeOn(AndroidSchedulers.mainThread())//主线程，处理ui等操作
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        // -1 marks failure. After an error the stream ends, but the field stays
                        // set, so polling only resumes after a stop and then a start.
                        if (mMemberChangeCallback != null) {
                            mMemberChangeCallback.onMemberChange(-1);
                        }
                    }

                    @Override
                    public void onNext(Integer chatRoomAccount) {
                        if (mMemberChangeCallback != null) {
                            mMemberChangeCallback.onMemberChange(chatRoomAccount);
                        }
                    }
                });
    }
    @Override
    public void stopAccountTimer() {
        if (mChatRoomAccountSubscription != null) {
            // Releasing the subscription triggers the end-of-polling log above. Nulling the field
            // is what lets startAccountTimer run again.
            mChatRoomAccountSubscription.unsubscribe();
            mChatRoomAccountSubscription = null;
        }
    }
}
