package com.nd.im.friend.ui.presenter.impl

import android.content.Context
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.im.friend.ui.helper.RemarkHelper
import com.nd.im.friend.ui.presenter.IRemarkPresenter
import com.nd.sdp.im.common.executor.ImComExecutor
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class RemarkPresenter: IRemarkPresenter {

    var mSetSub: Subscription? = null
    var mLoadSub: Subscription? = null

    /**
     * 载入备注
     */
    override fun loadRemark(context: Context, uid: String, onLoadRemarkSucs: (String?, String?) -> Unit,
                          onLoadRemarkFail: (Throwable?) -> Unit) {
        if (mLoadSub != null) {
            return
        }
        val action = Observable.OnSubscribe<Pair<String?, String?>> { subscriber ->
            // 先取备注信息
            val remarkString : String? = RemarkHelper.getRemarkString(uid)
            val remarkNameString = ContactCacheManager.getInstance().getName(ContactCacheType.USER, uid)!!.second.toString()
            subscriber?.onNext(Pair(remarkString, remarkNameString))
            subscriber?.onCompleted()
        }
        mLoadSub = Observable.create(action)
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Pair<String?, String?>>() {
                    override fun onNext(t: Pair<String?, String?>?) {
                        onLoadRemarkSucs(t?.first, t?.second)
                    }

                    override fun onCompleted() {
                        mLoadSub = null
                    }

                    override fun onError(e: Throwable?) {
                        mLoadSub = null
                        (e as java.lang.Throwable?)?.printStackTrace()
                        onLoadRemarkFail(e)
                    }

                })
    }

    /**
     * 修改备注
     */
    override fun setRemark(context: Context, uid: String, remark: String,
                           onSetRemarkSucs: () -> Unit, onSetRemarkFail: (Throwable?) -> Unit) {
        if (mSetSub != null) {
            return
        }
        val action = Observable.OnSubscribe<Void> { subscriber ->
            try {
                RemarkHelper.setRemarkName(uid, remark)
            } catch (e: Throwable) {
                subscriber?.onError(e)
                return@OnSubscribe
            }
            subscriber?.onNext(null)
            subscriber?.onCompleted()
        }
        mSetSub = Observable.create(action)
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Void>() {
                    override fun onNext(t: Void?) {
                        onSetRemarkSucs()
                    }

                    override fun onCompleted() {
                        mSetSub = null
                    }

                    override fun onError(e: Throwable?) {
                        mSetSub = null
                        (e as java.lang.Throwable?)?.printStackTrace()
                        onSetRemarkFail(e)
                    }

                })
    }

    override fun quit() {
        mLoadSub?.unsubscribe()
        mSetSub?.unsubscribe()
    }
}
