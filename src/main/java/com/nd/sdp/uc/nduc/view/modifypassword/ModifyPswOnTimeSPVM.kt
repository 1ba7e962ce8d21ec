/*
 * Drives the forced periodic password change screen on top of the shared set-password view model.
 * onCreate sets the toolbar title, subtitle and button text. onComplete rejects a new password
 * equal to paramsHelper.psw and otherwise sends the change through RemoteDataHelper on the io
 * scheduler. Results are observed on the main thread. Success records an event and passes control
 * to UnifyPswHelper; an error either opens the identify-code screen or shows a mapped toast.
 */
package com.nd.sdp.uc.nduc.view.modifypassword

import android.os.Bundle
import android.text.TextUtils

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 强制定期修改登录密码
 *
 * [ModifyPswOnTimeSPVM]
 */
class ModifyPswOnTimeSPVM: SetPasswordViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 初始化 Toolbar
        this.initToolbar()
        this.bindingToolbar.titleId = paramsHelper.titleId

        // 更改副标题与完成按钮文案
        this.setSubtitleText(R.string.nduc_modify_psw_subtitle)
        this.setCompleteText(R.string.nduc_modify)
    }

    override fun onComplete() {
        // 新密码 和 历史密码相同
        if (TextUtils.equals(paramsHelper.psw, getPsw())) {
            // Reached when the typed password matches paramsHelper.psw. TextUtils.equals also
            // counts two nulls as equal, so no request is sent in that case either.
            this.toast(R.string.nduc_modify_psw_same_error)
            return
        }

        // 隐藏软键盘
        this.hideKeyboard()

        // 发起网络请求
        this.showLoadingDialog()
        // Sends paramsHelper.psw followed by the typed getPsw(). Because of observeOn, the dialog,
        // toast and navigation calls below run on the main thread.
        RemoteDataHelper.updatePasswordOb(paramsHelper.accountType, paramsHelper.psw, getPsw())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    override fun onCompleted() {
                        // Both terminal callbacks dismiss the loading dialog first, so it is gone
                        // whether the request succeeds or fails.
                        dismissLoadingDialog()

                        // 定期修改密码成功
                        EventAnalyzer.clickOnTimePswModifySuccess(true)

                        // What happens after a successful change is left to
                        // UnifyPswHelper.whenSetSuccess, which gets the controller, the isUnifyPsw
                        // flag and the whole paramsHelper.
                        UnifyPswHelper.whenSetSuccess(mldController, paramsHelper.isUnifyPsw, paramsHelper)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()

                        // This is the fallback message. It is kept for any error that is not an
                        // NdUcSdkException, and it is also the default passed to
                        // UcErrorCodeUtil.getMessageId.
                        var messageId = R.string.nduc_modify_password_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                // Opens IdentifyCodeViewModel with request code 1 and this view
                                // model as its result listener. The return skips the toast, so the
                                // user sees only the verification screen.
                                mldController.startContainerActivityForResult(1, IdentifyCodeViewModel::class.java, null, getThis() as OnResultListener)
                                return
                            } else {
                                messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId)
                            }
                        }
                        toast(messageId)
                    }

                    // Left empty because only completion or error drives the UI, and any emitted
                    // value is ignored.
                    override fun onNext(t: Any?) {
                    }
                })
    }
}
