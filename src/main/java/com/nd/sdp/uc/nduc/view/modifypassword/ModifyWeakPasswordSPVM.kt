/*
 * Drives the weak-password change screen using the same set-password base and request flow as the
 * periodic variant. onComplete refuses a new password that the account contains, then hides the
 * keyboard, shows loading and submits through RemoteDataHelper off the main thread. Success
 * records an event and calls UnifyPswHelper.whenSetSuccess. Any error only shows a toast, with no
 * same-as-old check and no verification branch.
 */
package com.nd.sdp.uc.nduc.view.modifypassword

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 修改弱密码
 *
 * [ModifyWeakPasswordSPVM]
 */
class ModifyWeakPasswordSPVM: SetPasswordViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 更改副标题与完成按钮文案
        setSubtitleText(R.string.nduc_modify_psw_subtitle)
        setCompleteText(R.string.nduc_modify)

        // 初始化 Toolbar
        initToolbar()
        bindingToolbar.titleId = paramsHelper.titleId
    }

    override fun onComplete() {
        // 账号包含密码
        if (isAccountContainPsw(paramsHelper.account, getPsw())) {
            // The check runs before the keyboard is hidden and the dialog is shown. A rejected
            // input therefore leaves the keyboard up and sends no request.
            toast(R.string.nduc_account_contain_psw)
            return
        }

        // 隐藏软键盘
        hideKeyboard()

        // 发起网络请求
        showLoadingDialog()
        // Same request and threading as ModifyPswOnTimeSPVM: paramsHelper.psw, then the typed
        // password, with callbacks on the main thread.
        RemoteDataHelper.updatePasswordOb(paramsHelper.accountType, paramsHelper.psw, getPsw())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any?> {
                    override fun onCompleted() {
                        dismissLoadingDialog()

                        // 修改弱密码成功
                        EventAnalyzer.clickWeakPswModifySuccess(false)

                        // 统一密码的成功回调
                        UnifyPswHelper.whenSetSuccess(mldController, paramsHelper.isUnifyPsw, paramsHelper)
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()

                        // Every SDK error code is mapped, with the generic failure message as the
                        // fallback. Unlike the periodic screen, no error code opens a verification
                        // screen here.
                        val messageId = when (e) {
                            is NdUcSdkException -> UcErrorCodeUtil.getMessageId(e.errorCode, R.string.nduc_modify_password_fail)
                            else -> R.string.nduc_modify_password_fail
                        }
                        toast(messageId)
                    }

                    override fun onNext(t: Any?) {
                    }
                })
    }
}
