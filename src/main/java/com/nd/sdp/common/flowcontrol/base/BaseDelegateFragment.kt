/*
 * Base fragment that injects from the flow-control AppComponent and shows errors as toasts. It
 * reads parameters in onCreate and builds its view only once, returning the same view on later
 * requests.
 */
package com.nd.sdp.common.flowcontrol.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.nd.sdp.android.common.res.utils.CommonSkinUtils
import com.nd.sdp.android.k12edu.mvp.BaseContract
import com.nd.sdp.android.k12edu.mvp.di.BaseMvpDiFragment
import com.nd.sdp.common.flowcontrol.di.AppComponentFactory
import com.nd.sdp.common.flowcontrol.di.component.AppComponent

/**
 * 不使用categroy分类 mvp框架
 * 普通Fragment 建议直接继承 [BaseMvpDiFragment]
 */
abstract class BaseDelegateFragment<T : BaseContract.BasePresenter<*>> : BaseMvpDiFragment<T>() {

    protected var mRootView: View? = null

    override fun inject() {
        // activity!! throws if the fragment is not attached when injection is requested.
        inject(AppComponentFactory.getAppComponent(activity!!))
    }

    override fun showError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parameters are read here, before any view exists.
        initParam()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is kept in mRootView, so skin init, inflation, initView and loadData run
        // only on the first onCreateView of this instance.
        if (mRootView == null) {
            CommonSkinUtils.init(activity)
            mRootView = inflater.inflate(getLayoutId(), null)
            initView()
            loadData()
        }
        return mRootView
    }

    abstract fun inject(appComponent: AppComponent)
    abstract fun getLayoutId(): Int

    abstract fun initParam()

    abstract fun initView()

    abstract fun loadData()
}
