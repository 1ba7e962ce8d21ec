/*
 * Fragment base that injects a presenter through Dagger, ties it to the fragment lifecycle and
 * offers a loading dialog built on the host activity. onCreate calls inject(), the parent onCreate
 * and initPresenter() in that order, then inflates the dialog layout. onDestroy detaches the
 * presenter's view and dismisses the dialog before the parent teardown. Each text-setting
 * showLoading overload sends its work on to the single-argument form.
 */
package com.nd.sdp.android.k12edu.mvp.di

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.nd.sdp.android.k12edu.mvp.BaseContract
import com.nd.sdp.android.k12edu.mvp.BaseFragment
import com.nd.sdp.android.k12edu.mvp.R
import javax.inject.Inject

/**
 * Dagger + Mvp
 *
 */

@Suppress("LeakingThis")
abstract class BaseMvpDiFragment<T : BaseContract.BasePresenter<*>> : BaseFragment(), BaseContract.BaseView {
    /**
     * lateinit: inject() must assign it, since onDestroy calls detachView() on it without a check.
     */
    @Inject
    protected lateinit var mPresenter: T
    protected var mLoadingDialog: Dialog? = null
    protected var mLoadingView: View? = null
    protected var mLoadingText: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        initPresenter()

        // Uses the host activity as context, so the fragment must be attached when onCreate runs.
        // Each fragment instance gets its own dialog with the loading-dialog style.
        mLoadingView = LayoutInflater.from(activity).inflate(R.layout.k12_edu_dialog_loading, null)
        mLoadingText = mLoadingView?.findViewById<TextView>(R.id.k12_edu_tv_loading)
        mLoadingDialog = Dialog(activity, R.style.K12EduLoadingDialog)
        mLoadingDialog?.setContentView(mLoadingView)
    }

    override fun onDestroy() {
        mPresenter.detachView()
        mLoadingDialog?.dismiss()
        super.onDestroy()
    }

    abstract fun initPresenter()

    abstract fun inject()

    /**
     * 打开Loading
     *
     * @param cancellable 是否能被关闭
     */
    override fun showLoading(cancellable: Boolean) {
        mLoadingDialog?.setCancelable(cancellable)
        mLoadingDialog?.setCanceledOnTouchOutside(cancellable)

        // Shows only when hidden, so a second call with cancellable=false on a visible dialog just
        // makes it non-cancellable.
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
        // The loading view is reused, so the text is set before showing; otherwise the dialog
        // would keep the text from the previous call.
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
