/*
 * First step of mobile real-name authentication. The user enters a mobile number and asks for an
 * SMS code, and the screen then switches to RealNameAuthIVCVM with the number, region code and
 * account type. The complete button and the identify-code callback both end in sendCode, which
 * builds one Observable chain and handles its outcome in a single observer. When the parameters
 * ask for it, the chain first checks whether the number already has an account and makes the user
 * confirm in a dialog before any code is sent. The switch action hands the flow to the guardian
 * check instead.
 */
package com.nd.sdp.uc.nduc.view.realnameauth

import android.content.DialogInterface
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.exception.AccountExistException
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.guardian.GuardianCheckAdultStateViewModel
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RealNameAuthSVCVM : SendVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // showSkip is true, so the skip action appears only when the configured real-name type
        // allows it.
        RealNameAuthController.initToolbar(this, true)
        setSubtitleText(R.string.nduc_svcvm_title_input_mobile)
        setTipText(R.string.nduc_real_name_auth_third_svcvm_tip)
        // The complete button follows the input model's enabled state.
        initMobileOrEmailInputModel(1, object : OnEnableChangedListener {
            override fun onEnableChanged(enabled: Boolean) {
                setCompleteEnabled(enabled)
            }
        })
        setCompleteText(R.string.nduc_get_code)
        // The switch label is set only when guardian binding is turned on in the configuration.
        if (ConfigPropertyHelper.openBindGuardian()) {
            setSwitchText(ResourceUtil.getString(R.string.nduc_real_name_auth_svcvm_guardian))
        }
    }

    override fun onSwitch() {
        // Opens the guardian check with guardianExist false and fromRealNameAuth true, and keeps
        // the account type.
        mldController.switchFragment(GuardianCheckAdultStateViewModel::class.java, ParamsHelper.create()
                .setAccountType(paramsHelper.accountType)
                .setGuardianExist(false)
                .setFromRealNameAuth(true).buildBundle())
    }

    override fun onIdentifyCodeCallback() {
        // After an identify code has been entered, the request runs again with skipDialog true, so
        // the existence check and its dialog are not repeated.
        sendCode(true)
    }

    override fun onComplete() {
        sendCode(false)
    }

    private fun sendCode(skipDialog: Boolean) {
        showLoadingDialog()
        // The SMS requests below use these captured values.
        val mobile = this.mobile
        val mobileRegionCode = this.mobileRegionCode

        var observable: Observable<Any>
        if (paramsHelper.showMobileRegisterDialog && !skipDialog) {
            // The existence check runs on io with the region code and number joined. It then moves
            // to the main thread, because its result may open a dialog.
            observable = RemoteDataHelper.accountExistObservable(mobileRegionCode + mobile)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap { exist ->
                        if (exist) {
                            // Nothing is emitted until the user answers. Confirming emits null and
                            // completes, so the chain goes on to send the code. Declining fails
                            // with AccountExistException, which onError turns into a cleared input
                            // with no toast.
                            Observable.create { subscriber ->
                                mldController.showDialog(DialogMldHandler.Builder.create()
                                        .withTitle(R.string.nduc_tip)
                                        .withMsg(R.string.nduc_real_name_auth_mobile_bound_dialog_msg)
                                        .withPositiveButton(R.string.nduc_real_name_auth_mobile_bound_dialog_positive,
                                                object : DialogInterface.OnClickListener {
                                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                                        EventAnalyzer.clickRealNameAuthTipDialog(paramsHelper.accountType, true)
                                                        subscriber.onNext(null)
                                                        subscriber.onCompleted()
                                                    }
                                                })
                                        .withNegativeButton(R.string.nduc_real_name_auth_mobile_bound_dialog_negative,
                                                object : DialogInterface.OnClickListener {
                                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                                        EventAnalyzer.clickRealNameAuthTipDialog(paramsHelper.accountType, false)
                                                        subscriber.onError(AccountExistException())
                                                    }
                                                })
                                        .setCancelable(false)
                                        .build())
                            }
                        } else {
                            // A number with no account passes straight through as a single null
                            // item.
                            Observable.just<Any>(null)
                        }
                    }
                    .observeOn(Schedulers.io())
                    .flatMap { ret ->
                        RemoteDataHelper.sendSmsCodeObservable(10, mobile,
                                identifyCode, mobileRegionCode)
                    }
        } else {
            // Without the dialog, the SMS request runs directly; the cast lets both branches share
            // one observer.
            observable = RemoteDataHelper.sendSmsCodeObservable(10, mobile,
                    identifyCode, mobileRegionCode).subscribeOn(Schedulers.io()) as Observable<Any>
        }

        // All outcomes are handled on the main thread because they touch dialogs, toasts and
        // fragments.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onCompleted() {
                        EventAnalyzer.clickRealNameAuthGetVerificationCode(paramsHelper.accountType, mobileRegionCode)
                        dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var toastMsgId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val code = e.errorCode
                            // If an identify code is required, IdentifyCodeViewModel opens for
                            // result with request code 1 and no toast is shown.
                            if (ErrorCodeUtil.needIdentifyCode(code)) {
                                mldController.startContainerActivityForResult(
                                        1,
                                        IdentifyCodeViewModel::class.java, null, getThis())
                                return
                            }

                            // An over-frequent error still moves to the code input page without a
                            // toast, but the analytics event that onCompleted sends is skipped.
                            if (ErrorCodeUtil.isOverFrequent(code)) {
                                geNextPage()
                                return
                            } else {
                                // Other SDK codes are mapped through UcErrorCodeUtil with
                                // get-code-fail as the default. Any other throwable also ends with
                                // that default toast.
                                toastMsgId = UcErrorCodeUtil.getMessageId(code, toastMsgId)
                            }
                        } else if (e is AccountExistException) {
                            clearInput()
                            return
                        }

                        toast(toastMsgId)
                    }

                    override fun onNext(ret: Any?) {

                    }

                    // The next page's parameters come from the view model's current mobile and
                    // region fields, not from the locals captured in sendCode.
                    private fun  geNextPage() {
                        mldController.switchFragment(RealNameAuthIVCVM::class.java,
                                ParamsHelper.create().setAccount(this@RealNameAuthSVCVM.mobile)
                                        .setMobileRegionCode(this@RealNameAuthSVCVM.mobileRegionCode)
                                        .setAccountType(paramsHelper.accountType).buildBundle())
                    }
                })
    }
}
