/*
 * Checks the SMS code an organisation user enters to bind a personal mobile account, then either
 * finishes the binding or moves on to another page. onComplete validates the code and looks up
 * public info for the region code plus the account. It then branches on whether unified passwords
 * are on and whether that account exists. The unified-password path asks a UnifyPswHelper whether
 * all passwords are empty, and then runs its unified password check. Network steps run on the io
 * scheduler and UI steps are moved to the main thread, so the final Observer only has to handle
 * errors.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.org

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.Verify
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.smartcan.commons.util.language.CollectionUtils
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 包含设置统一密码操作的组织用户验证码校验
 */
class BindPersonAccountWithOrgIVCVM : InputVerificationCodeViewModel() {

    /**
     * Starts the resend countdown as soon as the page is created, and sets the tip from the
     * account and its region code.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.nduc_org_bind_person_by_mobile_page_title)
        setTipText(getMobileTipCharSequence(paramsHelper.account, paramsHelper.mobileRegionCode))
        startCountDown()
    }

    /**
     * Resends with the same account, region code and type value 2 that onComplete uses for
     * validation, plus the current getIdentifyCode() value.
     */
    override fun onResend() {
        resendMobileVerificationCode(2,
                paramsHelper.account, getIdentifyCode(), paramsHelper.mobileRegionCode)
    }

