/*
 * Lets the user choose whether incoming friend requests are accepted automatically or all need
 * confirmation. On create it shows a progress dialog and asks the presenter for the current
 * policy. When the load succeeds, the matching radio button is checked. When it fails, a toast is
 * shown and the screen closes. The confirm menu item sends the chosen policy to the presenter, and
 * a successful save returns the policy value to the caller and finishes. Loading and saving share
 * one progress dialog.
 */
package com.nd.im.friend.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioButton

import androidx.appcompat.widget.Toolbar

import com.afollestad.materialdialogs.MaterialDialog
import com.nd.im.friend.sdk.friend.model.RequestPolicyType
import com.nd.im.friend.ui.presenter.ISelfFriendRequestPresenter
import com.nd.im.friend.ui.presenter.impl.SelfFriendRequestPresenter
import com.nd.im.friend.ui.util.ThemeUtils
import com.nd.im.friend.ui.util.ToastUtils
import com.nd.sdp.android.im.friend_ui.R

/**
 * 设置好友申请策略界面
 */

class SetFriendRequestPolicyActivity : BaseFriendCompatActivity() {

    lateinit var mToolbar: Toolbar
    lateinit var mRbAutoAccept: RadioButton
    lateinit var mRbAllNeedConFirm: RadioButton
    /**
     * Created on the first showDialog call and reused after that, so the loading and saving steps
     * update the same dialog.
     */
    var mPbDialog: MaterialDialog? = null
    lateinit var mPresenter: ISelfFriendRequestPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.im_friend_activity_request_policy)

        mPresenter = SelfFriendRequestPresenter()
        // Both init calls must run before loadSelfFriendRequest, because its callbacks use the
        // lateinit radio buttons.
        initToolbar()
        initView()
        showDialog(getString(R.string.im_friend_loading_set))
        mPresenter.loadSelfFriendRequest({ policy ->
            dismissDialog()
            // If the loaded policy matches neither type, both buttons stay unchecked.
            mRbAutoAccept.isChecked = policy==RequestPolicyType.AUTO_ACCEPT
            mRbAllNeedConFirm.isChecked = policy==RequestPolicyType.ALL_VALIDATE
        }, {
            dismissDialog()
            ToastUtils.display(this, R.string.im_friend_policy_load_faild)
            // After a failed load the screen closes, so no policy can be saved from it.
            finish()
        })
    }

    private fun showDialog(text: String) {
        if (mPbDialog == null) {
            mPbDialog = MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(true)
                    .content(text)
                    .show()
        } else {
            // An existing dialog is reused: only its text changes before it is shown again.
            mPbDialog?.setContent(text)
            mPbDialog?.show()
        }

    }

    private fun dismissDialog() {
        mPbDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is quit here, pairing with its creation in onCreate.
        mPresenter.quit()
    }

    private fun initView() {
        mRbAutoAccept = findViewById(R.id.rb_auto_accept)
        mRbAllNeedConFirm = findViewById(R.id.rb_all_need_confirm)
    }

    private fun initToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)

        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        mToolbar.setTitle(R.string.im_friend_set_friend_policy)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.im_friend_menu_with_confirm, menu)
        ThemeUtils.setMenuIconFromSkin(menu?.findItem(R.id.friend_menu_ok),
                R.drawable.general_top_icon_confirm)
        return super.onCreateOptionsMenu(menu)
    }

    private fun setFriendPolicy() {
        // Only the auto-accept button is checked here, so any other state maps to ALL_VALIDATE.
        // That includes the case where both buttons are unchecked.
        val type = if (mRbAutoAccept.isChecked) {
            RequestPolicyType.AUTO_ACCEPT
        } else {
            RequestPolicyType.ALL_VALIDATE
        }


        showDialog(getString(R.string.im_friend_setting))
        mPresenter.setSelfFriendRequest(type, {
            dismissDialog()
            ToastUtils.display(this, R.string.im_friend_policy_set_sucs)
            val intent = Intent()
            // The caller reads the policy's value under RESULT_POLICY from the returned intent.
            intent.putExtra(RESULT_POLICY, type.value)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }, {
            dismissDialog()
            // On failure the screen stays open with the same selection, so the user can confirm
            // again.
            ToastUtils.display(this, R.string.im_friend_policy_set_faild)
        })
    }

    companion object {

        const val RESULT_POLICY = "policy"

        /**
         * 启动设置好友申请验证策略界面
         *
         * @param context Context
         */
        fun start(context: Context) {
            val intent = Intent(context, SetFriendRequestPolicyActivity::class.java)
            // When the context is the application context rather than an activity,
            // FLAG_ACTIVITY_NEW_TASK is added before starting the activity.
            if (context == context.applicationContext) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * 启动设置好友申请验证策略界面
         *
         * @param activity    Activity
         * @param requestCode 准备接收返回结果的code
         */
        fun startForResult(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, SetFriendRequestPolicyActivity::class.java)
            // The RESULT_OK intent set in setFriendPolicy goes back to a caller that used this
            // method with its requestCode.
            activity.startActivityForResult(intent, requestCode)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        // The toolbar's up arrow, enabled in initToolbar, acts like the back button.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        if (item != null && item.itemId == R.id.friend_menu_ok) {
            setFriendPolicy()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
