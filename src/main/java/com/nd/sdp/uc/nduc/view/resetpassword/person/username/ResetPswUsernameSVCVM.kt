package com.nd.sdp.uc.nduc.view.resetpassword.person.username

import android.text.SpannableStringBuilder
import android.text.TextUtils

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.binding.ItemBindingBottomSheetItem
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogRecyclerViewMldHandler
import com.nd.sdp.uc.nduc.util.SpanUtil
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController
import com.nd.sdp.uc.nduc.view.sendverificationcode.SendVerificationCodeViewModel

/**
 * Shared base for the username reset pages that send a verification code. It works out which other
 * reset ways the account and config allow, sets the page texts and offers those ways in a bottom
 * sheet when the switch text is tapped. Subclasses set resetPswMode, call initPage from onCreate
 * and implement onComplete. Both lazy lists are built once, on first use, from paramsHelper and
 * config.
 */
abstract class ResetPswUsernameSVCVM : SendVerificationCodeViewModel() {
    protected abstract val resetPswMode: Int

    /**
     * Order is email (2, only if email is enabled in config and emailStatus is 1), then mobile (1,
     * if mobileStatus is 1), then hotline (7, if a hotline number is configured). The current mode
     * is then removed by value. Example: on the mobile page with all three allowed, [2, 1, 7]
     * becomes [2, 7].
     */
    internal val otherUserNameResetPswModes by lazy {
        val enableEmail = ConfigPropertyHelper.openEmailFunction()

        ArrayList<Int>().apply {
            if (enableEmail && paramsHelper.emailStatus == 1) {
                add(2)
            }

            if (paramsHelper.mobileStatus == 1) {
                add(1)
            }

            if (!TextUtils.isEmpty(ConfigPropertyHelper.getConsumerHotline())) {
                add(7)
            }

            remove(resetPswMode)
        }
    }

    private val mItems: List<IDataBindingAdapterItem> by lazy {
        val list = mutableListOf<IDataBindingAdapterItem>()
        otherUserNameResetPswModes.forEachIndexed { index, mode ->
            if (mode != resetPswMode) {
                // Only the last entry gets hasDivider true; for [2, 7] the email item gets false
                // and the hotline item true.
                val hasDivider = index == otherUserNameResetPswModes.size - 1
                val item: ItemBindingBottomSheetItem = when (mode) {
                    1 -> {
                        ResetPswController.generateItem(mldController,
                                paramsHelper.clone(),
                                LoginMode.MOBILE.iconId,
                                mode,
                                R.string.nduc_reset_psw_mode_mobile,
                                ResetPasswordWithUsernameByMobileSVCVM::class.java,
                                hasDivider)
                    }
                    2 -> {
                        ResetPswController.generateItem(mldController,
                                paramsHelper.clone(),
                                LoginMode.EMAIL.iconId,
                                mode,
                                R.string.nduc_reset_psw_mode_email,
                                ResetPasswordWithUsernameByEmailSVCVM::class.java,
                                hasDivider)
                    }
                    7 -> {
                        // The hotline entry opens no reset page; its click shows the consumer
                        // hotline dialog instead.
                        ResetPswController.generateItem(R.drawable.nduc_icon_hotline,
                                mode,
                                R.string.nduc_reset_password_people_verification,
                                hasDivider) {
                            ResetPswController.showConsumerHotlineDialog(mldController)
                        }
                    }
                    else -> throw IllegalArgumentException("类型错误")
                }

                list.add(item)
            }
        }

        list
    }

    protected fun initPage() {
        setSubtitleText(R.string.nduc_reset_password_verification_account)
        setTipText(R.string.nduc_reset_psw_fill_account_tip)
        setCompleteText(R.string.nduc_reset_psw_fill_account_complete_text)

        // The switch text is built only when at least one other way is left.
        if (otherUserNameResetPswModes.isNotEmpty()) {
            val mode = resetPswMode
            // The prefix says the current way is unavailable; any mode other than 1 or 2 gets the
            // blank string.
            val switchTextId = when (mode) {
                1 -> R.string.nduc_reset_mobile_not_available
                2 -> R.string.nduc_reset_email_not_available
                else -> R.string.nduc_blank
            }

            switchText = SpannableStringBuilder()
                    .append(SpanUtil.spanTextWithColor(switchTextId, R.color.nduc_base_text_secondary))
                    .append(SpanUtil.spanTextWithColor(R.string.nduc_reset_psw_switch_other_mode, R.color.nduc_base_main))
        }

        ResetPswController.onResetPswViewModelInit(this)
    }

    override fun onSwitch() {
        // The sheet lists mItems under the reset-way title; mItems is built on the first tap and
        // reused afterwards.
        mldController.sendSetEvent(
                BottomSheetDialogRecyclerViewMldHandler.create(mItems, R.string.nduc_reset_psw_bottom_sheet_dialog_title))
    }
}
