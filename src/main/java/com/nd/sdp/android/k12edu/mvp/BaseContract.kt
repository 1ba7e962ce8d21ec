/*
 * Declares the contracts between presenters, which attach to and detach from a view, and views,
 * which show loading and error states.
 */
package com.nd.sdp.android.k12edu.mvp

/**
 * 基本通用
 */
interface BaseContract {

    /**
     * P层协议
     */
    interface BasePresenter<in T> {
        fun attachView(view: T)

        fun detachView()
    }

    /**
     * V层协议
     */
    interface BaseView {
        fun showLoading(cancellable: Boolean = true)
        /**
         * Since cancellable comes first and has a default, a caller that leaves it out must pass
         * the text by name.
         */
        fun showLoading(cancellable: Boolean = true, loadingTextStr: String)
        fun showLoading(cancellable: Boolean = true, loadingTextId: Int)
        fun hideLoading()
        fun showError(msg: String)

    }
}
