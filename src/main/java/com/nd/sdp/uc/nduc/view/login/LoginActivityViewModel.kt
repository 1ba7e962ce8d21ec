/*
 * Drives the login activity. It chooses which login fragment to show and, when allowed, asks the
 * config center whether to skip login entirely. init runs on creation and on each new intent, and
 * picks a fragment from the position of paramsHelper.loginMode among the configured login modes.
 * doSkipLogin runs only on creation. It reads a skip_login property on an IO thread, and when that
 * is true it opens the post-login page and finishes. The subscription is kept so onCleared can
 * release it.
 */
package com.nd.sdp.uc.nduc.view.login

import android.os.Bundle

import com.nd.sdp.android.centralsdk.ConfigCentralManager
import com.nd.sdp.android.centralsdk.model.ConfigFormatCode
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.util.CommonUtils
import com.nd.sdp.uc.nduc.util.PreferencesConfig
import com.nd.sdp.uc.nduc.util.UcComponentUtils
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.smartcan.commons.util.language.CollectionUtils
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.util.AppContextUtils

import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class LoginActivityViewModel : BaseViewModel() {
    companion object {
        val TAG = LoginActivityViewModel::class.java.simpleName!!
    }

    /**
     * Kept only so that onCleared can release the skip-login read.
     */
    private var readSkipLoginConfigSubscribe: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        // The fragment is chosen first, so the login UI stays visible until the skip-login answer
        // arrives. A new intent never repeats this check.
        doSkipLogin()
    }

    override fun onNewIntent(bundle: Bundle?) {
        super.onNewIntent(bundle)
        // The new bundle replaces the params before init, so the login mode is taken from the new
        // intent.
        resetParamsHelperByBundle(bundle)
        init()
    }

    private fun init() {
        paramsHelper.setActivityToolbarGone(true)
        // Gives -1 when the requested mode is not among the configured modes.
        val loginModeIndex = ConfigPropertyHelper.getLoginModes().indexOf(paramsHelper.loginMode)
        when {
            // For example, with configured modes [A, B, C] and mode C, the index is 2: C is stored
            // as the second-page mode and A is shown. A or B (index 0 or 1) would be shown
            // directly.
            loginModeIndex == -1 //不存在
            -> showHistoryOrFirst()
            loginModeIndex == 0 || loginModeIndex == 1
            -> paramsHelper.loginMode.switchFragmentOfLogin(mldController, paramsHelper)
            else -> {
                paramsHelper.setSecondPageLoginMode(paramsHelper.loginMode)
                showFirst()
            }
        }
    }

    private fun showHistoryOrFirst() {
        val preferencesConfig = PreferencesConfig.getInstance(AppContextUtils.getContext())
        val recentlyLoginInfo = preferencesConfig.recentlyLoginInfo
        // The history page is used only if the saved login mode is still configured; otherwise the
        // first mode is shown.
        if (recentlyLoginInfo != null && ConfigPropertyHelper.getLoginModes().contains(recentlyLoginInfo.loginMode)) {
            paramsHelper.setRecentlyLoginInfo(recentlyLoginInfo)
            LoginMode.HISTORY.switchFragmentOfLogin(mldController, paramsHelper)
        } else {
            showFirst()
        }
    }

    private fun showFirst() {
        // Requires at least one configured login mode, because element 0 is read without a check.
        ConfigPropertyHelper.getLoginModes()[0].switchFragmentOfLogin(mldController, paramsHelper)
    }

    private fun doSkipLogin() {
        if (!ConfigPropertyHelper.allowSkipLogin()) {
            return
        }

        // The callable does a blocking config-center call and runs on the IO scheduler set below.
        readSkipLoginConfigSubscribe = Observable.fromCallable<Boolean> {
            val currentTimeMillis = System.currentTimeMillis()
            val configFormatList = mutableListOf(ConfigFormatCode("com.nd.sdp.component:nduccomponent"))
            Logger.i(TAG, "开启请求免登录配置")
            val configResponseList = ConfigCentralManager.instance().configCentral.getConfigListByBizType(configFormatList, "", false)
            var skipLogin = false
            // Only the first response's properties are read. Boolean.valueOf gives true only for
            // "true" in any letter case, so a missing or null skip_login means false.
            if (!CollectionUtils.isEmpty(configResponseList)) {
                val skipLoginConfig = configResponseList!![0].properties
                if (skipLoginConfig != null && !skipLoginConfig.isEmpty()) {
                    skipLogin = java.lang.Boolean.valueOf(skipLoginConfig["skip_login"] as String?)
                }
            }
            // Logs the config read time in milliseconds.
            Logger.i(TAG, "读取免登录配置耗时：" + (System.currentTimeMillis() - currentTimeMillis))
            skipLogin
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        // Errors are only logged, so the login page simply stays in place.
                        Logger.w(TAG, "读取免登录配置失败，错误信息：" + e.message)
                        (e as java.lang.Throwable).printStackTrace()
                    }

                    override fun onNext(o: Boolean) {
                        handleSkipLogin(o)
                    }

                    private fun handleSkipLogin(skipLogin: Boolean) {
                        if (skipLogin) {
                            Logger.i(TAG, "开启免登录，直接跳转到登录后跳转页面")
                            UcComponentUtils.goToNextPage(AppContextUtils.getContext())
                            // Finishing after the navigation removes the login activity from the
                            // back stack.
                            finish()
                        } else {
                            Logger.i(TAG, "未开启免登录")
                        }
                    }
                })
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the skip-login subscription through CommonUtils when the view model is cleared.
        CommonUtils.unsubscribe(readSkipLoginConfigSubscribe)
    }
}
