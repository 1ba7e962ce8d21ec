/*
 * Dialog-fragment base that ties a Dagger-injected presenter to the lifecycle: inject() runs
 * before super.onCreate, initPresenter() runs after it, and onDestroy detaches the view before the
 * parent teardown.
 */
package com.nd.sdp.android.k12edu.mvp.di

import android.os.Bundle
import com.nd.sdp.android.k12edu.mvp.BaseContract
import com.nd.sdp.android.k12edu.mvp.BaseDialogFragment
import javax.inject.Inject

/**
 *
 * dialog fragment的基类
 *
 */

abstract class BaseMvpDiDialogFragment<T : BaseContract.BasePresenter<*>> : BaseDialogFragment(), BaseContract.BaseView {
    @Inject
    protected lateinit var mPresenter: T

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        initPresenter()
    }

    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

    abstract fun initPresenter()

    abstract fun inject()

}
