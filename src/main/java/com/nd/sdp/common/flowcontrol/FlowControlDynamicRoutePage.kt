/*
 * Routes page requests through flow-control checks, and replaces the target with an access-limit
 * tip page when a cached product or component rule blocks the entrance. The caches are injected at
 * construction. External interceptors are collected once, on the first route call. A request that
 * is not blocked records its visit time and is then offered to those interceptors.
 */
package com.nd.sdp.common.flowcontrol

import android.app.Application
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log

import com.nd.hy.android.commons.cache.SharedPrefCache
import com.nd.sdp.common.flowcontrol.constant.Constants
import com.nd.sdp.common.flowcontrol.di.AppComponentFactory
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponent
import com.nd.sdp.common.flowcontrol.util.generateKeyWithUid
import com.nd.sdp.common.flowcontrol.util.isLimitAccess
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.businessInterface.Operate.IDynamicRoutePage
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.frame.util.AppContextUtils

import javax.inject.Inject
import javax.inject.Named

/**
 * 频控组件拦截页面跳转
 *
 *
 * 使用apf接口动态注入拦截页面逻辑
 */
class FlowControlDynamicRoutePage : IDynamicRoutePage {

    /**
     * Set only after the register event has been handled, so checkInit fires that event at most
     * once per instance.
     */
    private var hasInit = false

    /**
     * Filled by checkInit and consulted in insertion order, only after the limit checks let the
     * request through.
     */
    private val mInterceptors = ArrayList<IDynamicRoutePage>()

    @Inject
    @Named("userVisitRecord")
    protected lateinit var mUserVisitRecordCache: SharedPreferences

    @Inject
    @Named("entranceInfoCache")
    protected lateinit var mEntranceInfoCache: SharedPreferences

    @Inject
    @Named("productLimitComponentCache")
    protected lateinit var mProductLimitComponentCache: SharedPrefCache<String, LimitComponent>

    @Inject
    @Named("limitComponentCache")
    protected lateinit var mLimitComponentCache: SharedPrefCache<String, LimitComponent>

    init {
        AppFactory.instance().iApfComponent.componentExist("com.nd.sdp.common.flow-control")
        // Injection runs here, so every cached field is set before getPageRoute can read it.
        AppComponentFactory.getAppComponent(AppContextUtils.getContext()).inject(this)
    }

    private fun checkInit() {
        if (hasInit) {
            return
        }
        // Locking and re-checking hasInit keeps concurrent first calls from firing the event and
        // adding the interceptors twice.
        synchronized(FlowControlDynamicRoutePage::class.java) {
            if (!hasInit) {
                AppFactory.instance().iApfEvent.triggerEventSync(AppContextUtils.getContext(), "register_flow_control", MapScriptable<Any, Any>())
                        ?.forEach { obj ->
                            obj?.get("value")?.let {
                                // Results whose value is not an IDynamicRoutePage are skipped
                                // without notice.
                                val interceptor = it as? IDynamicRoutePage
                                if (interceptor != null) {
                                    Log.d("FlowControlComponent", "外部代理添加")
                                    mInterceptors.add(interceptor)
                                }
                            }
                        }
                hasInit = true
            }
        }
    }

    override fun getPageRoute(context: Application, pageUri: PageUri, type: String): PageUri {

        checkInit()

        // 获取最近一次入口访问时间
        val keyWithUid = generateKeyWithUid(pageUri.plugin)
        // -1 means no visit has been recorded yet for this entrance key.
        val lastVisitTimeStamp = mUserVisitRecordCache.getLong(keyWithUid, -1L)
        // 获取当前时间戳
        val nowTimestamp = System.currentTimeMillis()

        try {
            // Only get_page and go_page requests are limit-checked; other types go straight to the
            // visit update and the interceptors.
            if (TextUtils.equals(type, "get_page") || TextUtils.equals(type, "go_page")) {
                // 获取当前入口对应的产品id
                mEntranceInfoCache.getString(keyWithUid, null)?.let {

                    // The cached product id is keyed the same way as the entrance, and both limit
                    // caches are looked up with this product key.
                    val productKey = generateKeyWithUid(it)
                    // 产品组件级别限流校验
                    val productComponent = mProductLimitComponentCache.get(productKey, null)
                    // The product-level rule is checked first, so its error message is shown when
                    // both rules would limit.
                    if (isLimitAccess(productComponent, lastVisitTimeStamp, nowTimestamp)) {
                        Log.d("FlowControlComponent", "[$type][$keyWithUid]被【产品级别】限流")
                        return PageUri(Constants.getAccessLimitTipCmp(productComponent?.errorMessage))
                    }

                    // 组件级别限流校验
                    val componentUri = mLimitComponentCache.get(productKey, null)
                    if (isLimitAccess(componentUri, lastVisitTimeStamp, nowTimestamp)) {
                        Log.d("FlowControlComponent", "[$type][$keyWithUid]被【组件级别】限流")
                        return PageUri(Constants.getAccessLimitTipCmp(componentUri?.errorMessage))
                    }
                }
            }
        } catch (e: Exception) {
            // A check that throws is logged and treated as not limited.
            e.printStackTrace()
        }

        // 更新访问时间
        mUserVisitRecordCache.edit().putLong(keyWithUid, nowTimestamp).apply()

        // Reached only when no limit returned early, so a blocked visit keeps the previous
        // timestamp. Interceptors are tried in registration order and the first non-null PageUri
        // wins. One that throws is skipped.
        mInterceptors.forEach {
            try {
                val uri = it.getPageRoute(context, pageUri, type)
                if (uri != null) {
                    return uri
                }
            } catch (e: Throwable) {
                (e as java.lang.Throwable).printStackTrace()
            }
        }
        // With no interceptors, or none returning a route, the request proceeds unchanged.
        return pageUri
    }
}
