/*
 * Setting row that shows the current user's nickname in a group and opens an edit dialog when
 * tapped. The view is built lazily on the first getView and then reused. Building it also
 * subscribes to the member name with update notifications, falling back to the user's display name
 * when that name is empty. destroy cancels the subscription.
 */
package com.nd.sdp.im.group.member.setting

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nd.android.im.extend.interfaces.view.settingitem.IGroupSettingItem
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber
import com.nd.sdp.im.group.member.dialog.EditDialog
import com.nd.sdp.im.group.member.helper.GroupMemberNickHelperProxy
import com.nd.sdp.im.group_member_nick_manager.R
import com.nd.smartcan.accountclient.UCManager
import rx.Observable
import rx.Subscription

class GroupSettingItem_EditMyNick(private val mActivity: Activity, private val mSettingDetail: Map<String, Any>) : IGroupSettingItem {
    lateinit private var mView: View
    lateinit private var mTvNick: TextView
    private var mLoadNameSub: Subscription? = null

    /**
     * If getView was never called the subscription is null, so this does nothing.
     */
    override fun destroy() {
        mLoadNameSub?.unsubscribe()
    }

    override fun initItem(detail: Map<String, Any>) {

    }

    override fun getView(): View {
        // Guards against inflating again and stacking a second name subscription on repeated
        // getView calls.
        if (!this::mView.isInitialized) {
            mView = LayoutInflater.from(mActivity).inflate(R.layout.im_group_setting_edit_my_nick, null)
            mView.setOnClickListener { EditDialog(mActivity,mSettingDetail["gid"].toString()).show() }

            mTvNick = mView.findViewById(R.id.tv_my_nick) as TextView
            var gid = mSettingDetail["gid"].toString()
            var uid = UCManager.getInstance().currentUserId.toString()
            // switchMap drops a pending display-name lookup when a newer group name arrives, so a
            // late fallback cannot overwrite a fresh nick.
            mLoadNameSub = GroupMemberNickHelperProxy.getGroupMemberNameObsWithUpdateListener(gid, uid)
                    .switchMap { t ->
                        if (TextUtils.isEmpty(t)) ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, uid)
                        else Observable.just(t)
                    }
                    .subscribe(object : SimpleSubscriber<CharSequence>() {
                        override fun onNext(t: CharSequence) {
                            mTvNick.text = t
                        }
                    })
        }
        return mView
    }

    override fun setOperable(isOperable: Boolean) {

    }
}
