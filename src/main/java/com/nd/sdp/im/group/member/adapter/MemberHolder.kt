/*
 * Shows one group member's avatar and an editable group nickname, and reports each user edit to
 * the activity that implements IModifyOperator. setData binds a member: it loads the avatar,
 * starts an async display-name lookup for the hint and an async group-nickname lookup for the
 * field, and first cancels any lookups from the previous bind. Text set by the code goes through
 * setInputText, so only typing or the clear icon reaches the operator. The operator's unsaved nick
 * takes precedence over the stored nickname. The adapter calls onDetach when the row is recycled
 * to stop both lookups.
 */
package com.nd.sdp.im.group.member.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.module_im.common.singleton.AvatarManger
import com.nd.sdp.android.common.res.StyleUtils
import com.nd.sdp.im.common.utils.display.ToastUtils
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber
import com.nd.sdp.im.group.member.helper.GroupMemberNickHelperProxy
import com.nd.sdp.im.group_member_nick_manager.R
import com.nd.smartcan.commons.util.logger.Logger

import nd.sdp.android.im.sdk.group.GroupMember
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity

import rx.Subscription

/**
 * 用户列表里面的ViewHolder
 *
 */
open class MemberHolder(view: View) : RecyclerView.ViewHolder(view), IModifyOperator.IOnSaveCallback {

    protected val mIvAvatar : ImageView = itemView.findViewById(R.id.iv_avatar) as ImageView
    protected val mIvClear : ImageView = itemView.findViewById(R.id.iv_clear) as ImageView
    protected val mEtInput : EditText = itemView.findViewById(R.id.et_input) as EditText
    /**
     * These hold the hint and field lookups so the next setData or onDetach can cancel them before
     * they write into a reused row.
     */
    protected var mNameSub : Subscription? = null
    protected var mGroupNickSub : Subscription? = null
    /**
     * This is the member currently bound; it is null until the first setData, and edits made
     * before then are not reported.
     */
    protected var mMember : GroupMember? = null

    protected val mInputWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Each user edit is reported under the bound member's uri, with an empty field sent as "".
        // With no operator or no member, nothing is reported and the clear icon is not refreshed.
        // The toast appears on every edit that leaves 15 or more characters, so typing a 15th and
        // then a 16th character shows it twice.
        override fun afterTextChanged(s: Editable?) {
            getModifyOperator()?.let {
                if (mMember == null) return
                updateClear()
                if (TextUtils.isEmpty(s)) {
                    return it.onModify(mMember!!.uri, "")
                } else {
                    it.onModify(mMember!!.uri, s!!.toString())
                    if (s.length >= 15) {
                        ToastUtils.toast(itemView.context, R.string.im_group_member_nick_max_length_tip)
                    }
                }
            }
        }

    }

    init {
        // This setText is not wrapped by setInputText, so it also runs mInputWatcher, which hides
        // the clear icon.
        mIvClear.setOnClickListener {
            mEtInput.setText("")
            getModifyOperator()?.let {
                if (mMember == null) return@setOnClickListener
                it.onModify(mMember!!.uri, "")
            }
        }
        mEtInput.addTextChangedListener(mInputWatcher)
        // Each holder registers itself as a save callback when it is constructed. The operator is
        // found from the row's context, so the row must be inflated inside the implementing
        // activity for this to happen.
        getModifyOperator()?.let {
            it.addSaveCallback(this)
        }
    }

    public fun setData(member : GroupMember) {
        mMember = member
        val uri = member.uri
        AvatarManger.instance.displayAvatar(MessageEntity.PERSON, uri, mIvAvatar, true)
        // The listener captures the local uri, so a click opens the member that was bound at the
        // time of this setData.
        mIvAvatar.setOnClickListener {
            AvatarManger.instance.clickAvatar(MessageEntity.PERSON, uri, itemView.context)
        }

        mNameSub?.unsubscribe()
        // The previous member's hint is cleared while the new lookup is pending, and a null name
        // falls back to the uri.
        mEtInput.setHint("")
        mNameSub = ContactCacheManager.getInstance().getDisplayName(ContactCacheType.USER, member.uri)
                .subscribe(object : SimpleSubscriber<CharSequence>() {
                    override fun onNext(t: CharSequence?) {
                        if (t == null) {
                            mEtInput.setHint(member.uri)
                        } else {
                            mEtInput.setHint(t)
                        }
                    }
                });
        // Shows the member's unsaved edit, or clears the field, without telling the operator, so
        // rebinding records no edit for this member.
        setInputText(getModifyOperator()?.getNick(uri) ?: "")
        updateClear()
        mGroupNickSub?.unsubscribe()
        mGroupNickSub = GroupMemberNickHelperProxy.getGroupMemberNameObs(member.gid.toString(), uri)
                .subscribe(object : SimpleSubscriber<CharSequence>() {
                    override fun onNext(t: CharSequence?) {
                        // The field is filled only when empty and the member has no unsaved edit,
                        // so text the user has typed or cleared is not overwritten by emissions.
                        if (TextUtils.isEmpty(mEtInput.text) && getModifyOperator()?.getNick(uri) == null) {
                            setInputText(t);
                        }
                        updateClear()
                    }
                });
    }

    /**
     * The clear icon shows only when the field has text: "" hides it and "a" shows it.
     */
    private fun updateClear() {
        if (TextUtils.isEmpty(mEtInput.text)) {
            mIvClear.visibility = View.GONE
        } else {
            mIvClear.visibility = View.VISIBLE
        }
    }

    /**
     * Removing the watcher around setText keeps text set by the code from being reported to the
     * operator as an edit. The watcher is re-added afterwards so typing is reported again.
     */
    protected fun setInputText(text: CharSequence?) {
        mEtInput.removeTextChangedListener(mInputWatcher);

        mEtInput.setText(text);
        mEtInput.addTextChangedListener(mInputWatcher);
    }

    public override fun onSaveSucs() {

    }

    /**
     * This resolves the activity behind the row's context and returns null when it does not
     * implement IModifyOperator, which turns off edit reporting for this holder.
     */
    protected fun getModifyOperator() : IModifyOperator? {
        val activity = StyleUtils.contextWrapperToActivity(itemView.context)
        if (activity !is IModifyOperator) {
            Logger.e("memberhoder", "fuck are you kidding me activity is not IModifyOperator")
            return null;
        }
        return activity
    }

    /**
     * Both adapters call this from onViewRecycled, so lookups for a row leaving the screen stop
     * delivering.
     */
    fun onDetach() {
        mNameSub?.unsubscribe()
        mGroupNickSub?.unsubscribe()
    }

}
