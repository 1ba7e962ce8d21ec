/*
 * Confirms a guardian binding with the SMS code the user typed. On creation it sets up the
 * toolbar, shows a tip built from the account and region code carried in paramsHelper, and starts
 * the resend countdown. onComplete picks the person or org bind request from
 * paramsHelper.accountType, runs it on an IO thread and handles the outcome on the main thread.
 * Success toasts, logs the event and sets RESULT_OK. Failure either opens the too-many-codes
 * dialog, or clears the input, logs the failure and toasts a message.
 */
package com.nd.sdp.uc.nduc.view.guardian.mobile

import android.app.Activity
import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.view.guardian.GuardianController
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 监护申请手机短信验证页面viewModel
 */
class BindGuardianByMobileIVCVM : InputVerificationCodeViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GuardianController.initToolbar(this)
        // The account and region code come from the bundle that BindGuardianByMobileSVCVM builds
        // before switching here.
        setTipText(getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode))
        // The countdown starts at once because the previous page has already sent a code, or hit
        // the over-frequent limit, before switching to this page.
        startCountDown()
    }

    override fun onResend() {
        // Resends to the same account and region code, with the same first argument as the first
        // send in BindGuardianByMobileSVCVM.
        resendMobileVerificationCode(8, paramsHelper.account, identifyCode, paramsHelper.mobileRegionCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // Choosing the request inside flatMap means an unknown account type reaches onError like
        // any failed request, so the loading dialog is still dismissed.
        Observable.just<String>(paramsHelper.accountType)
                .flatMap<Any> { s ->
                    if ("person" == s) {
                        // The person and org requests take identical arguments, with an empty
                        // string in the fourth position; only the helper method differs.
                        return@flatMap RemoteDataHelper.personBindGuardianObservable(1,
                                paramsHelper.ageGroup, paramsHelper.account, "", smsCode, paramsHelper.guardianExist)
                    } else if ("org" == s) {
                        return@flatMap RemoteDataHelper.orgBindGuardianObservable(1,
                                paramsHelper.ageGroup, paramsHelper.account, "", smsCode, paramsHelper.guardianExist)
                    } else {
                        // Any accountType other than "person" or "org" ends here and shows the
                        // generic bind-fail toast.
                        return@flatMap Observable.error<Any>(IllegalArgumentException("类型错误"))
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    // Success is signalled by completion alone, because onNext ignores every
                    // emitted value.
                    override fun onCompleted() {
                        dismissLoadingDialog()
                        toast(ResourceUtil.getFormatString(R.string.nduc_guardian_ivcvm_bind_success, paramsHelper.account))
                        EventAnalyzer.clickGuardianshipPage(true, true, true, "")
                        setResult(Activity.RESULT_OK, null)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        // This is the default message, and it is also passed to getMessageId as
                        // the fallback.
                        var toastMessageId = R.string.nduc_guardian_ivcvm_bind_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                // The early return skips the toast, the input clearing and the
                                // failure event.
                                showVerificationCodeOverSumDialog()
                                return
                            }
                            toastMessageId = ErrorCodeUtil.getMessageId(errorCode, toastMessageId)
                        }
                        // Clears the typed code so the user enters a fresh one after any other
                        // failure.
                        clearInput()
                        EventAnalyzer.clickGuardianshipPage(true, true, false, ResourceUtil.getString(toastMessageId))
                        toast(toastMessageId)
                    }

                    override fun onNext(o: Any) {

                    }
                })
    }
}
