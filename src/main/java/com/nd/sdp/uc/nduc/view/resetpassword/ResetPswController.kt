package com.nd.sdp.uc.nduc.view.resetpassword

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.binding.ItemBindingBottomSheetItem
import com.nd.sdp.uc.nduc.binding.vs.IconInfo
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.model.LoginCheckModel
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.modifypassword.SetPswSuccessViewModel
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetPasswordWithAccount101SVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetPasswordWithOrgUserCodeSVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.org.email.ResetPasswordWithOrgByEmailSVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.ResetPasswordWithOrgByMobileSVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.org.mobile.guardian.ResetPasswordWithOrgByGuardianMobileSVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailIVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailSVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.person.mix.ResetPasswordWithPersonByMixSVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileIVCVM
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSVCVM
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.uc.account.NdUcSdkException
import com.nd.uc.account.bean.GuardianStatusInfo
import com.nd.uc.account.bean.User
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers

/**
 * Holds no state besides TAG. Every method takes the MldController it drives for dialogs, toasts,
 * fragment switches and activity results.
 */
object ResetPswController {
    /**
     * Used only when logging a warning because a dial intent could not be started.
     */
    private val TAG = ResetPswController::class.java.simpleName

    /**
     * initToolbar runs before titleId is set, so the reset-password title is put on a toolbar that
     * has already been initialised.
     */
    fun onResetPswViewModelInit(baseViewModel: BaseViewModel) {
        baseViewModel.initToolbar()
        baseViewModel.bindingToolbar.titleId = R.string.nduc_reset_psw_title
    }

