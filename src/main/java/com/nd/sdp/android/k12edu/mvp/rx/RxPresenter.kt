package com.nd.sdp.android.k12edu.mvp.rx

import com.nd.sdp.android.k12edu.mvp.BaseContract
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Rx Presenter基类: keeps the attached view and the subscriptions it started, which detaching the
 * view disposes.
 */
open class RxPresenter<T> : BaseContract.BasePresenter<T> {
    protected var mView: T? = null
    protected var mCompositeDisposable: CompositeDisposable? = null

    protected fun addSubscribe(disposable: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(disposable)
    }

    override fun attachView(view: T) {
        mView = view
    }

    override fun detachView() {
        mView = null
        mCompositeDisposable?.dispose()
        mCompositeDisposable = null
    }
}
