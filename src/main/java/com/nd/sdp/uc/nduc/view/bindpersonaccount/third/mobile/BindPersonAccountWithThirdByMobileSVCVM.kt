/*
 * First step of binding a third-party login to a mobile account: the user enters a mobile number
 * and asks for an SMS code. Before sending, the account's public info is fetched. A number already
 * bound to the same third-party platform is refused with an IllegalStateException, which the error
 * handler turns into its own message. When the send completes, or the server reports over-frequent
 * requests, the number and region code go to BindPersonAccountWithThirdByMobileIVCVM. When the
 * configured real-name auth type is 2, a toolbar action also lets the user skip this step by
 * logging in with the third-party data directly.
 */
package com.nd.sdp.uc.nduc.view.bindpersonaccount.third.mobile

import android.app.Activity
import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnEnableChangedListener
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.PreferencesConfig
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.uc.account.NdUcSdkException
import com.nd.smartcan.frame.util.AppContextUtils

import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 绑定个人已有帐号页面
 */
class BindPersonAccountWithThirdByMobileSVCVM : SendVerificationCodeViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar()
        bindingToolbar.titleId = R.string.nduc_real_name_auth_title
        // The skip action is added only for type 2. With any other value the user must verify a
        // mobile number.
        if (ConfigPropertyHelper.realNameAuthThirdType() == 2) {
            bindingToolbar.setActionIdWithCallback(R.string.nduc_real_name_auth_svcvm_skip) {
                // 直接完成，无需实名认证
                val info = paramsHelper.thirdInfo!!
                showLoadingDialog()
                // Logs in with the stored third-party credentials. The empty first lambda ignores
                // emitted values, and all success handling happens in the completion lambda.
                KRemoterDataHelper.thirdLogin(info.openId, info.appKey, info.sourcePlat, info.thirdAccessToken, true, info.host)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({}, { throwable ->
                            dismissLoadingDialog()
                            var messageId = R.string.nduc_login_fail
                            if (throwable is NdUcSdkException) {
                                // Non-SDK errors keep the nduc_login_fail fallback.
                                messageId = UcErrorCodeUtil.getMessageId(throwable.errorCode, messageId)
                            }
                            toast(messageId)
                        }, {
                            dismissLoadingDialog()
                            // Marks real-name auth as done and stores the current person user's id
                            // as the account that skipped it. Both are written before RESULT_OK is
                            // set.
                            PreferencesConfig.getInstance(AppContextUtils.getContext()).setIsAuthRealName(true)
                            PreferencesConfig.getInstance(context).saveSkipRealNameAuthAccountId(RemoteDataHelper.getCurrentUserId("person"))
                            setResult(Activity.RESULT_OK, null)
                        })
            }
        }
        setSubtitleText(R.string.nduc_svcvm_title_input_mobile)
        setTipText(R.string.nduc_real_name_auth_third_svcvm_tip)

        // Type 1 input model for a mobile number. Its listener enables or disables the complete
        // button as the entry changes.
        initMobileOrEmailInputModel(1, object : OnEnableChangedListener{
            override fun onEnableChanged(enable: Boolean) {
                setCompleteEnabled(enable)
            }
        })
        setCompleteText(R.string.nduc_get_code)
    }

    override fun onComplete() {
        // Number and region code are captured once, so the lookup, the send and the next page's
        // bundle all use the same values.
        val mobile = mobile
        val regionCode = mobileRegionCode
        showLoadingDialog()
        // The lookup key is the region code followed directly by the number, with no separator.
        RemoteDataHelper.getAccountPublicInfoOb(regionCode + mobile, true)
                .subscribeOn(Schedulers.io())
                .flatMap { publicInfo ->
                    if (publicInfo.isHasAccount) {
                        val bindedThirdPlatforms = publicInfo.bindedThirdPlatforms
                        if (bindedThirdPlatforms != null) {
                            val thirdInfo = paramsHelper.thirdInfo!!
                            if (bindedThirdPlatforms.contains(thirdInfo.sourcePlat)) {
                                //该手机号码已经被绑定为所选择的第三方
                                return@flatMap Observable.error<Any>(IllegalStateException())
                            }
                        }
                    }

                    // Sends the SMS code with type 3, the same type the next page uses for
                    // resending, together with the current identifyCode.
                    RemoteDataHelper.sendSmsCodeObservable(3, mobile, identifyCode, regionCode)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {
                    override fun onCompleted() {
                        // The analytics event is logged only when the send completes, not on the
                        // over-frequent path.
                        EventAnalyzer.loadThirdLoginClickGetVerificationCode(regionCode)
                        dismissLoadingDialog()
                        goNextPage()
                    }

                    override fun onError(e: Throwable) {
                        dismissLoadingDialog()
                        var errorMsgId: Int = R.string.nduc_get_code_fail

                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                mldController.startContainerActivityForResult(1,
                                        IdentifyCodeViewModel::class.java, null, this@BindPersonAccountWithThirdByMobileSVCVM)
                                return
                            }
                            // Over-frequent requests count as success and move to the code entry
                            // page, without the analytics event.
                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                goNextPage()
                                return
                            }
                            errorMsgId = UcErrorCodeUtil.getMessageId(errorCode, errorMsgId)
                        } else if (e is IllegalStateException) {
                            errorMsgId = R.string.nduc_real_name_auth_third_svcvm_mobile_bound
                        }

                        toast(errorMsgId)
                    }

                    override fun onNext(o: Any) {

                    }

                    private fun goNextPage() {
                        // Passes the captured number and region code, which the next page reads
                        // for its tip, its resend and its SMS login.
                        mldController.switchFragment(BindPersonAccountWithThirdByMobileIVCVM::class.java,
                                paramsHelper.clone().setAccount(mobile).setMobileRegionCode(regionCode).buildBundle())
                    }
                })
    }
}
