/*
 * Code-entry page for binding a third-party account by email. onCreate shows a tip that includes
 * the email and starts the resend countdown, and onResend asks for a new code using the same
 * opType and account. onComplete validates the code and then branches on opType: 5 logs in with
 * the email code and binds thirdInfo, which emits true; 0 emits false; any other value fails. A
 * true result ends the flow with RESULT_OK. A false result switches to
 * BindPersonAccountWithThirdByEmailSPVM with cloned params plus the code, so the password page can
 * register the account.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.email

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.view.inputverificationcode.InputVerificationCodeViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BindPersonAccountWithThirdByEmailIVCVM : InputVerificationCodeViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.nduc_title_bind_person_account)
        setTipText(getEmailTipCharSequence(paramsHelper.account))
        startCountDown()
    }

    override fun onResend() {
        resendEmailVerificationCode(paramsHelper.opType, paramsHelper.account, identifyCode)
    }

    override fun onComplete() {
        showLoadingDialog()
        // Captured for the flatMap closure, which runs later on the IO thread.
        val emailCode = emailCode
        val opType = paramsHelper.opType
        RemoteDataHelper.validEmailCodeObservable(paramsHelper.account, emailCode, opType)
                .flatMap {
                    // Emits true when an existing account was bound, false when a new one must be registered
                    when (opType) {
                        // Any error from the login or the bind reaches onError with the same
                        // handling as a failed code check.
                        5 -> bindExistPersonAccount(emailCode)
                        // No further call is made here, so onNext moves to the password page.
                        0 -> Observable.just(false)
                        else -> Observable.error<Boolean>(IllegalArgumentException())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Boolean> {
                    // The loading dialog is dismissed in onNext or onError, not here.
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var toastMsg = R.string.nduc_valid_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            // The over-sum case shows a dialog and returns early, skipping
                            // clearInput and the toast.
                            if (ErrorCodeUtil.emailCodeErrorOverSum(errorCode)) {
                                showVerificationCodeOverSumDialog()
                                return
                            } else if (ErrorCodeUtil.invalidSessionId(errorCode)) {
                                // The page still goes on to clear the input and show a toast after
                                // setting the cancelled result.
                                setResult(Activity.RESULT_CANCELED, null)
                            }
                            toastMsg = ErrorCodeUtil.getMessageId(errorCode, toastMsg)
                        }
                        // Runs for every error except the over-sum case, so the user has to type
                        // the code again.
                        clearInput()
                        toast(toastMsg)
                    }

                    override fun onNext(registered: Boolean) {
                        dismissLoadingDialog()
                        if (registered) {
                            toast(R.string.nduc_bind_success)
                            setResult(Activity.RESULT_OK, null)
                        } else {
                            // The explicit qualifier reads the property rather than the local
                            // emailCode snapshot.
                            mldController.switchFragment(BindPersonAccountWithThirdByEmailSPVM::class.java, paramsHelper
                                    .clone()
                                    .setCode(this@BindPersonAccountWithThirdByEmailIVCVM.emailCode)
                                    .buildBundle())
                        }
                    }
                })
    }

    /**
     * The bind starts only after the email-code login succeeds, and mapping its emission to true
     * makes every success report an existing account as bound.
     */
    private fun bindExistPersonAccount(emailCode: String): Observable<Boolean> {
        return RemoteDataHelper
                .emailCodeLoginObservable(paramsHelper.account, emailCode)
                .flatMap {
                    RemoteDataHelper.bindThirdAccountObservable(paramsHelper.thirdInfo)
                            .map { true }
                }
    }
}
