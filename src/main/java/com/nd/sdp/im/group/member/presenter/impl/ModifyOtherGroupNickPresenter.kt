/*
 * Sends a batch of member nickname changes for one group in a single batchModGroupMemberInfo call
 * on the net scheduler and reports back on the main thread. Each map entry becomes one
 * ModifyGroupNickParam, with the key as uri and the value as note. A new modify call cancels
 * delivery of the previous one, and quit cancels the current one.
 */
package com.nd.sdp.im.group.member.presenter.impl

import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.group.member.presenter.IModifyOtherGroupNickPresenter

import nd.sdp.android.im.contact.group.model.BatchModifyGroupNickParam
import nd.sdp.android.im.contact.group.model.ModifyGroupNickParam
import nd.sdp.android.im.sdk.group.MyGroups

import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class ModifyOtherGroupNickPresenter(view: IModifyOtherGroupNickPresenter.IView) : IModifyOtherGroupNickPresenter {

    private val mView: IModifyOtherGroupNickPresenter.IView = view

    private var mModifySub: Subscription? = null

    override fun quit() {
        mModifySub?.unsubscribe()
    }

    override fun modify(gid: String, params: Map<String, String>) {
        mModifySub?.unsubscribe()

        val observe = Observable.create<Map<String, String>> { c ->
            val param = BatchModifyGroupNickParam()
            var modifyGroupNickParam: ModifyGroupNickParam
            var nick: String

            params.keys.forEach {
                // A null value is sent as an empty note; for example, {u1=null} sends uri u1 with
                // note "".
                nick = if (params[it] == null) {
                    ""
                } else {
                    params[it]!!
                }
                modifyGroupNickParam = ModifyGroupNickParam()
                modifyGroupNickParam.uri = it
                modifyGroupNickParam.note = nick
                param.params.add(modifyGroupNickParam)
            }

            // If this call throws, onError reports the failure and onNext is skipped, so the view
            // hears of success only after the call returns.
            MyGroups.getInstance().batchModGroupMemberInfo(gid, param)
            c.onNext(params)
            c.onCompleted()
        }

        mModifySub = observe.subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Map<String, String>>() {
                    override fun onNext(rt: Map<String, String>?) {
                        // The view receives the caller's original map, which is also the object
                        // emitted as rt.
                        mView.onModifySucs(params)
                    }

                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        (e as java.lang.Throwable).printStackTrace()
                        mView.onModifyFaild(e)
                    }
                })
    }
}