    /**
     * Binds the mobile with the entered SMS code, and only after that emits does it set the
     * organisation password as the unified one. A bind failure therefore skips the password step
     * and reaches onComplete's onError. This is used when all passwords are empty, or when unified
     * passwords are on and the account doesn't exist.
     */
    internal fun bindAndSetOrgAsPsw(): Observable<out Any> {
        return RemoteDataHelper.updateMobileWithOrgObservable(paramsHelper.account, getSmsCode(),
                paramsHelper.mobileRegionCode, "")
                .subscribeOn(Schedulers.io())
                .flatMap { KRemoterDataHelper.setUnifyPswOrgOb() }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Runs on the main thread because of the observeOn above; the map yields Unit,
                    // which the subscriber in onComplete ignores.
                    dismissLoadingDialog()
                    setResult(Activity.RESULT_OK, null)
                    toast(R.string.nduc_bind_success)
                }
    }

    override fun onComplete() {
        // Every success branch below dismisses this dialog itself, and onError dismisses it on
        // failure.
        showLoadingDialog()
        // Captured once and reused by the validation, the UnifyPswHelper and the page bundles
        // below.
        val smsCode = getSmsCode()
        RemoteDataHelper.validSmsCodeObservable(paramsHelper.account, smsCode,
                2, paramsHelper.mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .flatMap {
                    // The region code and account are joined with no separator to form the lookup
                    // key.
                    RemoteDataHelper.getAccountPublicInfoOb(
                            paramsHelper.mobileRegionCode + paramsHelper.account)
                }
                .flatMap {
                    // There are four outcomes. With unified passwords on, an existing account goes
                    // to the password checks and a missing one goes to bindAndSetOrgAsPsw. With
                    // them off, an existing account is bound without a password and a missing one
                    // goes to the password page.
                    val hasAccount = it.isHasAccount
                    if (ConfigPropertyHelper.isUnifyPsw()) {
                        if (hasAccount) {
                            // The helper holds the SMS verification and the looked-up info, and it
                            // is passed on through setUnifyPswHelper to two of the pages below.
                            val helper = UnifyPswHelper("none", Verify("sms", smsCode), inputAccountPublicInfo = it)
                            helper.checkAllPswEmpty(it.getAccountId(), "person", 2)
                                    .subscribeOn(Schedulers.io())
                                    .flatMap {
                                        // If checkAllPswEmpty emits true, the unified password
                                        // check is skipped and the account is bound directly.
                                        if (it) {
                                            bindAndSetOrgAsPsw()
                                        } else {
                                            helper.checkUnifyPsw()
                                                    .flatMap {
                                                        if (it) {
                                                            val viewModelClass: Class<out com.nd.sdp.uc.nduc.view.base.BaseViewModel>
                                                            val newParamsHelper: ParamsHelper
                                                            // If the helper's user list is empty, the page
                                                            // opened gets no helper or title in its bundle;
                                                            // otherwise both are added.
                                                            if (CollectionUtils.isEmpty(helper.userList)) {
                                                                viewModelClass = BindPersonAccountTipWithOrgCurrentRest::class.java
                                                                newParamsHelper = ParamsHelper.create()
                                                                        .setAccount(paramsHelper.account)
                                                                        .setMobileRegionCode(paramsHelper.mobileRegionCode)
                                                                        .setCode(smsCode)
                                                            } else {
                                                                viewModelClass = BindPersonAccountByMobileWithOrgPersonCurrentSPLVM::class.java
                                                                newParamsHelper = ParamsHelper.create()
                                                                        .setTitleId(R.string.nduc_org_bind_person_by_mobile_page_title)
                                                                        .setAccount(paramsHelper.account)
                                                                        .setMobileRegionCode(paramsHelper.mobileRegionCode)
                                                                        .setCode(smsCode)
                                                                        .setUnifyPswHelper(helper)
                                                            }
                                                            // fromCallable with subscribeOn(mainThread) makes
                                                            // the dismiss, keyboard hide and fragment switch run
                                                            // on the UI thread.
                                                            Observable.fromCallable {
                                                                dismissLoadingDialog()
                                                                mldController.hideKeyboard()
                                                                mldController.switchFragment(viewModelClass,
                                                                        newParamsHelper.buildBundle())
                                                            }.subscribeOn(AndroidSchedulers.mainThread())
                                                        } else {
                                                            // When checkUnifyPsw emits false, this page is
                                                            // opened with the helper, whatever the user list
                                                            // holds.
                                                            val viewModelClass = BindPersonAccountByMobileWithOrgCurrentResetSPLVM::class.java
                                                            val newParamsHelper = ParamsHelper.create()
                                                                    .setTitleId(R.string.nduc_org_bind_person_by_mobile_page_title)
                                                                    .setAccount(paramsHelper.account)
                                                                    .setMobileRegionCode(paramsHelper.mobileRegionCode)
                                                                    .setCode(smsCode)
                                                                    .setUnifyPswHelper(helper)
                                                            Observable.fromCallable {
                                                                dismissLoadingDialog()
                                                                mldController.hideKeyboard()
                                                                mldController.switchFragment(viewModelClass,
                                                                        newParamsHelper.buildBundle())
                                                            }.subscribeOn(AndroidSchedulers.mainThread())
                                                        }
                                                    }
                                        }
                                    }
                        } else {
                            bindAndSetOrgAsPsw()
                        }
                    } else {
                        if (hasAccount) {
                            // With unified passwords off, an existing account is bound directly
                            // without setting a password. There is no subscribeOn here, so it
                            // subscribes on the thread running the outer flatMap.
                            RemoteDataHelper.updateMobileWithOrgObservable(paramsHelper.account, smsCode,
                                    paramsHelper.mobileRegionCode, "")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .map {
                                        dismissLoadingDialog()
                                        setResult(Activity.RESULT_OK, null)
                                        toast(R.string.nduc_bind_success)
                                    }
                        } else {
                            // When there is no account, the flow goes to
                            // BindPersonAccountWithOrgSPVM with a copy of the current params plus
                            // the SMS code, and the user sets a password there before binding.
                            Observable.fromCallable {
                                dismissLoadingDialog()
                                mldController.switchFragment(BindPersonAccountWithOrgSPVM::class.java,
                                        paramsHelper.clone().setCode(getSmsCode()).buildBundle())
                            }.subscribeOn(AndroidSchedulers.mainThread())
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    // Left empty because each success branch has already handled its own UI.
                    override fun onNext(o: Any) {

                    }

                    override fun onCompleted() {

                    }

                    // Errors from any step land here. An identify-code error opens
                    // IdentifyCodeViewModel for a result with request code 1 and this model as the
                    // listener. Too many wrong codes shows a dialog. Both cases return without
                    // clearing the input.
                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var messageId = R.string.nduc_valid_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            }
                            if (ErrorCodeUtil.smsCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog()
                                return
                            }
                            // Other SDK errors are mapped to their own message, with
                            // nduc_valid_fail as the fallback; errors that are not
                            // NdUcSdkException keep the fallback.
                            messageId = ErrorCodeUtil.getMessageId(errorCode, messageId)
                        }
                        // Clears the typed code so the user re-enters it after a failed check.
                        clearInput()
                        toast(messageId)
                    }
                })
    }
}
