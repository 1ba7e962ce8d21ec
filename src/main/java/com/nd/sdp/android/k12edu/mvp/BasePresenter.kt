package com.nd.sdp.android.k12edu.mvp

/**
 * 基类Presenter接口: [BaseViewDelegate] attaches its view, then detaches it and lets the presenter
 * release its own state.
 */
interface BasePresenter<V : BaseView> {
    fun attachView(view: V)

    fun detachView()

    fun onDestroy()
}
