/*
 * Decides whether a login-style flow may continue, based on the password carried in the
 * interceptor's extras. An empty password, or one that passes the strength check on a token not
 * flagged weak, continues at once. Otherwise, a per-user skip timestamp stored in preferences can
 * waive the check for a configured number of days. If it does not, a dialog is built inside an Rx
 * Observable, and the user's choice is turned into a continue or interrupt signal on the callback.
 */
package com.nd.sdp.uc.nduc.interceptor.imp

import android.content.DialogInterface
import android.text.TextUtils

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.binding.other.SkipWeakPswItem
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
import com.nd.sdp.uc.nduc.view.modifypassword.ModifyWeakPasswordSPVM
import com.nd.uc.account.NdUc
import com.nd.uc.account.OtherParamsBuilder
import com.nd.uc.account.bean.PswCheckResult

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1

class ModifyWeakPasswordInterceptor(mldController: MldController) : CheckInterceptor(mldController) {

    /**
     * Every path ends in exactly one callback call, either directly or through the Observable
     * subscription at the end.
     */
    override fun process(interceptorParam: InterceptorParam, callback: InterceptorCallback) {
        //输入的密码
        val paramsHelper = ParamsHelper.createByBundle(interceptorParam.getExtras())
        val dstPsw = paramsHelper.psw
        // With no password to judge, the check is skipped rather than failed.
        if (TextUtils.isEmpty(dstPsw)) {
            callback.onContinue(interceptorParam)
            return
        }

        val currentUser = RemoteDataHelper.getValidCurrentUser()
        if (currentUser == null) {
            // Unlike an empty password, a missing user stops the chain.
            callback.onInterrupt(IllegalArgumentException("currentUser 为空"))
            return
        }

        val checkPswCode = NdUc.getIOtherManager().checkPsw(dstPsw, OtherParamsBuilder.create().withCompatibility(true).build())
        // Both conditions must hold: a strong password still triggers the dialog when the user's
        // mac token carries the weak-password flag.
        if (checkPswCode == PswCheckResult.PASS.getCode() && !currentUser.getMacToken().isWeakPsw) {
            //密码强度合格且令牌未标记为弱密码，直接放行
            callback.onContinue(interceptorParam)
            return
        }

        val allowSkipWeakPswCheck = ConfigPropertyHelper.allowSkipWeakPswCheck()
        val preferencesConfig = PreferencesConfig.getInstance(interceptorParam.getContext())
        val skipWeakPswMap = preferencesConfig.skipWeakPswMap
        val currentUserId = currentUser.getCurrentUserId().toString()
        var showMld = true
        // The skip window only applies when skipping is allowed, the stored map has entries and
        // the user id is non-empty. For example, with 7 configured days the window is 7*24*3600000
        // = 604800000 ms.
        if (allowSkipWeakPswCheck && !skipWeakPswMap.isEmpty() && !TextUtils.isEmpty(currentUserId)) {
            val lastSkipTime = skipWeakPswMap[currentUserId]
            // A missing entry, or one that is not a Long, leaves showMld true, so the dialog
            // appears.
            if (lastSkipTime is Long
                    && System.currentTimeMillis() - lastSkipTime <= ConfigPropertyHelper.getAllowSkipWeakPswCheckDays() * 24 * 3600000) {
                //免检周期内
                showMld = false
            }
        }

        if (!showMld) {
            callback.onContinue(interceptorParam)
            return
        }

        EventAnalyzer.loadWeakPswPage()

        val unifyPswHelper = UnifyPswHelper(paramsHelper.accountType)
        //显示修改弱密码弹窗
        Observable.create(Observable.OnSubscribe<Any> { subscriber ->
            val skipWeakPswItem = SkipWeakPswItem()

            mldController.showDialog(DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_tip)
                    .withMsg(R.string.nduc_modify_weak_password_dialog_tip)
                    .withIDataBindingAdapterItem(skipWeakPswItem)
                    .withNegativeButton(if (allowSkipWeakPswCheck) R.string.nduc_weak_pwd_check_allow_skip else R.string.nduc_bind_weak_psw_dialog_negative,
                            DialogInterface.OnClickListener { dialog, which ->
                                if (allowSkipWeakPswCheck) {
                                    //非强制修改
                                    val checkedSkipDays = skipWeakPswItem.isCheckedSkipDays
                                    // Only a ticked skip box records a timestamp. The whole map,
                                    // including other users' entries, is written back.
                                    if (checkedSkipDays) {
                                        //记录免检时间和账号
                                        skipWeakPswMap.put(currentUserId, System.currentTimeMillis())
                                        PreferencesConfig.getInstance(interceptorParam.getContext()).setSkipWeakPswMap(skipWeakPswMap)
                                    }
                                    EventAnalyzer.clickWeakPswSkip(checkedSkipDays)
                                    subscriber.onCompleted()
                                } else {
                                    EventAnalyzer.clickWeakPswSwitch()
                                    // In forced mode, declining reaches callback.onInterrupt
                                    // through the subscriber's error handler.
                                    subscriber.onError(com.nd.sdp.uc.nduc.interceptor.InterruptedException())
                                }
                            })
                    .withPositiveButton(R.string.nduc_title_modify_weak_password,
                            DialogInterface.OnClickListener { dialog, which ->
                                EventAnalyzer.clickWeakPswModify()
                                subscriber.onNext(null)
                                // flatMap completes only after the inner unifyPsw stream
                                // completes, so onContinue waits for the password change to
                                // finish.
                                subscriber.onCompleted()
                            })
                    .build())
        }).flatMap { o -> unifyPswHelper.unifyPsw(mldController, ModifyWeakPasswordSPVM::class.java, paramsHelper) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<Any> {}, Action1<Throwable> { callback.onInterrupt(it) }, Action0 { callback.onContinue(interceptorParam) })
    }
}
