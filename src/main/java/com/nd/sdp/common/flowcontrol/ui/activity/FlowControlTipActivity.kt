/*
 * Shows a screen telling the user that access is limited, with an optional message and a retry
 * button. start packs the message and a back-arrow flag into the Intent; initParam reads them into
 * fields, and initView uses those fields to set up the toolbar and message text, so the values
 * take effect only if initParam runs first. inject builds the Dagger component that fills
 * mPresenter, which initPresenter then attaches to this activity as its view.
 */
package com.nd.sdp.common.flowcontrol.ui.activity

import android.content.Context
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.nd.sdp.common.flowcontrol.R
import com.nd.sdp.common.flowcontrol.base.BaseDelegateActivity
import com.nd.sdp.common.flowcontrol.di.component.AppComponent
import com.nd.sdp.common.flowcontrol.di.component.DaggerActivityComponent
import com.nd.sdp.common.flowcontrol.mvp.contract.FlowControlTipContract
import com.nd.sdp.common.flowcontrol.mvp.presenter.FlowControlTipPresenter

class FlowControlTipActivity : BaseDelegateActivity<FlowControlTipPresenter>(), FlowControlTipContract.View {

    private var mToolBar: Toolbar? = null
    /**
     * Null until initParam runs; null or empty leaves the layout's own text in place.
     */
    private var mErrorMessage: String? = null
    /**
     * Defaults to false, which hides the up arrow.
     */
    private var mShowBack: Boolean = false
    /**
     * Set in initView; loadData reads it, so calling loadData before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRetryButton: TextView
    private lateinit var mMessageTextView: TextView

    override fun inject(appComponent: AppComponent) {
        DaggerActivityComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this)
    }

    override fun initPresenter() {
        // mPresenter is filled by inject, which must already have run.
        mPresenter.attachView(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.sdp_flow_control_frament_access_limit
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow, shown only when mShowBack is true, acts like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else ->
                super.onOptionsItemSelected(item)
        }
    }

    override fun initView() {
        mToolBar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolBar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(mShowBack)
            actionBar.setDisplayShowTitleEnabled(false)
        }
        mToolBar?.setTitle(R.string.sdp_flow_control_retry_later)

        mRetryButton = findViewById(R.id.btn_retry)
        mMessageTextView = findViewById(R.id.tv_content)

        // A tap calls loadData, which hides this button.
        mRetryButton.setOnClickListener {
            loadData()
        }
        if (!mErrorMessage.isNullOrEmpty()) {
            mMessageTextView.text = mErrorMessage
        }
    }

    override fun initParam() {
        mErrorMessage = intent.getStringExtra("error_message")
        mShowBack = intent.getBooleanExtra("show_back", false)
    }

    override fun loadData() {
        mRetryButton.visibility = View.GONE
    }

    companion object {
        const val TAG = "FlowControlTipActivity"
        /**
         * A null msg is stored as a null extra, so initParam reads null and the layout's default
         * text stays.
         */
        fun start(context: Context, msg: String?, showBack: Boolean) {
            val intent = Intent(context, FlowControlTipActivity::class.java)
            intent.putExtra("error_message", msg)
            intent.putExtra("show_back", showBack)
            context.startActivity(intent)
        }
    }
}
