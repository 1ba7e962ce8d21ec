package com.nd.im.friend.ui.presenter.impl

import com.nd.im.friend.sdk.MyFriendsImpl
import com.nd.im.friend.sdk.friend.model.RequestPolicyType
import com.nd.im.friend.ui.presenter.ISelfFriendRequestPresenter
import com.nd.sdp.im.common.executor.ImComExecutor
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class SelfFriendRequestPresenter: ISelfFriendRequestPresenter {

    private var mSetSub : Subscription? = null
    private var mLoadSub : Subscription? = null

    override fun quit() {
        mLoadSub?.unsubscribe()
        mSetSub?.unsubscribe()
    }

    /**
     * 请求修改加好友的权限
     */
    override fun setSelfFriendRequest(policy: RequestPolicyType, onSucs: (RequestPolicyType) -> Unit,
                                      onErr: (Throwable?) -> Unit) {
        if (mSetSub != null) {
            return
        }
        val action = Observable.OnSubscribe<RequestPolicyType> {
            subscriber ->
            if (subscriber != null) {
                MyFriendsImpl.getInstance().setSelfFriendRequestPolicy(policy)
                subscriber.onNext(policy)
                subscriber.onCompleted()
            }
        }
        mSetSub = Observable.create(action)
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<RequestPolicyType>() {
                    override fun onCompleted() {
                        mSetSub = null
                    }

                    override fun onError(e: Throwable?) {
                        mSetSub = null
                        if (e != null) {
                            onErr(e)
                        }
                    }

                    override fun onNext(t: RequestPolicyType?) {
                        if (t != null) {
                            onSucs(t)
                        }
                    }

                })
    }

    /**
     * 获取自己设定的加好友策略
     */
    override fun loadSelfFriendRequest(onSucs: (RequestPolicyType?) -> Unit, onErr: (Throwable?) -> Unit) {
        if (mLoadSub != null) {
            return
        }
        val action = Observable.OnSubscribe<RequestPolicyType> { subscriber ->
            if (subscriber != null) {
                val requestPolicy = MyFriendsImpl.getInstance().getFriendRequestPolicy(null)
                subscriber.onNext(requestPolicy?.getRequestPolicyType())
                subscriber.onCompleted()
            }
        }
        mLoadSub = Observable.create(action)
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<RequestPolicyType>() {
                    override fun onCompleted() {
                        mLoadSub = null
                    }

                    override fun onError(e: Throwable?) {
                        mLoadSub = null
                        if (e != null) {
                            onErr(e)
                        }
                    }

                    override fun onNext(t: RequestPolicyType?) {
                        onSucs(t)
                    }

                })
    }

}