    /**
     * identifyCode may be null. Progress moves forward by one on the next page: progress 1 with
     * maxProgress 3 opens the email code-input page with progress 2 and max 3.
     */
    fun onCompleteByEmail(mldController: MldController, email: String, identifyCode: String?, onResultListener: OnResultListener, progress: Int, maxProgress: Int) {
        // Both onCompleted and onError dismiss this dialog, so every end of the stream closes it.
        mldController.showLoadingDialog()
        // The request runs on the IO scheduler and callbacks arrive on the main thread, so the
        // observer's dialog, toast and fragment calls all happen on the main thread.
        RemoteDataHelper.sendEmailCodeObservable(1, email, identifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Any> {

                    // Navigation is tied to completion, not onNext. The emitted value is ignored,
                    // and only a finished stream moves to the next page.
                    override fun onCompleted() {
                        mldController.dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        mldController.dismissLoadingDialog()
                        // This is the fallback message for errors that are not NdUcSdkException.
                        // getMessageId also receives it as the default for SDK codes that have no
                        // specific message.
                        var msgId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            // When the server asks for an identify code, IdentifyCodeViewModel
                            // opens in a container activity with request code 1, and its result
                            // goes to onResultListener. No toast is shown.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                mldController.startContainerActivityForResult(1, IdentifyCodeViewModel::class.java, null, onResultListener)
                                return
                            }
                            // An over-frequent error is handled like success. The code-input page
                            // opens and no toast is shown.
                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage()
                                return
                            }
                            msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId)
                        }
                        mldController.toast(msgId)
                    }

                    override fun onNext(integer: Any?) {

                    }

                    // Shared by the success and over-frequent paths. The email travels to the next
                    // page as the account.
                    private fun geNextPage() {
                        mldController.switchFragment(ResetPasswordWithPersonByEmailIVCVM::class.java,
                                ParamsHelper.create().setProgress(progress + 1).setMaxProgress(maxProgress).setAccount(email).buildBundle())
                    }
                })
    }

    /**
     * Same flow as onCompleteByEmail, but the code goes by SMS. mobileRegionCode is passed to the
     * request and also carried into the next page's bundle.
     */
    fun onCompleteByMobile(mldController: MldController, mobile: String, mobileRegionCode: String,
                           identifyCode: String?, onResultListener: OnResultListener, progress: Int, maxProgress: Int) {
        mldController.showLoadingDialog()
        RemoteDataHelper.sendSmsCodeObservable(1, mobile, identifyCode, mobileRegionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Int> {

                    override fun onCompleted() {
                        mldController.dismissLoadingDialog()
                        geNextPage()
                    }

                    override fun onError(e: Throwable) {
                        mldController.dismissLoadingDialog()
                        var msgId = R.string.nduc_get_code_fail
                        if (e is NdUcSdkException) {
                            val errorCode = e.errorCode
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                mldController.startContainerActivityForResult(1, IdentifyCodeViewModel::class.java, null, onResultListener)
                                return
                            }
                            if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                                geNextPage()
                                return
                            }
                            msgId = UcErrorCodeUtil.getMessageId(errorCode, msgId)
                        }
                        mldController.toast(msgId)
                    }

                    override fun onNext(integer: Int?) {

                    }

                    private fun geNextPage() {
                        mldController.switchFragment(ResetPasswordWithPersonByMobileIVCVM::class.java,
                                ParamsHelper.create().setProgress(progress + 1).setMaxProgress(maxProgress)
                                        .setAccount(mobile).setMobileRegionCode(mobileRegionCode).buildBundle())
                    }
                })
    }

    /**
     * Looks up the account's public user info and its guardian status together, then picks an org
     * verification page from the result.
     */
    fun onComplete(mldController: MldController, account: String, loginCredential: String, orgCode: String,
                   progress: Int, maxProgress: Int, loginNameCode: Int) {
        mldController.showLoadingDialog()
        // zip combines the first item from each source into one Pair. If either source fails,
        // onError runs and no page is opened.
        Observable.zip(RemoteDataHelper.getPublicInfoObservable(account, orgCode),
                RemoteDataHelper.getOrgUserGuardianStatusInfo(account, orgCode),
                Func2<User, GuardianStatusInfo, Pair<User, GuardianStatusInfo>> { user, info -> Pair.create(user, info) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Pair<User, GuardianStatusInfo>> {
                    // Left empty because onNext already dismisses the dialog and navigates.
                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {
                        mldController.dismissLoadingDialog()
                        // The job-number-not-registered message covers non-SDK errors and SDK
                        // codes that getMessageId does not map to anything else.
                        val msgId: Int = if (e is NdUcSdkException) {
                            UcErrorCodeUtil.getMessageId(e.errorCode, R.string.nduc_job_number_not_register)
                        } else {
                            R.string.nduc_job_number_not_register
                        }
                        mldController.toast(msgId)
                    }

                    override fun onNext(userGuardianStatusInfoPair: Pair<User, GuardianStatusInfo>) {
                        mldController.dismissLoadingDialog()
                        val user = userGuardianStatusInfoPair.first
                        val userGuardianStatusInfo = userGuardianStatusInfoPair.second
                        // The builder collects what the org verification pages read. Guardian bind
                        // mode falls back to an empty string when the guardian info is null.
                        val paramsHelper = ParamsHelper.create()
                                .setProgress(progress + 1)
                                .setAccount(account)
                                .setMaxProgress(maxProgress)
                                .setOrgUserCode(user.orgUserCode)
                                .setOrgCode(user.orgCode)
                                .setMobileStatus(user.mobileStatus)
                                .setEmailStatus(user.emailStatus)
                                .setGuardianBindMode(userGuardianStatusInfo?.bindMode ?: "")
                                .setLoginCredential(loginCredential)
                                .setLoginNameCode(loginNameCode)
                        // Priority order is bound mobile, then bound email, then guardian mobile
                        // (only with guardian binding enabled and guardianStatus 1). For example,
                        // mobileStatus 0 and emailStatus 1 gives the org email page even when a
                        // guardian is bound.
                        var classType: Class<out BaseViewModel>? = null
                        if (user.mobileStatus == 1) {
                            classType = ResetPasswordWithOrgByMobileSVCVM::class.java
                        } else if (user.emailStatus == 1) {
                            classType = ResetPasswordWithOrgByEmailSVCVM::class.java
                        } else if (userGuardianStatusInfo != null && ConfigPropertyHelper.openBindGuardian()
                                && userGuardianStatusInfo.guardianStatus == 1) {
                            // Only the "mobile" bind mode has a page. Any other guardian bind mode
                            // shows the unbound dialog instead.
                            if (TextUtils.equals("mobile", userGuardianStatusInfo.bindMode)) {
                                // Inside this branch the info is non-null, so this writes the same
                                // bindMode the builder already received above.
                                paramsHelper.setGuardianBindMode(userGuardianStatusInfo.bindMode)
                                classType = ResetPasswordWithOrgByGuardianMobileSVCVM::class.java
                            } else {
                                showUnBoundDialog(mldController)
                            }
                        } else {
                            showUnBoundDialog(mldController)
                        }
                        // classType is still null whenever the unbound dialog was shown, so no
                        // fragment switch follows that dialog.
                        if (classType != null) {
                            mldController.switchFragment(classType, paramsHelper.buildBundle())
                        }
                    }
                })
    }

    /**
     * 若没有消费者热线，则提示未绑定验证方式
     * 否则提示热线，可直接拨打
     */
    fun showUnBoundDialog(mldController: MldController) {
        // An empty or null hotline decides which of the two dialogs is built.
        val consumerHotline = ConfigPropertyHelper.getConsumerHotline()
        // With no hotline, the dialog only explains that no verification method is bound and
        // offers a cancel button.
        if (TextUtils.isEmpty(consumerHotline)) {
            val handler = DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_important_tip)
                    .withMsg(R.string.nduc_unbound_authentication_mode_tip)
                    .withNegativeButton(R.string.nduc_cancel) { _, _ -> }
                    .build()
            mldController.showDialog(handler)
        } else {
            // With a hotline, the number is formatted into the tip message and the positive button
            // opens the dialer.
            val handler = DialogMldHandler.Builder.create()
                    .withTitle(R.string.nduc_important_tip)
                    .withMsg(ResourceUtil.getFormatString(
                            R.string.nduc_reset_password_people_representations_tip, consumerHotline))
                    .withPositiveButton(R.string.nduc_reset_password_people_representations) { _, _ ->
                        try {
                            //用intent启动拨打电话
                            val intent = Intent(Intent.ACTION_DIAL)
                            // ACTION_DIAL only opens the dialer with the number filled in. It does
                            // not place the call.
                            intent.data = Uri.parse("tel:$consumerHotline")
                            mldController.startActivity(intent)
                        } catch (e: Exception) {
                            // Any failure to start the dialer, such as no activity handling the
                            // intent, is only logged as a warning.
                            Logger.w(TAG, e.message)
                        }
                    }
                    .withNegativeButton(R.string.nduc_cancel) { _, _ -> }
                    .build()
            mldController.showDialog(handler)
        }
    }

    /**
     * Always shows the hotline variant and does not check for an empty hotline.
     * getOtherOrgResetPswModes offers mode 7 only when a hotline is configured, but
     * getOtherResetPswItems takes mode 7 straight from the configured list.
     */
    fun showConsumerHotlineDialog(mldController: MldController) {
        val consumerHotline = ConfigPropertyHelper.getConsumerHotline()
        val handler = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_important_tip)
                .withMsg(ResourceUtil.getFormatString(
                        R.string.nduc_reset_password_people_representations_tip, consumerHotline))
                .withPositiveButton(R.string.nduc_reset_password_people_representations) { dialog, _ ->
                    try {
                        //Android程序中拨打电话代码
                        //用intent启动拨打电话
                        val intent = Intent(Intent.ACTION_DIAL)
                        intent.data = Uri.parse("tel:$consumerHotline")
                        mldController.startActivity(intent)
                    } catch (e: Exception) {
                        Logger.w(TAG, e.message)
                    }
                }
                .withNegativeButton(R.string.nduc_cancel) { _, _ -> }
                .build()
        mldController.showDialog(handler)
    }

    /**
     * Returns one bottom-sheet item per configured mode other than currentMode, in config order.
     * Example: config [1, 2, 7] with currentMode 2 gives items for 1 and 7, and bottomIndex is 2,
     * so only the hotline item is on the bottom.
     */
    fun getOtherResetPswItems(mldController: MldController, currentMode: Int): List<IDataBindingAdapterItem> {
        val otherItems = ArrayList<IDataBindingAdapterItem>()
        // indexOfLast returns -1 when the list is empty or every entry equals currentMode. In that
        // case the loop adds nothing, so -1 is never compared.
        val bottomIndex = ConfigPropertyHelper.getResetPswModeList().indexOfLast { it != currentMode }
        // The configured mode list is read again here; bottomIndex was taken from an earlier read.
        for ((i, resetPswMode) in ConfigPropertyHelper.getResetPswModeList().withIndex()) {
            if (resetPswMode != currentMode) {// 选择除当前验证密码外的方法
                // isOnBottom marks the last configured mode that is not the current one.
                val isOnBottom = i == bottomIndex
                // Accepted modes are 1, 2, 3, 4, 7 and 8. Any other configured value throws
                // IllegalArgumentException while the sheet is being built, so the config list must
                // contain only these.
                val item: ItemBindingBottomSheetItem = when (resetPswMode) {
                    // Each page item gets a fresh ParamsHelper, so the target page starts without
                    // account or progress data.
                    1 -> generateItem(mldController, ParamsHelper.create(),
                            LoginMode.MOBILE.iconId, resetPswMode, R.string.nduc_reset_psw_mode_mobile,
                            ResetPasswordWithPersonByMobileSVCVM::class.java, isOnBottom)
                    2 -> generateItem(mldController, ParamsHelper.create(),
                            LoginMode.EMAIL.iconId, resetPswMode, R.string.nduc_reset_psw_mode_email,
                            ResetPasswordWithPersonByEmailSVCVM::class.java, isOnBottom)
                    3 -> generateItem(mldController, ParamsHelper.create(),
                            LoginMode.ORG_USER_CODE.iconId, resetPswMode, R.string.nduc_reset_psw_mode_org_user_code,
                            ResetPasswordWithOrgUserCodeSVCVM::class.java, isOnBottom)
                    4 -> generateItem(mldController, ParamsHelper.create(),
                            LoginMode.WJT.iconId, resetPswMode, R.string.nduc_reset_psw_mode_account_101,
                            ResetPasswordWithAccount101SVCVM::class.java, isOnBottom)
                    // The mix item switches with a null bundle. It passes the same third argument,
                    // 2, that page items pass through the other generateItem.
                    8 -> generateItem(LoginMode.MIX.iconId, resetPswMode, R.string.nduc_reset_psw_mode_mix, isOnBottom) {
                        mldController.switchFragment(ResetPasswordWithPersonByMixSVCVM::class.java, null, 2)
                    }
                    // The hotline item opens a dialog rather than switching pages.
                    7 -> generateItem(R.drawable.nduc_icon_hotline,
                            resetPswMode, R.string.nduc_reset_password_people_verification, isOnBottom) {
                        showConsumerHotlineDialog(mldController)
                    }
                    else -> throw IllegalArgumentException("类型错误")

                }
                otherItems.add(item)
            }
        }
        return otherItems
    }


    /**
     * mode becomes IconInfo's string argument, so mode 7 becomes "7". The callback's String
     * parameter is not used by the lambdas in this file.
     */
    fun generateItem(iconId: Int, mode: Int, textId: Int, isOnBottom: Boolean, callback: (String) -> Unit): ItemBindingBottomSheetItem {
        val iconInfo = IconInfo(ResourceUtil.getDrawable(iconId), mode.toString(), textId)
        return ItemBindingBottomSheetItem(iconInfo, callback, isOnBottom)
    }

    /**
     * The bundle is built only when the item is tapped. Values set on the shared paramsHelper
     * after this call but before the tap are therefore included.
     */
    fun generateItem(mldController: MldController, paramsHelper: ParamsHelper, iconId: Int, mode: Int, textId: Int, viewModelClass: Class<out BaseViewModel>, isOnBottom: Boolean): ItemBindingBottomSheetItem {
        return generateItem(iconId, mode, textId, isOnBottom) {
            mldController.switchFragment(viewModelClass, paramsHelper.buildBundle(), 2)
        }
    }

    /**
     * Every item shares the caller's paramsHelper, so the org pages receive the user's org data.
     * Only the last index is on the bottom: others [2, 1, 7] puts only the hotline item there.
     */
    fun getOtherOrgResetPswItems(mldController: MldController, paramsHelper: ParamsHelper, others: MutableList<Int>): List<IDataBindingAdapterItem> {
        val otherItems = ArrayList<IDataBindingAdapterItem>()
        val size = others.size
        others.forEachIndexed { index, mode ->
            var item: ItemBindingBottomSheetItem = when (mode) {
                1 -> generateItem(mldController, paramsHelper,
                        LoginMode.MOBILE.iconId, mode, R.string.nduc_reset_password_mobile_verification,
                        ResetPasswordWithOrgByMobileSVCVM::class.java, index == size - 1)
                2 -> generateItem(mldController, paramsHelper,
                        LoginMode.EMAIL.iconId, mode, R.string.nduc_reset_password_email_verification,
                        ResetPasswordWithOrgByEmailSVCVM::class.java, index == size - 1)
                5 -> generateItem(mldController, paramsHelper,
                        R.drawable.nduc_icon_guardian_mobile, mode, R.string.nduc_reset_psw_guardian_mobile_verification,
                        ResetPasswordWithOrgByGuardianMobileSVCVM::class.java, index == size - 1)
                7 -> generateItem(R.drawable.nduc_icon_hotline,
                        mode, R.string.nduc_reset_password_people_verification, index == size - 1) {
                    ResetPswController.showConsumerHotlineDialog(mldController)
                }
                else -> throw IllegalArgumentException("类型错误")
            }
            item.isOnBottom = index == size - 1
            otherItems.add(item)
        }
        return otherItems
    }

    /**
     * 根据邮箱状态、手机状态、消费者热线和监护人绑定方式获取除当前方式外的其他找回密码方式
     * 没有除该种找回方式外的验证方式时返回空列表
     */
    fun getOtherOrgResetPswModes(paramsHelper: ParamsHelper, currentMode: Int): MutableList<Int> {
        val otherModes = ArrayList<Int>()
        // Email needs both the config switch and status 1. Mobile below needs only status 1.
        if (ConfigPropertyHelper.openEmailFunction() && paramsHelper.emailStatus == 1) {
            otherModes.add(2)
        }
        if (paramsHelper.mobileStatus == 1) {
            otherModes.add(1)
        }
        if (!TextUtils.isEmpty(ConfigPropertyHelper.getConsumerHotline())) {
            otherModes.add(7)
        }
        // Guardian mobile is offered only when guardian binding is enabled and the stored bind
        // mode is exactly "mobile".
        if (ConfigPropertyHelper.openBindGuardian()) {
            if (paramsHelper.guardianBindMode == "mobile") {
                otherModes.add(5)
            }
        }
        // On a MutableList<Int>, Kotlin's remove takes the element, not an index, so the value
        // currentMode is removed. Each mode is added at most once, and a currentMode not in the
        // list, such as 3, leaves the list unchanged.
        otherModes.remove(currentMode)
        return otherModes
    }

    /**
     * With unified password on and more than one app info, the success page is shown. Otherwise
     * the login check runs at once. Both branches end up dismissing the loading dialog.
     */
    fun resetPswSuccess(mldController: MldController, isUnifyPsw: Boolean, loginCheckParamsHelper: ParamsHelper) {
        if (isUnifyPsw && UnifyPswHelper.appInfoListMoreThanOne()) {
            mldController.dismissLoadingDialog()
            // The success page gets the caller's login-check data plus the reset flag and the
            // reset title.
            mldController.switchFragment(SetPswSuccessViewModel::class.java,
                    loginCheckParamsHelper
                            .setIsResetPsw(true)
                            .setTitleId(R.string.nduc_reset_psw_title).buildBundle())
        } else {
            checkAfterLogin(mldController, loginCheckParamsHelper)
        }
    }

    /**
     * The check runs on the bundle built from paramsHelper. Success toasts and sets RESULT_OK,
     * while failure sets RESULT_CANCELED without a toast. Neither passes a result intent.
     */
    fun checkAfterLogin(mldController: MldController, paramsHelper: ParamsHelper) {
        val model = LoginCheckModel(mldController)
        model.startCheckProcess(paramsHelper.buildBundle(), object : LoginCheckModel.OnLoginCheckListener {
            override fun onSuccess() {
                // Both callbacks dismiss the loading dialog first, so it closes whichever way the
                // check ends.
                mldController.dismissLoadingDialog()
                mldController.toast(R.string.nduc_login_success)
                mldController.setResult(Activity.RESULT_OK, null)
            }

            override fun onFail() {
                mldController.dismissLoadingDialog()
                mldController.setResult(Activity.RESULT_CANCELED, null)
            }

        })
    }

}
