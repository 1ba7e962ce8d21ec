/*
 * Fetches and keeps updating the member count of a live chat room for a view.
 * requestRoomMemberAccount makes a one-off fetch through ChatRoomAccountDao and delivers the count
 * on the main thread. Polling is handed to a MemberMonitor that is given this presenter as its
 * IMemberChangeCallback, and onMemberChange is where those updates arrive. Both paths act only
 * while the view can still be operated, and both fall back to showing one member on failure.
 * destroy stops the monitor's timer but keeps the view reference.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.app.Activity;

import com.torsavio.chatroom.impl.im.utils.SmartLiveChatUtils;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.dao.ChatRoomAccountDao;
import com.nd.sdp.live.core.play.monitor.MemberMonitor;
import com.nd.sdp.live.core.play.monitor.callback.IMemberChangeCallback;
import com.nd.sdp.live.core.play.presenter.ILiveMemberContract;
import com.nd.sdp.live.impl.play.EntertainmentLivePlayActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 直播频道人数管理p
 *
 */

public class LiveMemberPresenter implements ILiveMemberContract.Presenter, IMemberChangeCallback {

    private String TAG = this.getClass().getSimpleName();
    private ILiveMemberContract.View callback;
    /**
     * Created in the constructor with this presenter as its callback, so it is never null after
     * construction.
     */
    private MemberMonitor memberMonitor;
    /**
     * Used only as the context for SmartLiveChatUtils.translate when turning a count into display
     * text.
     */
    private Activity act;

    public LiveMemberPresenter(ILiveMemberContract.View callback, Activity act) {
        this.callback = callback;
        this.act = act;
        memberMonitor = new MemberMonitor(this);
    }

    @Override
    public void requestRoomMemberAccount(String roomId, boolean isDebug) {
        // The subscription is not stored, so destroy cannot cancel it; a late result is dropped by
        // the canOperateView checks instead.
        new ChatRoomAccountDao().getObservalble0(roomId)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    // On failure the text is null and only the error message survives in the new
                    // BaseException; the number then falls back to 1.
                    callback.refreshChatRoomAccount(null, isDebug, new BaseException(e.getMessage()));
                    callback.setChatRoomMemberNum(1);
                }
                onCompleted();
            }

            @Override
            public void onNext(Integer memberSum) {
                if (callback != null && callback.canOperateView()) {
                    // at least one member is shown
                    memberSum = memberSum < 1 ? 1 : memberSum;
                    // A server count of 0 becomes 1 on the line above, so the view gets the text
                    // for 1 and the number 1.
                    callback.refreshChatRoomAccount(SmartLiveChatUtils.INSTANCE.translate(act, memberSum), isDebug, null);
                    callback.setChatRoomMemberNum(memberSum);
                }
                onCompleted();
            }
        });
    }

    @Override
    public void startRoomMemberAccountPolling(String roomId) {
        memberMonitor.startAccountTimer(roomId);
    }

    @Override
    public void destroy() {
        if (memberMonitor != null) {
            memberMonitor.stopAccountTimer();
        }
    }

    @Override
    public void onMemberChange(int memberNum) {
        if (callback != null && callback.canOperateView()) {
            // Polled counts reach only an EntertainmentLivePlayActivity view, through its
            // two-argument refreshChatRoomAccount without the debug flag; other view types ignore
            // them.
            if (callback instanceof EntertainmentLivePlayActivity) {
                // A count of 0 or below is treated as an error: the view gets null text, a
                // BaseException and the number 1.
                if (memberNum > 0) {
                    ((EntertainmentLivePlayActivity)callback).refreshChatRoomAccount(SmartLiveChatUtils.INSTANCE.translate(act, memberNum), null);
                    ((EntertainmentLivePlayActivity)callback).setChatRoomMemberNum(memberNum);
                } else {
                    ((EntertainmentLivePlayActivity)callback).refreshChatRoomAccount(null, new BaseException("member sum error..."));
                    ((EntertainmentLivePlayActivity)callback).setChatRoomMemberNum(1);
                }
            }
        }
    }
}
