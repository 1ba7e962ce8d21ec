/*
 * Keeps a per-user local copy of flow-control data in sync with the server and shows the
 * flow-control tip page when the framework routes to it. A login event injects the dependencies
 * and fetches the remote version record for the app id. It then compares that record's three
 * version numbers with the record cached for the current uid. Each section that is missing or
 * changed is fetched and written to its cache, and that section's number in the cached record is
 * then replaced by the response's version. The three push handlers feed pushed JSON into the same
 * cache writers, and all requests share one CompositeDisposable that is replaced at each login and
 * disposed in onDestroy.
 */
package com.nd.sdp.common.flowcontrol

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import com.google.gson.Gson
import com.nd.hy.android.commons.cache.SharedPrefCache
import com.nd.sdp.android.k12edu.mvp.rx.rxSchedulerHelper
import com.nd.sdp.common.flowcontrol.di.AppComponentFactory
import com.nd.sdp.common.flowcontrol.di.module.AppModule
import com.nd.sdp.common.flowcontrol.mvp.model.EntranceInfoResponse
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponent
import com.nd.sdp.common.flowcontrol.mvp.model.LimitComponentResponse
import com.nd.sdp.common.flowcontrol.mvp.model.MobileLimitVersion
import com.nd.sdp.common.flowcontrol.network.api.ServiceAccessLimitRxRepository
import com.nd.sdp.common.flowcontrol.ui.activity.FlowControlTipActivity
import com.nd.sdp.common.flowcontrol.util.generateKeyWithUid
import com.nd.sdp.common.flowcontrol.util.uid
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext
import com.nd.smartcan.appfactory.component.ComponentBase
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable
import com.nd.smartcan.appfactory.utils.ProtocolUtils
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

/**
 * 组件主入口
 */
class FlowControlComponent : ComponentBase() {


    /**
     * Collects the subscriptions of the version request and the section requests started by the
     * current login, so onDestroy or the next login can cancel them together.
     */
    private var mCompositeDisposable: CompositeDisposable? = null

    @Inject protected lateinit var mServiceAccessLimitRxRepository: ServiceAccessLimitRxRepository

    /**
     * Version record per uid, holding componentLimitVersion, entranceInfoVersion and
     * productComponentLimitVersion; a missing record makes the next login fetch all three
     * sections.
     */
    @Inject protected lateinit var mMobileLimitVersionCache: SharedPrefCache<String, MobileLimitVersion>
    /**
     * Limit entries keyed by component name combined with the uid through generateKeyWithUid.
     */
    @Inject @field:Named("limitComponentCache") protected lateinit var mLimitComponentCache: SharedPrefCache<String, LimitComponent>
    /**
     * Plain preferences mapping each mobile entrance URL, combined with the uid, to the name of
     * its component.
     */
    @Inject @field:Named("entranceInfoCache") protected lateinit var mEntranceInfoCache: SharedPreferences
    /**
     * Product limit entries, keyed the same way as mLimitComponentCache.
     */
    @Inject @field:Named("productLimitComponentCache") protected lateinit var mProductLimitComponentCache: SharedPrefCache<String, LimitComponent>

    /**
     * 注入依赖
     */
    private fun inject() {
        // Fills the @Inject fields; it is called only from loadAndCompareVersion, so those fields
        // are set only once a login event has run.
        AppComponentFactory.getAppComponent(context).inject(this)
    }

    /**
     * 初始化
     */
    override fun onInit() {
        Log.d(TAG, "onInit")
    }

    /**
     * 初始化后的处理
     */
    override fun afterInit() {
        Log.d(TAG, "afterInit")
        super.afterInit()
    }

    /**
     * 如果总线路由指示的页面名称与之匹配,框架则会调用到此部分代码
     *
     * @param context 上下文
     * @param page    页面信息
     */
    override fun goPage(context: Context?, page: PageUri?) {
        // Without a context nothing is started, and pages other than PAGE_TIP are ignored.
        if (context != null) {
            when (page?.pageName) {
                PAGE_TIP -> {
                    // Falls back to an empty message when the page has no params; otherwise the
                    // error_message param is taken as is and then URI-decoded.
                    var errorMsg = if (page?.param.isNullOrEmpty()) "" else page?.param?.get(PARAM_ERROR_MESSAGE)
                    FlowControlTipActivity.start(context, ProtocolUtils.UriDecode(errorMsg), true)
                }
            }
        }
    }


