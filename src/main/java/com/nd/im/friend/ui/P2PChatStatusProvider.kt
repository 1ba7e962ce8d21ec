/*
 * Answers whether the current user may chat one-to-one with a given uid, acting as a string
 * key/value provider, and pushes new answers when friendships change. getStatus holds all of the
 * decision logic and serves both direct getString lookups and change pushes. Creating a provider
 * registers an observer with MyFriendsImpl. Add, remove and unfollow events re-run getStatus on
 * the net scheduler and deliver the result on the main thread through notifyChange, while a new
 * follower is pushed CAN_TALK straight away. Only getString, the provider name and the filter
 * carry meaning: the other getters return zero and the update methods do nothing.
 */
package com.nd.im.friend.ui

import android.text.TextUtils

import com.nd.im.friend.sdk.FriendSyner
import com.nd.im.friend.sdk.MyFriendsImpl
import com.nd.im.friend.sdk.friend.Friend
import com.nd.im.friend.sdk.friend.model.FriendChatPolicy
import com.nd.im.friend.sdk.friend.model.RequestConfigType
import com.nd.im.friend.sdk.observer.FriendChangedObserverAdapter
import com.nd.im.friend.ui.helper.OrgIdHelper
import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.common.utils.rx.RxJavaUtils
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase

import nd.sdp.android.im.sdk.SynState

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers

/**
 * 提供聊天窗口的会话状态查询
 * Key 为 uid，返回值为 CANNT_TALK、CAN_TALK 或 ERROR
 */
internal class P2PChatStatusProvider : KvDataProviderBase() {

    companion object {

        /**
         * 提供器的名称，当前服务提供名称为com.sdp.im.queryP2PChatState
         * 其他业务通过此名称来访问提供服务
         */
        const val PROVIDER_NAME = "com.elnerel.im.queryP2PChatState"

        /**
         * The filter list holds only this one entry, which is the same string as the provider
         * name.
         */
        const val PROVIDER_FILTER = PROVIDER_NAME

        const val CANNT_TALK = "0"// 禁止聊天
        const val CAN_TALK = "1"//可以聊天

        const val ERROR = "2"//查询异常

        /**
         * Checks run in a fixed order and the first match wins. An empty uid gives ERROR, the
         * current user or a temporary contact gives CAN_TALK, and otherwise the app friend policy
         * decides. For example, with FRIEND_CHAT and a uid that is neither a local friend nor a
         * follower with non-zero intimacy, the result is CANNT_TALK. Any exception thrown along
         * the way yields CAN_TALK.
         */
        fun getStatus(uid: String?): String {
            if (TextUtils.isEmpty(uid)) {
                return ERROR
            }
            try {
                // Compares case-sensitively against the current user id in string form, so uid
                // "123" matches user id 123.
                if (uid.equals(
                        UCManager.getInstance().currentUserId.toString() + "",
                        ignoreCase = false
                    )
                ) {// 本就是自己，也可以聊天
                    return CAN_TALK
                }
                if (TemporaryFriend.INSTANCE.isExist(uid)) {//查询临时信息, 临时信息也可以聊天的
                    return CAN_TALK
                }
                // Starts a friend sync when none has succeeded and none is running, but does not
                // wait for it, so this call still answers from whatever is stored locally.
                if (FriendSyner.getInstance().synState !== SynState.success && FriendSyner.getInstance().synState !== SynState.syning) {
                    //联系人同步没有开始，先处理聊天，然后进行联系人同步
                    FriendSyner.getInstance().startFriendSyn()
                }
                val friendAppPolicy = MyFriendsImpl.getInstance().friendAppPolicy
                // With no policy loaded, chat is allowed.
                if (friendAppPolicy == null) {
                    return CAN_TALK
                } else if (friendAppPolicy.getReqeuestConfig() === RequestConfigType.CLOSE_FRIEND_REQUEST) {
                    return CAN_TALK
                } else if (friendAppPolicy.getChatConfig() === FriendChatPolicy.ALL_CHAT) {
                    return CAN_TALK
                } else if (friendAppPolicy.getChatConfig() === FriendChatPolicy.FRIEND_CHAT) {
                    //是否已经都相互加关注了，相互加关注的相当于pp也是好友
                    var friend = MyFriendsImpl.getInstance().getFriendLocal(uid)
                    if (null != friend) {//是好友
                        return CAN_TALK
                    } else {
                        //对方加了自己关注，也能聊
                        friend = MyFriendsImpl.getInstance().getFriendIncludeBeFollowedEx(uid)
                        // A follower counts only when its intimacy is non-zero.
                        return if (null != friend && friend.getIntimacy() != 0) {
                            //相当于pp，能聊
                            CAN_TALK
                        } else CANNT_TALK
                    }
                } else if (friendAppPolicy.getChatConfig() === FriendChatPolicy.FRIEND_OR_IN_SAME_ORG_CHAT) {
                    //系统设置了相同组织或者是好友的，任意一个即可
                    var friend = MyFriendsImpl.getInstance().getFriendLocal(uid)
                    if (null != friend) {//是好友
                        return CAN_TALK
                    } else {
                        //对方加了自己关注，也能聊
                        friend = MyFriendsImpl.getInstance().getFriendIncludeBeFollowedEx(uid)
                        if (null != friend && friend.getIntimacy() != 0) {
                            //相当于pp，能聊
                            return CAN_TALK
                        }
                        // This is the last check for this policy: both users' org ids are looked
                        // up and compared with ==, and chat is allowed only when they are equal.
                        val oid1 = OrgIdHelper.getOrgId(
                            UCManager.getInstance().currentUserId.toString()
                        )
                        val oid2 = OrgIdHelper.getOrgId(uid!!)
                        return if (oid1 == oid2) {
                            CAN_TALK
                        } else {
                            CANNT_TALK
                        }
                    }
                }
                // Reached by any chat config other than the three handled above.
                return CANNT_TALK
            } catch (e: Exception) {
                e.printStackTrace()
                return CAN_TALK
            }
        }
    }

