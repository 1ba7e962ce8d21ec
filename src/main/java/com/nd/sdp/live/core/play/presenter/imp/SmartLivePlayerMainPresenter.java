/*
 * Decides how the chat fragment may handle messages by checking two RBAC action codes, then asks
 * the view to create the fragment with the two answers. The checks run on an io thread, are zipped
 * into one pair, retried through Retry(3) and delivered on the main thread. The subscription is
 * kept in mRbacSb so destroy can cancel a pending check. If the checks still fail, the fragment is
 * created with both flags false.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;

import com.nd.sdp.live.core.play.presenter.ISmartLivePlayerMainContract;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.host.core.alarm.dao.Retry;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 直播播放器相关功能管理p
 *
 */

public class SmartLivePlayerMainPresenter implements ISmartLivePlayerMainContract.Presenter {
    private String TAG = this.getClass().getSimpleName();
    private ISmartLivePlayerMainContract.View callback;
    /**
     * Holds only the latest subscription; calling rbacChatFragment twice leaves the first one
     * uncancellable from destroy.
     */
    private Subscription mRbacSb;


    public SmartLivePlayerMainPresenter(ISmartLivePlayerMainContract.View callback) {
        this.callback = callback;
    }

    @Override
    public void rbacChatFragment(Bundle savedInstanceState) {
        // zip pairs the first answer of each check, so pair.first is the close_send_message answer
        // and pair.second the close_receive_message answer, and they reach onCreateChatFragment in
        // that order.
        mRbacSb = Observable.zip(RbacFactory.Instance.check(RbacFactory.Instance.close_send_message),
                RbacFactory.Instance.check(RbacFactory.Instance.close_receive_message),
                new Func2<Boolean, Boolean, Pair<Boolean, Boolean>>() {
                    @Override
                    public Pair<Boolean, Boolean> call(Boolean sendBool, Boolean receiveBool) {
                        return new Pair<>(sendBool, receiveBool);
                    }
                }).retry(new Retry(3)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<Boolean, Boolean>>() {
                    @Override
                    public void call(Pair<Boolean, Boolean> pair) {
                        if (Build.VERSION.SDK_INT >= 5) {
                            RbacFactory.Instance.log("rbacChatFragment " + pair.first + "--" + pair.second);
                            if (callback != null) {
                                // The saved state is passed through unchanged so the view can
                                // restore the fragment it creates.
                                callback.onCreateChatFragment(savedInstanceState, pair.first, pair.second);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A null throwable is logged with empty text.
                        RbacFactory.Instance.log("rbacChatFragment " + (throwable != null ? throwable.getMessage() : ""));
                        if (callback != null) {
                            // When the checks fail after retrying, both flags are false.
                            callback.onCreateChatFragment(savedInstanceState, false, false);
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        // mRbacSb stays null if rbacChatFragment was never called.
        if (mRbacSb != null) {
            mRbacSb.unsubscribe();
        }
    }
}
