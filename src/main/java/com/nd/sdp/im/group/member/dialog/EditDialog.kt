/*
 * Shows a dialog where the current user edits their own nickname in group mGid and submits it
 * through ModifySelfGroupNickPresenter, which reports back through onModifySucs or onModifyFaild.
 * On creation it starts two Rx subscriptions: one puts the user's contact display name in the
 * input hint, and the other fills the field with the existing group nickname. Tapping confirm
 * shows a progress dialog, which is built once and then reused, and starts the modify call; the
 * callbacks then dismiss it. Detaching from the window cancels both subscriptions and quits the
 * presenter.
 */
package com.nd.sdp.im.group.member.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView

import com.afollestad.materialdialogs.MaterialDialog
import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy
import com.nd.sdp.im.common.utils.display.ToastUtils
import com.nd.sdp.im.common.utils.exception.ExceptionUtils
import com.nd.sdp.im.common.utils.rx.SimpleSubscriber
import com.nd.sdp.im.group.member.helper.GroupMemberNickHelperProxy
import com.nd.sdp.im.group.member.presenter.IModifySelfGroupNickPresenter
import com.nd.sdp.im.group.member.presenter.impl.ModifySelfGroupNickPresenter
import com.nd.sdp.im.group_member_nick_manager.R

import rx.Subscription

class EditDialog(private val mContext: Activity, private val mGid: String) : Dialog(mContext), IModifySelfGroupNickPresenter.IView {
    private lateinit var mEtInput: EditText
    private lateinit var mBtnOk: Button
    private lateinit var mBtnCancel: Button
    private lateinit var mIvClear: ImageView

    /**
     * The presenter is built with this dialog as its view, so results come back through
     * onModifySucs and onModifyFaild.
     */
    private val mModifyPresenter: ModifySelfGroupNickPresenter = ModifySelfGroupNickPresenter(this)
    private var mLoadNameSub: Subscription? = null
    private var mLoadGroupMemberSub: Subscription? = null
    private var mProgessDialog: MaterialDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_dialog_group_member_modify_my_nick)
        window?.setBackgroundDrawable(null)
        mEtInput = findViewById<EditText>(R.id.et_input) as EditText
        mBtnOk = findViewById<Button>(R.id.btn_confirm) as Button
        mBtnCancel = findViewById<Button>(R.id.btn_cancel) as Button
        mIvClear = findViewById<ImageView>(R.id.iv_clear) as ImageView
        mEtInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) return
                // The clear icon is visible only while there is text to clear.
                if (s.isEmpty()) {
                    mIvClear.visibility = View.GONE
                } else {
                    mIvClear.visibility = View.VISIBLE
                }
                // The tip is toasted on every edit while the text is 15 or more characters long;
                // nothing here shortens the text.
                if (s.length >= 15) {
                    ToastUtils.toast(mContext, R.string.im_group_member_nick_max_length_tip)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        mIvClear.setOnClickListener { mEtInput.setText("") }
        mBtnOk.setOnClickListener {
            // After the first tap the same progress dialog is shown again instead of building a
            // new one.
            if (mProgessDialog != null) {
                mProgessDialog!!.show()
            } else {
                mProgessDialog = MaterialDialog.Builder(context)
                        .progress(true, 0)
                        .cancelable(true)
                        .content(R.string.im_group_member_modifying)
                        .show()
            }
            // The raw Editable is passed with no check here, so an empty field is sent as it is.
            mModifyPresenter.modify(mGid, mEtInput.text)
        }
        mBtnCancel.setOnClickListener { dismiss() }
        // The current user id as a string is the key for both the display-name and group-nickname
        // lookups.
        val s = UCProxy.getCurrentUserId().toString() + ""
        mLoadNameSub = ContactCacheManager.getInstance()
                .getDisplayName(ContactCacheType.USER, s)
                .subscribe(object : SimpleSubscriber<CharSequence?>() {
                    override fun onNext(charSequence: CharSequence?) {
                        if (charSequence == null) return
                        mEtInput.hint = charSequence
                    }
                })
        mLoadGroupMemberSub = GroupMemberNickHelperProxy.getGroupMemberNameObs(mGid, s)
                .subscribe(object : SimpleSubscriber<CharSequence?>() {
                    override fun onNext(charSequence: CharSequence?) {
                        super.onNext(charSequence)
                        // A null nickname leaves the field unchanged.
                        charSequence ?: return
                        // Keep whatever the user has already typed
                        if (!TextUtils.isEmpty(mEtInput.text)) return
                        mEtInput.setText(charSequence)
                    }
                })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops late lookup results from writing into the views of a detached
        // dialog.
        mLoadNameSub?.unsubscribe()
        mLoadGroupMemberSub?.unsubscribe()
        mModifyPresenter.quit()
    }

    override fun onModifySucs(nick: CharSequence) {
        // If the host activity is finishing, the dialogs are left untouched.
        if (mContext.isFinishing) {
            return
        }
        if (mProgessDialog != null) {
            mProgessDialog!!.dismiss()
        }
        // Dismissing the dialog leads to onDetachedFromWindow, which releases the subscriptions
        // and the presenter.
        dismiss()
    }

    override fun onModifyFaild(e: Throwable) {
        // The error toast appears before the finishing check, so it shows even while the activity
        // is finishing.
        ToastUtils.toast(mContext, ExceptionUtils.getDisplayMessage(mContext, e))
        if (mContext.isFinishing) {
            return
        }
        if (mProgessDialog != null) {
            mProgessDialog!!.dismiss()
        }
    }

}
