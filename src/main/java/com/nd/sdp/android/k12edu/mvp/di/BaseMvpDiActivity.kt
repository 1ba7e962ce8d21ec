/*
 * Base activity that ties a Dagger-injected presenter to the activity lifecycle and gives each
 * subclass one reusable loading dialog. onCreate runs the subclass's inject(), then the parent
 * setup, then initPresenter(), and builds the dialog last. onDestroy detaches the view from the
 * presenter and dismisses the dialog. The showLoading overloads set optional text, then hand off
 * to the single-argument form, which decides whether to show.
 */
package com.nd.sdp.android.k12edu.mvp.di

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nd.sdp.android.k12edu.mvp.BaseActivity
import com.nd.sdp.android.k12edu.mvp.BaseContract
import com.nd.sdp.android.k12edu.mvp.R
import javax.inject.Inject

/**
 * Dagger + Mvp
 *
 */

abstract class BaseMvpDiActivity<T : BaseContract.BasePresenter<*>> : BaseActivity(), BaseContract.BaseView {
    /**
     * inject() must assign this, because onDestroy calls detachView() on it with no check, and an
     * unassigned lateinit throws there.
     */
    @Inject
    protected lateinit var mPresenter: T
    protected var mLoadingDialog: Dialog? = null
    protected var mLoadingView: View? = null
    protected var mLoadingText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the presenter exists before parent setup or
        // initPresenter() can touch it.
        inject()
        super.onCreate(savedInstanceState)
        initPresenter()

        mLoadingView = LayoutInflater.from(this).inflate(R.layout.k12_edu_dialog_loading, null)
        mLoadingText = mLoadingView?.findViewById<TextView>(R.id.k12_edu_tv_loading)
        mLoadingDialog = Dialog(this, R.style.K12EduLoadingDialog)
        mLoadingDialog?.setContentView(mLoadingView)
    }

    override fun onDestroy() {
        mPresenter.detachView()
        mLoadingDialog?.dismiss()
        super.onDestroy()
    }

    abstract fun inject()

    abstract fun initPresenter()

    /**
     * 打开Loading
     *
     * @param cancellable 是否能被关闭
     */
    override fun showLoading(cancellable: Boolean) {
        mLoadingDialog?.setCancelable(cancellable)
        mLoadingDialog?.setCanceledOnTouchOutside(cancellable)

        // Skips show() when the dialog is already visible, so repeated calls only refresh the
        // cancel flags and the text.
        if (mLoadingDialog != null && !mLoadingDialog!!.isShowing) {
            mLoadingDialog?.show()
        }
    }

    /**
     * 打开Loading
     *
     * @param cancellable   是否能被关闭
     * @param loadingTextId 提示文字资源
     */
    override fun showLoading(cancellable: Boolean, loadingTextId: Int) {
        mLoadingText?.setText(loadingTextId)
        showLoading(cancellable)
    }

    /**
     * 打开Loading
     *
     * @param cancellable    是否能被关闭
     * @param loadingTextStr 提示文字
     */
    override fun showLoading(cancellable: Boolean, loadingTextStr: String) {
        mLoadingText?.text = loadingTextStr
        showLoading(cancellable)
    }

    /**
     * 关闭Loading
     */
    override fun hideLoading() {
        mLoadingDialog?.dismiss()
    }
}
