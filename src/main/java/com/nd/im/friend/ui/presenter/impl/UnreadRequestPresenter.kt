package com.nd.im.friend.ui.presenter.impl

import com.nd.im.friend.sdk.MyFriendsImpl
import com.nd.im.friend.sdk.friend.model.FriendRequest
import com.nd.im.friend.sdk.observer.IFriendRequestChangedObserver
import com.nd.im.friend.ui.presenter.IUnreadRequestPresenter
import com.nd.sdp.im.common.executor.ImComExecutor
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

/**
 * 未读好友请求数：载入时向服务端取一次，之后随好友请求变化通知更新
 */
class UnreadRequestPresenter(private val mView: IUnreadRequestPresenter.IView) : IUnreadRequestPresenter {

    private var mLoadSub: Subscription? = null

    private val mObserver = object : IFriendRequestChangedObserver {
        override fun onReceiveFriendRequest(friendRequest: FriendRequest?) {
            loadUnreadRequest()
        }

        override fun onUnreadFriendRequestChange(count: Int) {
            AndroidSchedulers.mainThread().createWorker().schedule { mView.onLoadUnreadRequestSucs(count) }
        }

        override fun onRemoveFriendRequest(requestId: String?) {
        }
    }

    init {
        MyFriendsImpl.getInstance().addFriendRequestChangedObserver(mObserver)
    }

    override fun loadUnreadRequest() {
        if (mLoadSub != null) {
            return
        }
        val action = Observable.OnSubscribe<Int> { subscriber ->
            val readInfo = MyFriendsImpl.getInstance().friendRequestReadInfo
            subscriber?.onNext(readInfo?.unread ?: 0)
            subscriber?.onCompleted()
        }
        mLoadSub = Observable.create(action)
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Int>() {
                    override fun onCompleted() {
                        mLoadSub = null
                    }

                    override fun onError(e: Throwable?) {
                        mLoadSub = null
                        (e as java.lang.Throwable?)?.printStackTrace()
                        mView.onLoadUnreadRequestFail(e)
                    }

                    override fun onNext(t: Int) {
                        mView.onLoadUnreadRequestSucs(t)
                    }
                })
    }

    override fun quit() {
        MyFriendsImpl.getInstance().removeFriendRequestChangedObserver(mObserver)
        mLoadSub?.unsubscribe()
        mLoadSub = null
    }
}
