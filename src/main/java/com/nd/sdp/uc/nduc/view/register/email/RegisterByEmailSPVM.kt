/*
 * Second email-registration step: it sets a password, registers with the account, the password and
 * the code validated in step one, then runs the login check. A password that isAccountContainPsw
 * flags is rejected before any network call. The login check gets a fresh bundle for a "person"
 * account with the email login-name code, and its outcome becomes RESULT_OK or RESULT_CANCELED.
 * onResult passes the result code of request 5 through unchanged.
 */
package com.nd.sdp.uc.nduc.view.register.email

import android.app.Activity
import android.os.Bundle
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.event.NdUcEventManager
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.model.LoginCheckModel
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.RegisterController
import com.nd.sdp.uc.nduc.view.setpassword.SetPasswordViewModel
import com.nd.uc.account.NdUcSdkException
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**邮箱注册第二步：设置密码 */
class RegisterByEmailSPVM : SetPasswordViewModel() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSubtitleText(R.string.nduc_set_password)
        setTipId(R.string.nduc_blank)
        setCompleteText(R.string.nduc_register_completed)

        RegisterController.initAction(mldController,bindingToolbar)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Only request code 5 is forwarded; its data bundle is dropped and other request codes are
        // ignored.
        if (requestCode == 5) {
            setResult(resultCode,null)
        }
    }

    override fun onComplete() {
        EventAnalyzer.clickRegister(false)
        // This check runs before the keyboard is hidden and the loading dialog is shown, so the
        // early return has no dialog to dismiss.
        if (isAccountContainPsw(paramsHelper.account, psw)) {
            toast(R.string.nduc_account_contain_psw)
            EventAnalyzer.loadRegisterFail(false, "密码和帐号部分相同")
            return
        }
        hideKeyboard()
        showLoadingDialog()
        RemoteDataHelper.registerByEmailObservable(paramsHelper.account, psw, paramsHelper.code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Any>() {
            override fun onCompleted() {
                EventAnalyzer.loadRegisterSuccess(false)
                NdUcEventManager.getInstance().sendRegisterSuccessEvent()
                // The bundle is built from ParamsHelper.create() rather than paramsHelper, so only
                // the account, the account type and the login-name code reach the check.
                val bundle = ParamsHelper.create()
                        .setAccount(paramsHelper.account)
                        .setAccountType("person")
                        .setLoginNameCode(LoginMode.EMAIL.loginNameCode)
                        .buildBundle()
                // The loading dialog stays up through the login check and is dismissed in both
                // callbacks.
                loginCheckModel.startCheckProcess(bundle, object : LoginCheckModel.OnLoginCheckListener {
                    override fun onFail() {
                        dismissLoadingDialog()
                        setResult(
                                Activity.RESULT_CANCELED,
                                null)
                    }

                    override fun onSuccess() {
                        dismissLoadingDialog()
                        toast(R.string.nduc_login_success)
                        setResult(
                                Activity.RESULT_OK,
                                null)
                    }
                })
            }

            override fun onError(e: Throwable) {
                dismissLoadingDialog()
                var msgResId = R.string.nduc_register_fail
                if (e is NdUcSdkException) {
                    msgResId = UcErrorCodeUtil.getMessageId(e.getErrorCode(), msgResId)
                }
                toast(msgResId)
                // Analytics records the same message text that was shown in the toast.
                EventAnalyzer.loadRegisterFail(false, ResourceUtil.getString(msgResId))
            }

            override fun onNext(aVoid: Any?) {

            }
        })
    }
}
