/*
 * Handles a forced password change that unifies the user's password. Before resetting, it checks
 * that the new password differs from the one passed in the parameters. After the reset, on the
 * first successful pass only, it loads the user's app list into UnifyPswHelper. On success it
 * hands off to UnifyPswHelper.whenSetSuccess. An error that demands an identify code opens
 * IdentifyCodeViewModel; any other error shows a toast.
 */
package com.nd.sdp.uc.nduc.view.modifypassword

import android.os.Bundle
import android.text.TextUtils
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUc
import com.nd.uc.account.NdUcSdkException
import com.nd.uc.account.bean.AppInfo
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 强制统一密码ViewModel
 */
class ForceUnifyPswSPVM : SetPasswordViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(paramsHelper.titleId)
        setSubtitleText(R.string.nduc_modify_psw_subtitle)
        if (paramsHelper.tipId != R.string.nduc_empty){
            setTipId(paramsHelper.tipId)
        }
        setCompleteText(R.string.nduc_complete)
    }

    override fun onComplete() {

        // paramsHelper.psw holds the password passed into this screen. Reusing it is rejected
        // locally, before any network call.
        if (TextUtils.equals(paramsHelper.psw, psw)) {
            toast(R.string.nduc_modify_psw_same_error)
            return
        }

        hideKeyboard()
        showLoadingDialog()
        KRemoterDataHelper.setUnifyPswResetOb(psw)
                .flatMap {

                    // The app info cache is fetched only until it succeeds. The flag is set once
                    // that request succeeds, so a retry after its failure fetches again.
                    if (paramsHelper.isUnifyPsw) {
                        Observable.just(Unit)
                    } else {
                        // This fails with a NullPointerException if the authentication manager has
                        // no org user.
                        val currentUserId = NdUc.getIAuthenticationManager().orgUser!!.currentUserId
                        // The list is stored in the shared UnifyPswHelper cache, then the flag is
                        // set. Later steps can read the apps from that cache.
                        KRemoterDataHelper.getAppInfosOb(currentUserId, "", "")
                                .map({ list -> UnifyPswHelper.appInfoListCache = list as ArrayList<AppInfo>; paramsHelper.setIsUnifyPsw(true); Unit })

                    }

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {

                    override fun onCompleted() {
                        dismissLoadingDialog()
                        // This always passes true for the unify flag, whereas
                        // ModifyOriginPasswordSPVM forwards the flag from its parameters.
                        UnifyPswHelper.whenSetSuccess(this@ForceUnifyPswSPVM.mldController, true, this@ForceUnifyPswSPVM.paramsHelper)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var toastId = R.string.nduc_modify_password_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) { //需要验证码
                                // No toast is shown here. Request code 1 and this view model act
                                // as the result listener, so the cast requires getThis to return
                                // an OnResultListener.
                                mldController.startContainerActivityForResult(
                                        1,
                                        IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            }
                            toastId = UcErrorCodeUtil.getMessageId(errorCode, toastId)
                        }
                        toast(toastId)
                    }

                    override fun onNext(t: Any?) {}
                })
    }


}
