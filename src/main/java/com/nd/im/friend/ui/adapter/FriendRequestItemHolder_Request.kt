/*
 * Binds one friend request to a row: the avatar, a display name that arrives later, the optional
 * note, and a status area. The status area is either an action button or a text label. The stored
 * state chooses the status unless the user is already a friend, in which case it always shows
 * accepted. Taps on the button, long presses and row taps go to the hosting activity if it
 * implements IFriendRequestOperator, or are sent as an app event. mNameSub holds the current name
 * lookup. setData cancels the old one, and detach cancels it when the row is recycled.
 */
package com.nd.im.friend.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.im.friend.sdk.MyFriendsImpl
import com.nd.im.friend.sdk.friend.model.FriendRequest
import com.nd.im.friend.sdk.friend.model.RequestStatus
import com.nd.im.friend.ui.activity.IFriendRequestOperator
import com.nd.module_im.common.singleton.AvatarManger
import com.nd.sdp.android.common.res.StyleUtils
import com.nd.sdp.android.im.friend_ui.R
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable

import com.afollestad.materialdialogs.MaterialDialog

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity

import rx.Subscriber
import rx.Subscription

/**
 * 好友请求列表适配器好友请求Holder
 */
class FriendRequestItemHolder_Request(view: View) : FriendRequestItemHolder(view) {

    private val mIvAvatar = itemView.findViewById<View>(R.id.ivImage) as ImageView
    private val mTvName = itemView.findViewById<View>(R.id.tvItemTitle) as TextView
    private val mTvMsg = itemView.findViewById<View>(R.id.tvItemSubTitle) as TextView
    private val mTvStatus = itemView.findViewById<View>(R.id.tv_status) as TextView
    private val mBtnStatus = itemView.findViewById<View>(R.id.btn_status) as TextView

    /**
     * Set on every setData. The listeners read it when tapped, so they use the request bound most
     * recently.
     */
    private lateinit var mRequest: FriendRequest
    private var mNameSub: Subscription? = null

    fun setData(request: FriendRequest) {
        mRequest = request

        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, request.uri, mIvAvatar, true)
        // A reused holder must not receive the name of the request it showed before.
        if (mNameSub != null) {
            mNameSub!!.unsubscribe()
        }
        mNameSub = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, request.uri).subscribe(object : Subscriber<CharSequence>() {
            override fun onCompleted() {

            }

            override fun onError(throwable: Throwable?) {
                (throwable as java.lang.Throwable?)?.printStackTrace()
            }

            override fun onNext(charSequence: CharSequence?) {
                // Each value that arrives replaces the name shown.
                mTvName.text = charSequence
            }
        })
        mTvMsg.text = request.note

        // The note line is hidden when the note is empty, so the row takes less space.
        if (TextUtils.isEmpty(request.note)) {
            mTvMsg.visibility = View.GONE
        } else {
            mTvMsg.visibility = View.VISIBLE
        }

        // 是好友默认状态是已接受
        var isFriend: Boolean
        // If the friend check fails, the user is treated as not a friend, so the stored state
        // decides.
        try {
            isFriend = MyFriendsImpl.getInstance().isMyFriend(request.uri)

        } catch (e: Throwable) {
            isFriend = false
        }

        if (!isFriend) {
            // ACCEPT and ADD show an action button. The other listed states show a fixed label.
            when (request.state) {
                RequestStatus.ACCEPT -> setAcceptState()
                RequestStatus.ACCEPTED -> setAcceptedState()
                RequestStatus.ADD -> setAddState()
                RequestStatus.ADDED -> setAddedState()
                RequestStatus.REFUSED -> setRefusedState()
                RequestStatus.EXPIRED -> setExpiredState()
            }
        } else {
            setAcceptedState()
        }

        itemView.setOnLongClickListener { v ->
            val activity = StyleUtils.contextWrapperToActivity(v.context)
            // A long press is handled (returns true) even when the activity cannot act, and then
            // no menu is shown.
            if (activity !is IFriendRequestOperator) {
                return@setOnLongClickListener true
            }

            val operator = activity as IFriendRequestOperator
            val messages = listOf(activity.getString(R.string.im_friend_long_menu_delete))
            // A dialog with a single delete item. Choosing it passes the current request to
            // operator.deleteRequest.
            MaterialDialog.Builder((activity as Activity))
                    .items(messages)
                    .itemsCallback { materialDialog, view, i, charSequence -> operator.deleteRequest(mRequest) }.negativeText(R.string.im_friend_cancel).show()
            true
        }

        itemView.setOnClickListener { v ->
            val mapScriptable = MapScriptable<String, Any>()
            // The uri is parsed as a decimal Long for the "uid" value of the app event.
            mapScriptable.put("uid", java.lang.Long.parseLong(mRequest.uri))
            val factory = AppFactory.instance()
            factory.triggerEvent(v.context, "im_click_portrait", mapScriptable)
        }
    }

    /**
     * 待接受状态
     */
    private fun setAcceptState() {
        // Action states show the button and hide the label. The four label states do the opposite.
        mBtnStatus.visibility = View.VISIBLE
        mTvStatus.visibility = View.GONE

        mBtnStatus.setText(R.string.im_friend_statue_accept)
        // The listener is set again on each bind and finds the activity from the view context when
        // tapped.
        mBtnStatus.setOnClickListener { v ->
            val activity = StyleUtils.contextWrapperToActivity(v.context)
            if (activity !is IFriendRequestOperator) {
                return@setOnClickListener
            }

            val operator = activity as IFriendRequestOperator
            operator.acceptRequest(mRequest)
        }
    }

    /**
     * 已接受状态
     */
    private fun setAcceptedState() {
        // Used both for the ACCEPTED state and for users who are already friends.
        mBtnStatus.visibility = View.GONE
        mTvStatus.visibility = View.VISIBLE

        mTvStatus.setText(R.string.im_friend_statue_accepted)
    }

    /**
     * 待添加状态
     */
    private fun setAddState() {
        mBtnStatus.visibility = View.VISIBLE
        mTvStatus.visibility = View.GONE

        mBtnStatus.setText(R.string.im_friend_statue_add)
        // Sends only the uri to operator.addFriend, not the whole request.
        mBtnStatus.setOnClickListener { v ->
            val activity = StyleUtils.contextWrapperToActivity(v.context)
            if (activity !is IFriendRequestOperator) {
                return@setOnClickListener
            }

            val operator = activity as IFriendRequestOperator
            val uri = mRequest.uri
            operator.addFriend(uri)
        }
    }

    /**
     * 已添加状态
     */
    private fun setAddedState() {
        mBtnStatus.visibility = View.GONE
        mTvStatus.visibility = View.VISIBLE

        mTvStatus.setText(R.string.im_friend_statue_added)
    }

    /**
     * 已拒绝状态
     */
    private fun setRefusedState() {
        mBtnStatus.visibility = View.GONE
        mTvStatus.visibility = View.VISIBLE

        mTvStatus.setText(R.string.im_friend_statue_refused)
    }

    /**
     * 已过期状态
     */
    private fun setExpiredState() {
        mBtnStatus.visibility = View.GONE
        mTvStatus.visibility = View.VISIBLE

        mTvStatus.setText(R.string.im_friend_statue_expired)
    }

    /**
     * Called by the adapter from onViewRecycled. It does nothing if no lookup was started.
     */
    fun detach() {
        if (mNameSub != null) {
            mNameSub!!.unsubscribe()
        }
    }
}
