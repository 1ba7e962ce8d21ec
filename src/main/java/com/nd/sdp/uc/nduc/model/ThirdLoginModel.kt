/*
 * Drives third-party login. An icon click opens the third-party login activity, and the bundle it
 * returns feeds a remote third-party login call. If the server reports an unbound third-party user
 * while implicit registration requires real-name binding, a bind-by-mobile page opens, and its
 * result decides whether the flow continues. Completion runs the post-login check through a lazily
 * created LoginCheckModel. The loading dialog shown before the remote call stays up until the
 * check callbacks or the error handler dismiss it.
 */
package com.nd.sdp.uc.nduc.model

import android.app.Activity
import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.bean.ThirdInfo
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.model.base.BaseModel
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile.BindPersonAccountWithThirdByMobileSVCVM
import com.nd.sdp.uc.nduc.view.login.NdUcThirdLoginActivity
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.util.AppContextUtils
import com.nd.uc.account.NdUcSdkException
import com.nd.uc.thirdLogin.ThirdLoginManager

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ThirdLoginModel(mldController: MldController) : BaseModel(mldController) {
    companion object {
        private val TAG = ThirdLoginModel::class.java.simpleName
    }

    /**
     * Created on the first startCheck and reused by later checks; it shares this model's
     * controller.
     */
    private val loginCheckModel: LoginCheckModel by lazy { LoginCheckModel(mldController) }

    fun onIconClick(tag: String) {
        startThirdLoginByPlatform(tag)
    }

    private fun clearThirdLoginInfo() {
        // Logout failures are only logged, so the bind-failure error handling still reaches its
        // toast.
        try {
            ThirdLoginManager.getInstance().logoutSync(AppContextUtils.getContext())
        } catch (e: Exception) {
            Logger.w(TAG, "ThirdLoginManager.getInstance().logoutSync:" + e.message)
        }

    }

    private fun thirdLogin(bundle: Bundle) {
        val openId = bundle.getString("open_id")
        val appKey = bundle.getString("app_key")
        val sourcePlat = bundle.getString("source_plat")
        val thirdAccessToken = bundle.getString("third_access_token")
        val host = bundle.getString("host")
        showLoadingDialog()
        // Implicit registration is requested only when it is enabled and the real-name auth type
        // is 0. For example, enabled with type 0 gives true, while enabled with type 2 gives
        // false, and that case makes an unbound user open the bind page below.
        val isRegisterImplicit = ConfigPropertyHelper.openRegisterImplicit()
                && ConfigPropertyHelper.realNameAuthThirdType() == 0

        // The stream is subscribed for completion only: emitted items are ignored, completion
        // starts the post-login check, and errors end in a toast.
        KRemoterDataHelper.thirdLogin(openId, appKey,
                        sourcePlat, thirdAccessToken,
                        isRegisterImplicit, host)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { e ->
                    if (e is NdUcSdkException && ErrorCodeUtil.isThirdPartUserUnbind(e.errorCode)) {
                        // Only the configuration that turned implicit registration off above sends
                        // an unbound user to binding; every other error is rethrown below.
                        if (ConfigPropertyHelper.openRegisterImplicit() && ConfigPropertyHelper.realNameAuthThirdType() != 0) {
                            val info = ThirdInfo(openId, appKey, sourcePlat, thirdAccessToken, host)
                            // The bind page runs on the main thread. RESULT_OK completes the
                            // stream, so onCompleted starts the check; any other result fails it
                            // with IllegalStateException.
                            return@onErrorResumeNext Observable
                                    .create(Observable.OnSubscribe<Any> { subscriber ->
                                        mldController.startContainerActivityForResult(100, BindPersonAccountWithThirdByMobileSVCVM::class.java,
                                                ParamsHelper.create()
                                                        .setThirdInfo(info)
                                                        .buildBundle(),
                                                OnResultListener { requestCode, resultCode, _ ->
                                                    if (resultCode == Activity.RESULT_OK) {
                                                        subscriber.onCompleted()
                                                    } else {
                                                        subscriber.onError(IllegalStateException())
                                                    }
                                                })
                                    })
                                    .subscribeOn(AndroidSchedulers.mainThread())
                        }
                    }
                    Observable.error<Any>(e)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ },
                        { e ->
                            dismissLoadingDialog()
                            // This is the default message. SDK errors map their code to a message
                            // with this as the fallback. An IllegalStateException, as raised when
                            // binding is not confirmed, also clears the third-party session.
                            var messageId = R.string.nduc_login_fail
                            if (e is NdUcSdkException) {
                                messageId = ErrorCodeUtil.getMessageId(e.errorCode, messageId)
                            } else if (e is IllegalStateException) {
                                clearThirdLoginInfo()
                                messageId = R.string.nduc_bind_fail
                            }

                            toast(messageId)
                        },
                        { startCheck(sourcePlat!!) })
    }

    /**
     * Runs the post-login check in third-party mode for a person account. Both outcomes record a
     * login event; success also toasts and sets RESULT_OK with no data.
     */
    private fun startCheck(platform: String) {
        val bundle = ParamsHelper.create()
                .setPlatform(platform)
                .setAccountType("person")
                .setLoginNameCode(6)
                .setLoginMode(LoginMode.THIRD)
                .buildBundle()

        loginCheckModel.startCheckProcess(bundle, object : LoginCheckModel.OnLoginCheckListener {

            override fun onFail() {
                EventAnalyzer.loginEvent(6, false)
                EventAnalyzer.loadThirdLoginFail(platform, "登录后检测失败")
                dismissLoadingDialog()
            }

            override fun onSuccess() {
                dismissLoadingDialog()
                EventAnalyzer.loginEvent(6, true)
                EventAnalyzer.loadThirdLoginSuccess(platform)
                toast(R.string.nduc_login_success)
                setResult(Activity.RESULT_OK, null)
            }
        })
    }

    /**
     * Logs the click, then launches the third-party login activity with request code 100 and the
     * platform. Only an OK result that carries data continues to thirdLogin; any other result is
     * dropped silently.
     */
    private fun startThirdLoginByPlatform(platform: String) {
        EventAnalyzer.clickThirdLogin(platform)
        val bundle = Bundle()
        bundle.putString("platform", platform)

        val listener = OnResultListener { requestCode, resultCode, data ->
            if (resultCode == Activity.RESULT_OK && data != null) {
                thirdLogin(data)
            }
        }

        startActivityForResult(100, NdUcThirdLoginActivity::class.java, bundle, listener)
    }
}