    /**
     * Registered in init for the provider's lifetime; each callback ignores a null friend or an
     * empty uid.
     */
    private val friendChangeObserver = object : FriendChangedObserverAdapter() {

        override fun onAddFriend(friend: Friend?) {
            if(friend!=null){
                notifyState(friend.getUserId())
            }

        }

        override fun onRemoveFriend(uid: String?) {
            if (TextUtils.isEmpty(uid)) {
                return
            }
            notifyState(uid!!)
        }

        override fun onBeFollowed(uid: String?) {
            if (TextUtils.isEmpty(uid)) {
                return
            }
            //暂时不管是否时互关都发临时通知
            RxJavaUtils.startActionOnMainThread { notifyChange(uid, CAN_TALK) }

        }

        override fun onBeUnFollowd(uid: String?) {
            if (TextUtils.isEmpty(uid)) {
                return
            }
            //互相关注中间一方取消关注，影响状态，补发一次数据变化通知给界面
            notifyState(uid!!)
        }
    }

    /**
     * getStatus may read local storage and start a sync, so it runs on the net scheduler, and its
     * result is observed on the main thread before notifyChange. Errors from the stream are only
     * printed and send no change.
     */
    internal fun notifyState(uid:String) {

        val ob = Observable.create(Observable.OnSubscribe<String> { subscriber ->
            subscriber?.let {
                val status = P2PChatStatusProvider.getStatus(uid)
                subscriber.onNext(status)
                subscriber.onCompleted()
            }
        })
        ob.subscribeOn(ImComExecutor.getInstance().netScheduler).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : Subscriber<String>(){
                override fun onCompleted() {
                }

                override fun onError(e: Throwable?) {
                    (e as java.lang.Throwable?)?.printStackTrace()
                }

                override fun onNext(t: String) {
                    notifyChange(uid,t)
                }

            })
    }

    override fun getProviderFilter(): MutableList<String> {
        return mutableListOf(PROVIDER_FILTER)
    }

    /**
     * Runs after the property initializers, so friendChangeObserver is already set when it is
     * registered.
     */
    init {
        MyFriendsImpl.getInstance().addFriendChangedObserver(friendChangeObserver)
    }

    /**
     * The key is the uid; a null or empty key gives ERROR.
     */
    override fun getString(key: String?): String {
        return P2PChatStatusProvider.getStatus(key)
    }

    override fun getFloat(key: String?): Float {
        return 0f
    }

    override fun getInt(key: String?): Int {
        return 0
    }

    override fun getLong(key: String?): Long {
        return 0
    }

    override fun upDate(key: String?, value: String?) {

    }

    override fun upDate(data: MutableMap<String, String>?) {

    }

    override fun getProviderName(): String {
        return PROVIDER_NAME
    }


}
