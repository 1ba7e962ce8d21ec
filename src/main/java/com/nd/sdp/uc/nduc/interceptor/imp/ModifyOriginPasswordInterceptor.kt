/*
 * Decides whether an organisation login must change its initial password before the interceptor
 * chain may go on. process runs the local checks first: business type, login kind, and a saved
 * flag for auto-login. Only then does it ask the server whether the password is still the initial
 * one. If it is, dialogObservable asks the user, and UnifyPswHelper runs the change flow. The
 * stream's completion saves isOrgAccountOriginPassword in PreferencesConfig, which lets later
 * auto-logins skip the check; an error interrupts the chain instead.
 */
package com.nd.sdp.uc.nduc.interceptor.imp

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.util.PreferencesConfig
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyOriginPasswordSPVM

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 初始密码检查拦截器
 */
class ModifyOriginPasswordInterceptor(mldController: MldController) : CheckInterceptor(mldController) {

    /**
     * Calls exactly one of callback.onContinue or callback.onInterrupt. Early returns call it at
     * once; otherwise the Rx stream calls it from its error or completion handler.
     */
    override fun process(interceptorParam: InterceptorParam, callback: InterceptorCallback) {

        // Business type 1 goes on at once and does not touch the saved flag.
        if (ConfigPropertyHelper.getBusinessType() == 1) {
            //业务账号的体系下，不校验初始密码
            callback.onContinue(interceptorParam)
            return
        }
        val isOrgAccount = RemoteDataHelper.orgAccountLogin()
        if (!isOrgAccount) {
            // do not show dialog if login as person uc
            val config = PreferencesConfig.getInstance(interceptorParam.context)
            // A personal login also sets the flag, so a later auto-login with this preference
            // store returns early without a server call.
            config.isOrgAccountOriginPassword = true
            callback.onContinue(interceptorParam)
            return
        }

        val paramsHelper = ParamsHelper.createByBundle(interceptorParam.extras)
        if (paramsHelper.autoLogin) {
            // do not show dialog if auto login
            val config = PreferencesConfig.getInstance(interceptorParam.context)
            // If the flag is still false, an auto-login falls through to the full server check
            // below.
            if (config.isOrgAccountOriginPassword) {
                callback.onContinue(interceptorParam)
                return
            }
        }
        val unifyPswHelper = UnifyPswHelper("org")

        //只有企业账号需要检查初始密码
        RemoteDataHelper.isInitialPasswordObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { isInitial ->
                    if (isInitial) {
                        // Reached only for a true result, so the event is logged only when the
                        // dialog will actually show.
                        EventAnalyzer.loadOriginPswPage()
                        dialogObservable
                    } else {
                        // An empty stream completes without emitting, so the change flow below
                        // never runs and the completion handler treats the account as passed.
                        Observable.empty()
                    }
                }
                .flatMap { o ->
                    unifyPswHelper!!.unifyPsw(mldController, ModifyOriginPasswordSPVM::class.java, paramsHelper)
                }
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { },
                        { throwable -> callback.onInterrupt(throwable) },
                        {
                            // Reached when the password is not initial, when the user skips, or
                            // after unifyPsw completes. Each case marks the check as done, so
                            // later auto-logins return early.
                            val config = PreferencesConfig.getInstance(interceptorParam.context)
                            config.isOrgAccountOriginPassword = true
                            callback.onContinue(interceptorParam)
                        }
                )

    }

    /**
     * Is a getter, so each read builds a new Observable, and the dialog shows only on
     * subscription. Only the buttons end the stream: with skipping allowed the negative button
     * completes it, otherwise it errors, and the positive button emits true and completes.
     */
    private val dialogObservable: Observable<Boolean>
        get() = Observable.create { subscriber ->
            val allowSkipUpdateOriginalPassword = ConfigPropertyHelper.allowSkipUpdateOriginalPassword()
            // setCancelable(false) means back-press or an outside tap cannot dismiss the dialog
            // and leave the stream unfinished.
            mldController.showDialog(DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_tip)
                    .withMsg(R.string.nduc_title_modify_origin_password_tip)
                    .withNegativeButton(if (allowSkipUpdateOriginalPassword) R.string.nduc_update_original_psw_allow_skip else R.string.nduc_cancel) { _, _ ->
                        if (allowSkipUpdateOriginalPassword) {
                            // Completing without an item bypasses unifyPsw, yet the completion
                            // handler still saves the flag and continues.
                            subscriber.onCompleted()
                        } else {
                            // The error skips the completion handler, so the flag stays false and
                            // process calls onInterrupt.
                            subscriber.onError(InterruptedException())
                        }
                    }
                    .withPositiveButton(R.string.nduc_title_modify_weak_password) { _, _ ->
                        subscriber.onNext(true)
                        subscriber.onCompleted()
                    }
                    .setCancelable(false)
                    .build())
        }

}
