/*
 * Runs a presenter's lifecycle for a view: onCreate builds it with createPresenter and attaches
 * the view, and onDestroy detaches and destroys it, so onCreate must come first.
 */
package com.nd.sdp.android.k12edu.mvp

/**
 * 简单实现View基类
 */
abstract class BaseViewDelegate<V : BaseView, P : BasePresenter<V>> {
    private lateinit var mPresenter: P

    fun onCreate(view: V) {
        mPresenter = createPresenter()
        checkPresenter()
        mPresenter.attachView(view)
    }

    fun onDestroy() {
        checkPresenter()
        mPresenter!!.detachView()
        mPresenter!!.onDestroy()
    }

    /**
     * Throws IllegalStateException rather than letting an unset lateinit presenter be read.
     */
    private fun checkPresenter() {
        if (!this::mPresenter.isInitialized || mPresenter == null) {
            throw IllegalStateException("You must call YaViewDelegate#onCreate! And createPresenter must return non-null")
        }
    }

    protected abstract fun createPresenter(): P
}
