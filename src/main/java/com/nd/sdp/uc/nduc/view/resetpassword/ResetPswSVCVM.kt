/*
 * Base view model for reset-password pages that send a verification code to an account. Subclasses
 * supply resetPswMode and call initPage from onCreate, which sets the page texts, may add a switch
 * link and registers the model with ResetPswController. Tapping switch sends a bottom-sheet event
 * that lists the other reset modes.
 */
package com.nd.sdp.uc.nduc.view.resetpassword

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogRecyclerViewMldHandler
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel

/**
 * 重置密码发送验证码
 */
abstract class ResetPswSVCVM : SendVerificationCodeViewModel() {

    protected abstract val resetPswMode: Int

    /**
     * Built on the first switch and reused afterwards, so resetPswMode must already hold its value
     * by then.
     */
    private val mItems: List<IDataBindingAdapterItem> by lazy {
        ResetPswController.getOtherResetPswItems(mldController, resetPswMode)
    }

    protected fun initPage() {
        setSubtitleText(R.string.nduc_reset_psw_fill_account_subtitle)
        setTipText(R.string.nduc_reset_psw_fill_account_tip)
        setCompleteText(R.string.nduc_reset_psw_fill_account_complete_text)
        // The switch link appears only when more than one reset mode is configured.
        if (ConfigPropertyHelper.getResetPswModeList().size > 1) {
            setSwitchText(ResourceUtil.getString(R.string.nduc_reset_psw_fill_account_switch_action))
        }
        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onSwitch() {
        mldController.sendSetEvent(BottomSheetDialogRecyclerViewMldHandler.create(mItems, R.string.nduc_reset_psw_bottom_sheet_dialog_title))
    }
}
