/*
 * Base activity that hands the flow-control AppComponent to subclasses for injection, shows errors
 * as short toasts and fixes the screen setup order in onCreate.
 */
package com.nd.sdp.common.flowcontrol.base

import android.os.Bundle
import android.widget.Toast

import com.nd.sdp.android.common.res.utils.CommonSkinUtils
import com.nd.sdp.android.k12edu.mvp.BaseContract
import com.nd.sdp.android.k12edu.mvp.di.BaseMvpDiActivity
import com.nd.sdp.common.flowcontrol.di.AppComponentFactory
import com.nd.sdp.common.flowcontrol.di.component.AppComponent

/**
 * 不使用categroy分类 mvp框架
 * 普通Activity 建议直接继承 [BaseMvpDiActivity]
 */
abstract class BaseDelegateActivity<T : BaseContract.BasePresenter<*>> : BaseMvpDiActivity<T>() {

    override fun inject() {
        // The component is obtained from AppComponentFactory for this activity and passed to the
        // subclass's own inject.
        inject(AppComponentFactory.getAppComponent(this))
    }

    override fun showError(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set before skin init and initView, so subclasses can look up their views
        // there.
        setContentView(getLayoutId())

        CommonSkinUtils.init(this)

        // initParam runs before initView so views can use already parsed parameters; by default it
        // does nothing.
        initParam()
        initView()

        loadData()
    }

    abstract fun inject(appComponent: AppComponent)
    abstract fun getLayoutId(): Int

    open fun initParam() {}

    abstract fun initView()

    abstract fun loadData()
}
