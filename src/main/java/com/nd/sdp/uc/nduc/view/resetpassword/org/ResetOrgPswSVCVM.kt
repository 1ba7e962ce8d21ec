/*
 * Base view model for organisation reset-password pages that request a verification code. On
 * creation it sets the page texts. If ResetPswController reports other organisation modes for this
 * one, it adds a two-colour switch link. Tapping switch sends a bottom-sheet event listing those
 * modes, and the model registers itself with ResetPswController at the end of onCreate.
 */
package com.nd.sdp.uc.nduc.view.resetpassword.org

import android.os.Bundle
import android.text.SpannableStringBuilder
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogRecyclerViewMldHandler
import com.nd.sdp.uc.nduc.util.SpanUtil
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel

abstract class ResetOrgPswSVCVM : SendVerificationCodeViewModel() {

    abstract fun getResetPswMode(): Int

    /**
     * Computed once from paramsHelper and the subclass mode; whether it is empty decides whether
     * the switch link is shown.
     */
    private val otherOrgResetPswModes: MutableList<Int> by lazy {
        ResetPswController.getOtherOrgResetPswModes(paramsHelper, getResetPswMode())
    }

    private val mOtherModes: List<IDataBindingAdapterItem> by lazy {
        ResetPswController.getOtherOrgResetPswItems(mldController, paramsHelper, otherOrgResetPswModes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSubtitleText(R.string.nduc_reset_password_verification_account)
        setTipText(R.string.nduc_input_mobile_tip)
        setCompleteText(R.string.nduc_get_code)

        if (otherOrgResetPswModes.isNotEmpty()) {
            // Modes 1, 2 and 5 each pick their own "not available" prefix, and any other mode uses
            // the blank resource.
            val strId: Int = when (getResetPswMode()) {
                1 -> R.string.nduc_reset_mobile_not_available
                2 -> R.string.nduc_reset_email_not_available
                5 -> R.string.nduc_reset_guardian_mobile_not_available
                else -> R.string.nduc_blank
            }
            // The prefix is in the secondary text colour, followed by the switch prompt in the
            // main colour.
            setSwitchText(SpannableStringBuilder()
                    .append(SpanUtil.spanTextWithColor(strId,
                            R.color.nduc_base_text_secondary))
                    .append(SpanUtil.spanTextWithColor(R.string.nduc_reset_psw_switch_other_mode,
                            R.color.nduc_base_main)))
        }
        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onSwitch() {
        super.onSwitch()
        mldController.sendSetEvent(BottomSheetDialogRecyclerViewMldHandler.create(mOtherModes,
                R.string.nduc_reset_psw_org_bottom_sheet_dialog_title))
    }

}
