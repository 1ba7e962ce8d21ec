/*
 * Shows a screen for writing a friend request to the user named by the "uri" extra. On creation it
 * sets up the toolbar and fills the message with the current user's display name from the contact
 * cache. It also loads the remark view for the same uri. The send menu item either saves the
 * remark first and sends only if that succeeds, or sends at once when RemarkHelper reports remarks
 * unavailable. A successful send closes the screen, and the name subscription is released in
 * onDestroy.
 */
package com.nd.im.friend.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.nd.im.contactscache.ContactCacheManager
import com.nd.im.contactscache.ContactCacheType
import com.nd.im.friend.ui.helper.AddFriendManager
import com.nd.im.friend.ui.helper.RemarkHelper
import com.nd.im.friend.ui.util.FriendInnerUtil
import com.nd.im.friend.ui.util.ToastUtils
import com.nd.im.friend.ui.view.FriendRemarkView
import com.nd.smartcan.accountclient.UCManager

import rx.Subscriber
import rx.Subscription

/**
 * 发送好友请求界面
 */
class SendFriendRequestActivity : BaseFriendCompatActivity() {

    /**
     * These lateinit fields are assigned in initToolbar and initView, both run from onCreate, so
     * nothing may read them before onCreate.
     */
    lateinit var mToolbar : Toolbar

    lateinit var mEtRequest: EditText
    lateinit var mNameSub: Subscription
    lateinit var mFriendRemarkView: FriendRemarkView

    companion object {
        val KEY_URI = "uri"

        fun start(context: Context, uri: String) {
            val intent = Intent(context, SendFriendRequestActivity::class.java)
            // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only when the caller passed the application context.
            if (context == context.applicationContext) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(KEY_URI, uri)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.nd.sdp.android.im.friend_ui.R.layout.im_friend_activity_send_request)
        initToolbar()
        initView()
    }

    private fun initView() {
        mEtRequest = findViewById(com.nd.sdp.android.im.friend_ui.R.id.et_request)
        // Drops the current user's entry from the USER cache just before the display-name lookup
        // below, which uses the same id string.
        ContactCacheManager.getInstance().getCache<Any>(ContactCacheType.USER).remove(UCManager
                .getInstance().currentUserId.toString())
        // Kept in a field so that onDestroy can unsubscribe, and name callbacks stop reaching
        // mEtRequest after the screen is gone.
        mNameSub = ContactCacheManager.getInstance()
                .getDisplayName(
                        ContactCacheType.USER,
                        UCManager.getInstance().currentUserId.toString())
                .subscribe(object : Subscriber<CharSequence>() {
                    override fun onError(e: Throwable?) {
                        (e as java.lang.Throwable?)?.printStackTrace()
                    }

                    // Each emitted name replaces the whole text, so text typed before a later
                    // emission is lost. The cursor is then moved to the end.
                    override fun onNext(t: CharSequence?) {
                        mEtRequest.setText(
                                getString(
                                        com.nd.sdp.android.im.friend_ui.R.string.im_friend_I_am,
                                        t
                                )
                        )
                        mEtRequest.setSelection(mEtRequest.text.length)
                    }

                    override fun onCompleted() {
                    }

                })

        mFriendRemarkView = findViewById(com.nd.sdp.android.im.friend_ui.R.id.view_remark_name)
        val uri = intent.getStringExtra(KEY_URI)
        mFriendRemarkView.loadRemark(uri)
        mEtRequest.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }

                // Only warns and does not cut the text. The toast repeats on every change at or
                // past 60 characters, so typing the 60th and then the 61st character shows it
                // twice. The same 60 is the format argument of the tip.
                if (s.length >= 60) {
                    ToastUtils.display(this@SendFriendRequestActivity,
                            getString(
                                    com.nd.sdp.android.im.friend_ui.R.string.im_friend_request_veritify_too_long_tip,
                                    60
                            )
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
    }

    private fun initToolbar() {
        mToolbar = findViewById(com.nd.sdp.android.im.friend_ui.R.id.toolbar)
        this.setSupportActionBar(mToolbar)
        // The up arrow enabled here arrives as android.R.id.home and is handled in
        // onOptionsItemSelected as a back press.
        if (supportActionBar != null) {
            this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            this.supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        mToolbar.setTitle( com.nd.sdp.android.im.friend_ui.R.string.im_chat_add_friend)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(com.nd.sdp.android.im.friend_ui.R.menu.im_friend_menu_send_request, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // mNameSub is always set in initView, so unsubscribing here needs no initialization check.
        FriendInnerUtil.hideSoftInput(this)
        mNameSub.unsubscribe()
    }

    /**
     * The uri is read from the intent again. A saved remark leads to sendRequest, while a failed
     * save only shows the add-friend-failed toast and sends nothing.
     */
    private fun setRemark() {
        val uri = intent.getStringExtra(KEY_URI)

        mFriendRemarkView.setRemark(uri, {
            sendRequest()
        }, {
            ToastUtils.display(this, com.nd.sdp.android.im.friend_ui.R.string.im_chat_add_friend_faild)
        })
    }


    private fun sendRequest() {
        // The message is trimmed before sending. Only onSuccess closes the screen, and failure or
        // cancel leaves it open with the text kept for another try.
        val requestMsg = mEtRequest.text.toString().trim()
        val uri = intent.getStringExtra(KEY_URI)
        AddFriendManager.addFriend(this, uri, requestMsg, object : AddFriendManager.OnAddFriendListener {
            override fun onSuccess() {
                finish()
            }

            override fun onFaild(e: Exception?) {
            }

            override fun onCancel() {
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else if (item != null && item.itemId == com.nd.sdp.android.im.friend_ui.R.id.friend_menu_send) {
            // The remark is saved first only when RemarkHelper allows it. Otherwise the request
            // goes out directly without touching the remark view.
            if(RemarkHelper.isRemarkAvaible()) {
                setRemark()
            } else {
                sendRequest()
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

}