    /**
     * 获得页面的不同框架
     *
     * @param page 页面信息
     */
    override fun getPage(context: Context?, page: PageUri?): PageWrapper? {
        when (page?.pageName) {
            PAGE_TIP -> {
                Log.d(TAG, "获取限流组件信息展示页面")
                var errorMsg = if (page?.param.isNullOrEmpty()) "" else page?.param?.get(PARAM_ERROR_MESSAGE)
                // The wrapper names the tip activity class, and the decoded message is attached
                // under the same key it was read from.
                val pageWrapper = PageWrapper(FlowControlTipActivity::class.java.name, page)
                pageWrapper.setParam(PARAM_ERROR_MESSAGE, ProtocolUtils.UriDecode(errorMsg))
                return pageWrapper
            }
        }
        // Any other page name, including PAGE_MAIN, and a null page yield no wrapper.
        return null
    }


    /**
     * 跳转到页面或TAB, 并带回结果
     *
     * @param page             页面信息
     * @param callBackListener 从跳转页面返回后的回调
     */
    override fun goPageForResult(page: PageUri?, callBackListener: ICallBackListener?) {
        Log.d(TAG, "goPageForResult")
    }

    /**
     * 销毁组件,做一些清理操作
     */
    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        // Disposing stops pending section requests, so their cache writers are not called after
        // destruction.
        if (mCompositeDisposable != null) {
            mCompositeDisposable!!.dispose()
        }
    }


    override fun loginEvent(param: MapScriptable<*, *>?) {
        super.loginEvent(param)
        // Each login starts a fresh version comparison for the uid that is now current.
        loadAndCompareVersion()
    }

    /**
     * 在登录的时候,开始进行版本lazy比对
     */
    private fun loadAndCompareVersion(){
        Log.d(TAG, "loadAndCompareVersion")
        // Requests left from an earlier login are cancelled before a new container is made, so
        // only the latest login's responses update the caches.
        mCompositeDisposable?.dispose()
        mCompositeDisposable = CompositeDisposable()

        inject()

        val appId = AppFactory.instance().configManager.getEnvironment("appid")
        // On error the failure is only logged and the cached record stays unchanged, so the same
        // comparison is repeated at the next login.
        val disposable = mServiceAccessLimitRxRepository.getMobileLimitVersion(appId)
                .compose(rxSchedulerHelper<MobileLimitVersion>())
                .subscribe(
                        Consumer { remoteVersion ->
                            Log.d(TAG, "onSuccess:remoteVersion=" + remoteVersion)
                            val localVersion = mMobileLimitVersionCache.get(uid)
                            Log.d(TAG, "onSuccess:localVersion=" + localVersion)

                            // Each of the three sections is checked on its own, and a missing
                            // local record triggers all three fetches. Example: local (3, 5, 2)
                            // against remote (4, 5, 2) fetches only component limits.
                            if (localVersion == null) {
                                requestComponentLimit()
                            } else if (localVersion.componentLimitVersion!= remoteVersion.componentLimitVersion) {
                                //如果限流组件版本更新,则获取组件限流信息
                                requestComponentLimit()
                            }

                            if (localVersion == null) {
                                requestEntranceInfo()
                            } else if (localVersion.entranceInfoVersion != remoteVersion.entranceInfoVersion) {
                                //如果提示入口更新,则获取组件提示入口列表
                                requestEntranceInfo()
                            }


                            if (localVersion == null) {
                                requestProductComponentLimit()
                            } else if (localVersion.productComponentLimitVersion != remoteVersion.productComponentLimitVersion) {
                                //如果产品限流更新,则获取产品限流信息列表
                                requestProductComponentLimit()
                            }
                        }
                ) { t ->
                    Log.e(TAG, "t=" + t)
                    (t as java.lang.Throwable).printStackTrace()
                }
        mCompositeDisposable?.add(disposable)

    }


    /**
     * 限流组件信息更新
     */
    private fun requestComponentLimit() {
        Log.d(TAG, "requestComponentLimit")
        // The response goes to updateComponentLimitCache; a failed request is only logged and
        // leaves the stored version as it was, so the next login asks again.
        val disposable = mServiceAccessLimitRxRepository.getLimitComponents()
                .compose(rxSchedulerHelper<LimitComponentResponse>())
                .compose(rxSchedulerHelper<LimitComponentResponse>())
                .subscribe(
                        Consumer { result -> updateComponentLimitCache(result) }
                ) { t ->
                    Log.e(TAG, "t=" + t)
                    (t as java.lang.Throwable).printStackTrace()
                }
        mCompositeDisposable?.add(disposable)

    }


    /**
     * 保存限流组件最新信息到缓存
     */
    private fun updateComponentLimitCache(result: LimitComponentResponse) {
        Log.d(TAG, "updateComponentLimitCache")
        // This user's entries are cleared before the null check. A response without limitComponents
        // leaves them empty and keeps the old version, so the next login fetches them again.
        clearUserEntries(context.getSharedPreferences(AppModule.SP_NAME_LIMIT_COMPONENT, Context.MODE_PRIVATE))

        result.limitComponents?.let {

            for(limitComponent in it){
                // Each entry overwrites any earlier one with the same component name for this
                // user.
                mLimitComponentCache.put(limitComponent.componentName.generateKeyWithUid(), limitComponent)
            }

            // The record is read again here rather than taken from the login comparison, so the
            // other two versions are kept as most recently written by the other section writers.
            val mobileLimitVersion = mMobileLimitVersionCache.get(uid)
            if(mobileLimitVersion == null){
                // The stored number is the version carried in the section response, not the one
                // from the version request; with no record yet the other two start at 0. Example:
                // response version 7 gives (7, 0, 0).
                mMobileLimitVersionCache.put(uid,MobileLimitVersion(result.version,0,0))
            } else{
                // Example: record (3, 5, 2) and response version 4 store (4, 5, 2).
                val successObj = mMobileLimitVersionCache.put(uid, MobileLimitVersion(result.version, mobileLimitVersion.entranceInfoVersion,mobileLimitVersion.productComponentLimitVersion))
                // If put returns null, the record is written again with the other two versions set
                // to 0, so they differ from any nonzero remote version at the next login and those
                // sections are fetched again.
                if (successObj == null) {
                    mMobileLimitVersionCache.put(uid,MobileLimitVersion(result.version,0,0))
                }
            }


            Log.d(TAG, "updateComponentLimitCache->finish")
        }

    }

    /**
     * 限流提示入口信息更新
     */
    private fun requestEntranceInfo() {
        Log.d(TAG, "requestEntranceInfo")
        val disposable = mServiceAccessLimitRxRepository.getEntranceInfo()
                .compose(rxSchedulerHelper<EntranceInfoResponse>())
                .compose(rxSchedulerHelper<EntranceInfoResponse>())
                .subscribe(
                        Consumer { result -> updateEntranceInfoCache(result) }
                ) { t ->
                    Log.e(TAG, "t=" + t)
                    (t as java.lang.Throwable).printStackTrace()
                }
        mCompositeDisposable?.add(disposable)

    }

    /**
     * 保存限流提示入口信息更新
     */
    private fun updateEntranceInfoCache(result: EntranceInfoResponse) {
        Log.d(TAG, "updateEntranceInfoCache")

        // This user's entries are cleared in their own edit before any new entries are written, so
        // URLs missing from the response do not survive.
        clearUserEntries(mEntranceInfoCache)

        // A response without componentEntranceInfo leaves this user's entries cleared and the
        // version unchanged.
        result.componentEntranceInfo?.let {

            for(componentEntranceInfo in it){
                componentEntranceInfo.mobileEntrances?.let {
                    // Components with a null or empty entrance list add no keys; a URL listed
                    // under several components ends up mapped to the last one written.
                    if (!it.isEmpty()){
                        for (url in it){
                            // Each URL is written with its own editor and applied asynchronously.
                            mEntranceInfoCache.edit().putString(url.generateKeyWithUid(),componentEntranceInfo.componentName).apply()
                        }
                    }
                }
            }

            val mobileLimitVersion = mMobileLimitVersionCache.get(uid)
            if(mobileLimitVersion == null){
                // Example: with no record and response version 9 the record becomes (0, 9, 0).
                mMobileLimitVersionCache.put(uid,MobileLimitVersion(0,result.version,0))
            } else{
                // Only entranceInfoVersion changes, and the zero-filled rewrite below follows the
                // same rule as for component limits.
                val successObj = mMobileLimitVersionCache.put(uid, MobileLimitVersion(mobileLimitVersion.componentLimitVersion, result.version,mobileLimitVersion.productComponentLimitVersion))
                if (successObj == null) {
                    mMobileLimitVersionCache.put(uid,MobileLimitVersion(0,result.version,0))
                }
            }

            Log.d(TAG, "updateEntranceInfoCache->finish")
        }

    }

    /**
     * Removes only the current user's keys, so other users' entries stay with the versions stored
     * for them.
     */
    private fun clearUserEntries(cache: SharedPreferences) {
        val editor = cache.edit()
        // The prefix is the key generateKeyWithUid builds for an empty name.
        val userPrefix = generateKeyWithUid("")
        // Every key in the file starting with that prefix is removed in one editor, applied
        // asynchronously.
        cache.all.keys.filter { it.startsWith(userPrefix) }.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * 产品限流信息更新
     */
    private fun requestProductComponentLimit() {
        Log.d(TAG, "requestProductComponentLimit")
        val appId = AppFactory.instance().configManager.getEnvironment("appid")
        // Product limits are requested for the same app id as the version record.
        val disposable = mServiceAccessLimitRxRepository.getProductLimitComponents(appId)
                .compose(rxSchedulerHelper<LimitComponentResponse>())
                .compose(rxSchedulerHelper<LimitComponentResponse>())
                .subscribe(
                        Consumer { result -> updateProductComponentLimitCache(result) }
                ) { t ->
                    Log.e(TAG, "t=" + t)
                    (t as java.lang.Throwable).printStackTrace()
                }
        mCompositeDisposable?.add(disposable)

    }

    /**
     * 保存产品限流信息到缓存
     */
    private fun updateProductComponentLimitCache(result: LimitComponentResponse) {
        Log.d(TAG, "updateProductComponentLimitCache")
        // This user's product entries are cleared first, so a response without limitComponents
        // leaves them empty and the version unchanged.
        clearUserEntries(context.getSharedPreferences(AppModule.SP_NAME_PRODUCT_LIMIT_COMPONENT, Context.MODE_PRIVATE))

        result.limitComponents?.let {

            for(limitComponent in it){
                mProductLimitComponentCache.put(limitComponent.componentName.generateKeyWithUid(), limitComponent)
            }

            val mobileLimitVersion = mMobileLimitVersionCache.get(uid)
            if(mobileLimitVersion == null){
                // Example: with no record and response version 5 the record becomes (0, 0, 5).
                mMobileLimitVersionCache.put(uid,MobileLimitVersion(0,0,result.version))
            } else{
                // Only productComponentLimitVersion changes; the zero-filled rewrite below follows
                // the same rule as the other writers.
                val successObj = mMobileLimitVersionCache.put(uid, MobileLimitVersion(mobileLimitVersion.componentLimitVersion, mobileLimitVersion.entranceInfoVersion,result.version))
                if (successObj == null) {
                    mMobileLimitVersionCache.put(uid,MobileLimitVersion(0,0,result.version))
                }
            }


            Log.d(TAG, "updateProductComponentLimitCache->finish")
        }

    }



    /**
     * 以下为push处理
     */

    /**
     * 产品限流信息更新
     */
    fun onPushReceiveLimitProduct(context: SmcContext?, param: MapScriptable<*, *>?): MapScriptable<*, *>? {
        // A missing content param does nothing; otherwise the JSON is parsed as a
        // LimitComponentResponse and handled exactly like a fetched product response, clearing
        // this user's entries first.
        Log.d(TAG, "onPushReceiveLimitProduct")
        (param?.get("content") as String?)?.let {
            val gson = Gson()
            updateProductComponentLimitCache(gson.fromJson(it, LimitComponentResponse::class.java))
        }
        // Always returns null to the caller.
        return null
    }


    /**
     * 限流组件信息更新
     */
    fun onPushReceiveLimitComponent(context: SmcContext?, param: MapScriptable<*, *>?): MapScriptable<*, *>? {
        // Pushed JSON goes through the same writer as a fetched component limit response, so it
        // also replaces this user's entries and componentLimitVersion.
        Log.d(TAG, "onPushReceiveLimitComponent")
        (param?.get("content") as String?)?.let {
            val gson = Gson()
            updateComponentLimitCache(gson.fromJson(it, LimitComponentResponse::class.java))
        }
        return null
    }

    /**
     * 限流提示入口信息更新
     */
    fun onPushReceiveComponentEntrance(context: SmcContext?, param: MapScriptable<*, *>?): MapScriptable<*, *>? {
        // Pushed JSON goes through the same writer as a fetched entrance response, so URLs absent
        // from it are dropped for this user.
        Log.d(TAG, "onPushReceiveComponentEntrance")
        (param?.get("content") as String?)?.let {
            val gson = Gson()
            updateEntranceInfoCache(gson.fromJson(it, EntranceInfoResponse::class.java))
        }
        return null
    }

    companion object {

        const val TAG = "FlowControlComponent"

        /**
         * Param key that carries the URI-encoded tip message in both goPage and getPage.
         */
        const val PARAM_ERROR_MESSAGE = "error_message"
        const val PARAM_SHOW_BACK = "show_back"

        const val PAGE_MAIN = "main" //组件主页
        /**
         * Page name that goPage and getPage route to FlowControlTipActivity.
         */
        const val PAGE_TIP = "tip"//限流信息

        const val PUSH_EVENT_LIMIT_COMPONENT = "com.nd.sdp.common.flow-control/limitComponent"
        const val PUSH_EVENT_LIMIT_PRODUCT = "com.nd.sdp.common.flow-control/limitProduct"
        const val PUSH_EVENT_COMPONENT_ENTRANCE = "com.nd.sdp.common.flow-control/componentEntrance"
    }
}
