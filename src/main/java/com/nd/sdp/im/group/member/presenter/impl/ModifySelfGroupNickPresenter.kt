/*
 * Changes the current user's note (group nickname) in one group off the main thread and reports
 * the outcome to the view on the main thread. modify finds the locally cached group by gid, gets
 * the current user's member entry, sends a map with "note" set to the new text, then emits that
 * text to onModifySucs. Only one request is live at a time, and quit cancels it so no callback
 * reaches the view afterwards.
 */
package com.nd.sdp.im.group.member.presenter.impl

import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.common.utils.string.StringUtils
import com.nd.sdp.im.group.member.presenter.IModifySelfGroupNickPresenter
import com.nd.smartcan.accountclient.UCManager
import nd.sdp.android.im.sdk.group.MyGroups
import rx.Observable
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class ModifySelfGroupNickPresenter(private val mView: IModifySelfGroupNickPresenter.IView) : IModifySelfGroupNickPresenter {

    private var mModifySub: Subscription? = null

    override fun modify(gid: String, nick: CharSequence) {
        // Cancelling the earlier request means rapid repeated calls only deliver the result of the
        // latest nick.
        mModifySub?.unsubscribe()
        mModifySub = Observable.create<CharSequence> { subscriber ->
            val group = MyGroups.getInstance().getLocalGroupByGid(StringUtils.getLong(gid)) ?: throw Exception("group is null")
            val groupMember = group.getGroupMemberByUid(UCManager.getInstance().currentUserId.toString())
            val map = HashMap<String, Any>()
            map.put("note", nick.toString())
            groupMember.modifyGroupMember(map)
            subscriber.onNext(nick)
            subscriber.onCompleted()
        }
                .subscribeOn(ImComExecutor.getInstance().netScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<CharSequence>() {
                    override fun onNext(t: CharSequence) {
                        mView.onModifySucs(t)
                    }

                    override fun onError(e: Throwable) {
                        (e as java.lang.Throwable).printStackTrace()
                        mView.onModifyFaild(e)
                    }

                    override fun onCompleted() {
                    }
                })
    }

    override fun quit() {
        mModifySub?.unsubscribe()
    }
}
