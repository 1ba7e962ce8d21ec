/*
 * Runs the last step of mobile registration, where the user sets a password. onComplete first
 * rejects a password that overlaps the account, then registers with the account, password, SMS
 * code and region taken from the parameters. On success it sends the register event and runs the
 * login check with a new bundle for a personal mobile account. The check's outcome becomes
 * RESULT_OK or RESULT_CANCELED for the caller. onResult passes on only the result for request code
 * 5.
 */
package com.nd.sdp.uc.nduc.view.register.mobile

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

class RegisterByMobileSPVM : SetPasswordViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitleText(R.string.nduc_set_password)
        setTipId(R.string.nduc_blank)
        setCompleteText(R.string.nduc_register_completed)
        RegisterController.initAction(mldController, bindingToolbar)
    }

    override fun onResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Only request code 5 is passed on, with its data dropped; any other result is ignored.
        if (requestCode == 5) {
            setResult(resultCode, null)
        }
    }

    override fun onComplete() {
        // The click is logged before validation, so attempts that are rejected locally are counted
        // too.
        EventAnalyzer.clickRegister(true)
        // This local check runs before any network call; when it fails, the failure is logged with
        // a fixed reason and nothing is sent.
        if (isAccountContainPsw(paramsHelper!!.account, psw)) {
            toast(R.string.nduc_account_contain_psw)
            EventAnalyzer.loadRegisterFail(true, "密码和帐号部分相同")
            return
        }
        hideKeyboard()
        showLoadingDialog()
        RemoteDataHelper.registerByMobileObservable(paramsHelper!!.account, psw, paramsHelper!!.code, paramsHelper!!.mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any>() {
                    override fun onCompleted() {
                        // The success event and analytics fire before the login check, so they are
                        // recorded even if that check later fails.
                        NdUcEventManager.getInstance().sendRegisterSuccessEvent()
                        EventAnalyzer.loadRegisterSuccess(true)
                        // A fresh bundle rather than a clone, so the SMS code and progress are not
                        // carried into the login check.
                        val bundle = ParamsHelper.create()
                                .setAccount(paramsHelper!!.account)
                                .setMobileRegionCode(paramsHelper!!.mobileRegionCode)
                                .setAccountType("person")
                                .setLoginNameCode(LoginMode.MOBILE.loginNameCode)
                                .buildBundle()
                        // The loading dialog stays up through the login check and is dismissed in
                        // either callback.
                        loginCheckModel.startCheckProcess(bundle, object : LoginCheckModel.OnLoginCheckListener {

                            override fun onSuccess() {
                                dismissLoadingDialog()
                                toast(R.string.nduc_login_success)
                                setResult(Activity.RESULT_OK, null)
                            }

                            override fun onFail() {
                                dismissLoadingDialog()
                                setResult(Activity.RESULT_CANCELED, null)
                            }
                        })
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        // SDK errors are mapped to a message, falling back to nduc_register_fail;
                        // the same text is logged as the failure reason.
                        var msgId = R.string.nduc_register_fail
                        if (e is NdUcSdkException) {
                            val code = e.errorCode
                            msgId = UcErrorCodeUtil.getMessageId(code, msgId)
                        }
                        toast(msgId)
                        EventAnalyzer.loadRegisterFail(true, ResourceUtil.getString(msgId))
                    }

                    override fun onNext(o: Any) {

                    }
                })
    }
}
