package com.nd.im.friend.ui.presenter.impl

import com.nd.im.friend.ui.P2PChatStatusProvider
import com.nd.im.friend.ui.presenter.IUnfriendTipPresenter
import com.nd.sdp.im.common.executor.ImComExecutor
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class UnfriendTipPresenter(private val mView: IUnfriendTipPresenter.IView): IUnfriendTipPresenter {


    private var mCheckSub: Subscription ?= null

    override fun check(uri:String) {
        if (mCheckSub != null) {
            return
        }
        var instance = ImComExecutor.getInstance()
        val action = Observable.OnSubscribe<Boolean> { subscriber ->
            val status = P2PChatStatusProvider.getStatus(uri)
            if ("1" == status) {
                subscriber?.onNext(false)
            } else{
                subscriber?.onNext(true)
            }
            subscriber?.onCompleted()
        }
        mCheckSub = Observable.create(action)
                .subscribeOn(instance.netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Boolean>() {
                    override fun onNext(t: Boolean?) {
                        mView.onCheckSucs(t);
                    }

                    override fun onCompleted() {
                        mCheckSub = null
                    }

                    override fun onError(e: Throwable?) {
                        (e as java.lang.Throwable?)?.printStackTrace();
                        mCheckSub = null;
                        mView.onCheckFaild(e)
                    }

                })
    }
    override fun quit() {
        mCheckSub?.unsubscribe()
    }
}
