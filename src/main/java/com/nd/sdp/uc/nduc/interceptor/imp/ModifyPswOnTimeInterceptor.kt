/*
 * Asks a user whose token requests a regular password change to change it before login goes on.
 * process does nothing unless the extras carry a password and the current user's MAC token has
 * pswChangeRegularlyClaim equal to 1. It then shows a dialog that either runs the UnifyPswHelper
 * change flow, lets the user skip, or interrupts the chain. The dialog's buttons drive the Rx
 * stream, and its handlers end in callback.onContinue or callback.onInterrupt.
 */
package com.nd.sdp.uc.nduc.interceptor.imp

import android.text.TextUtils

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam
import com.nd.sdp.uc.nduc.interceptor.InterruptedException
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyPswOnTimeSPVM
import com.nd.uc.account.NdUc

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

/**
 * 定时修改密码拦截器
 */
class ModifyPswOnTimeInterceptor(mldController: MldController) : CheckInterceptor(mldController) {

    override fun process(interceptorParam: InterceptorParam, callback: InterceptorCallback) {
        val paramsHelper = ParamsHelper.createByBundle(interceptorParam.extras)
        // Without a password in the extras the check is skipped entirely.
        if (TextUtils.isEmpty(paramsHelper.psw)) {
            callback.onContinue(interceptorParam)
            return
        }

        //检查是否需要定时修改密码
        var pswChangeRegularlyClaim = 0

        val personUc = NdUc.getIAuthenticationManager().personUser
        val orgUc = NdUc.getIAuthenticationManager().orgUser
        // A non-null personUser takes precedence: orgUser's claim is read only when personUser is
        // null. Any claim value other than 1 leaves the result at 0.
        if (personUc != null) {
            if (personUc.macToken.pswChangeRegularlyClaim == 1) {
                pswChangeRegularlyClaim = 1
            }
        } else if (orgUc != null) {
            if (orgUc.macToken.pswChangeRegularlyClaim == 1) {
                pswChangeRegularlyClaim = 1
            }
        }
        // Zero means no regular change is required, so login continues with no dialog.
        if (pswChangeRegularlyClaim == 0) {
            callback.onContinue(interceptorParam)
            return
        }
        EventAnalyzer.loadOnTimePswPage()

        // Unlike the initial-password check, which is fixed to "org", this uses the account type
        // carried in the extras.
        val unifyPswHelper = UnifyPswHelper(paramsHelper.accountType)

        // No subscribeOn is applied, so the dialog is requested on whatever thread calls
        // subscribe.
        Observable.create<Unit> { subscriber ->
            val allowSkipChangePswOnTime = ConfigPropertyHelper.allowSkipChangePswOnTime()
            mldController.showDialog(DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_tip)
                    .withMsg(if (allowSkipChangePswOnTime) R.string.nduc_modify_psw_on_time_dialog_msg_allow_skip else R.string.nduc_modify_psw_on_time_dialog_msg)
                    .withNegativeButton(if (allowSkipChangePswOnTime) R.string.nduc_modify_psw_on_time_dialog_negative_text_allow_skip else R.string.nduc_modify_psw_on_time_dialog_negative_text) { _, _ ->
                        if (allowSkipChangePswOnTime) {
                            EventAnalyzer.clickOnTimePswSkip()
                            // Completing without an item skips unifyPsw, and the completion
                            // handler continues the chain.
                            subscriber.onCompleted()
                        } else {
                            // The error reaches onInterrupt, which stops the chain.
                            subscriber.onError(InterruptedException())
                        }
                    }
                    .withPositiveButton(R.string.nduc_modify_psw_on_time_dialog_positive_text) { _, _ ->
                        EventAnalyzer.clickOnTimePswModify()
                        subscriber.onNext(Unit)
                        subscriber.onCompleted()
                    }
                    .build())
        }.flatMap {
            // Runs only after the positive button emits Unit. Each item the change flow emits
            // clears "password" in interceptorParam, and its completion continues the chain.
            unifyPswHelper!!.unifyPsw(mldController, ModifyPswOnTimeSPVM::class.java, paramsHelper)
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { interceptorParam.withString("password", "") },
                        { throwable -> callback.onInterrupt(throwable) },
                        { callback.onContinue(interceptorParam) }
                )
    }
}
