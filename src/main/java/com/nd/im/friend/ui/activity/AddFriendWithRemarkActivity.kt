/*
 * Lets the user set a remark for a uid and then send a friend request to that uid. The uid arrives
 * as an intent extra set by start, and the remark view loads the current remark on create. The
 * send menu item saves the remark first and calls AddFriendManager.addFriend only after that
 * succeeds. The screen closes when the request succeeds and shows a toast with the error message
 * when either step fails.
 */
package com.nd.im.friend.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import com.nd.im.friend.ui.helper.AddFriendManager
import com.nd.im.friend.ui.util.ToastUtils
import com.nd.im.friend.ui.view.FriendRemarkView
import com.nd.sdp.android.im.friend_ui.R

class AddFriendWithRemarkActivity : BaseFriendCompatActivity() {


    lateinit var mFriendRemarkView: FriendRemarkView

    lateinit var mToolbar: Toolbar

    companion object {

        /**
         * Key of the uid extra; it can be read from outside but assigned only within this class.
         */
        var PARAM_UID = "uid"
            private set

        /**
         * Opens the screen with the extra that onCreate and setRemarkAndAddFriend both read the
         * uid from.
         */
        fun start(context: Context, uid: String) {
            val intent = Intent(context, AddFriendWithRemarkActivity::class.java)
            intent.putExtra(PARAM_UID, uid)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_friend_activity_edit_remark)
        initToolbar()
        mFriendRemarkView = findViewById<FriendRemarkView>(R.id.view_remark_name)
        // Null if the activity was launched without the extra; the value is passed to loadRemark
        // as is.
        val uid = intent.getStringExtra(PARAM_UID)
        mFriendRemarkView.loadRemark(uid)
    }


    private fun initToolbar() {
        mToolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(mToolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        mToolbar.setTitle(R.string.im_friend_add_tip2)

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        val menuInflater = menuInflater
        menuInflater.inflate(R.menu.im_friend_menu_send_request, menu)

        return super.onCreateOptionsMenu(menu)
    }


    /**
     * The home arrow behaves like the back button, and the send item starts the remark-then-add
     * sequence.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.getItemId() == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (item != null && item.getItemId() == R.id.friend_menu_send) {
            setRemarkAndAddFriend()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reads the uid again from the intent instead of keeping it from onCreate. The friend request
     * is sent only from the success callback of setRemark, so if the remark save fails its message
     * is shown and no request is made.
     */
    fun setRemarkAndAddFriend() {
        val uid = intent.getStringExtra(PARAM_UID)
        mFriendRemarkView.setRemark(uid, consumer = {
            // 备注修改成功后添加好友
            AddFriendManager.addFriend(this@AddFriendWithRemarkActivity, uid, null,
                    object : AddFriendManager.OnAddFriendListener {
                        override fun onSuccess() {
                            finish()
                        }

                        override fun onFaild(e: Exception?) {
                            //修改备注成功后添加好友失败
                            ToastUtils.display(this@AddFriendWithRemarkActivity, e?.message)
                        }

                        // A cancelled request leaves the screen open with no message.
                        override fun onCancel() {
                        }
                    })
        }, errorAction = { e: Throwable? ->
            ToastUtils.display(this@AddFriendWithRemarkActivity, e?.message)
        })

    }
}
