package com.nd.sdp.uc.nduc.binding.vs

import android.os.Bundle
import android.view.View

import androidx.databinding.ObservableInt

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp
import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.nduc.base.util.ClickUtils
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.bean.LoginMode
import com.nd.sdp.uc.nduc.binding.ItemBindingBottomSheetItem
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.mld.handler.BottomSheetDialogRecyclerViewMldHandler
import com.nd.sdp.uc.nduc.model.ThirdLoginModel
import com.nd.sdp.uc.nduc.model.agreement.AMLogin
import com.nd.sdp.uc.nduc.util.PreferencesConfig
import com.nd.sdp.uc.nduc.util.ResourceUtil
import com.nd.smartcan.frame.util.AppContextUtils

/**
 * Icon row of login choices: configured login modes after the first two, then third-party
 * platforms.
 */
class ItemVsIconLoginModeList @JvmOverloads constructor(
    mldController: MldController,
    agreementModule: AMLogin
) :
    ItemViewStubImp() {

    override fun getItemLayoutId(): Int {
        return R.layout.nduc_binding_icon_login_mode_list
    }

    private val agreementModule: AMLogin
    val iconLoginModeList = ArrayList<IconInfo>()
    private val lastLoginTipVisibility = ObservableInt(View.GONE)
    fun getLastLoginTipVisibility(): ObservableInt {
        return lastLoginTipVisibility
    }

    private val mldController: MldController

    fun init() {
        val loginModes = ConfigPropertyHelper.getLoginModes()
        // The first two configured modes are left out. With four modes, only the third and fourth
        // become icons.
        if (loginModes.size > 2) {
            val subList = loginModes.subList(2, loginModes.size)
            subList.forEach {
                iconLoginModeList.add(IconInfo(ResourceUtil.getDrawable(it.iconId), it.loginName, it.textId))
            }
        }

        val thirdPlatformList = RemoteDataHelper.getThirdPlatformList()
        thirdPlatformList.forEach {
            iconLoginModeList.add(IconInfo(ResourceUtil.getDrawable(it.logoId), it.platform, it.textId))
        }

        // Reordering happens only when there is more than one icon.
        if (iconLoginModeList.size > 1) {
            val appRecentLoginMode =
                    PreferencesConfig.getInstance(AppContextUtils.getContext()).recentlyLoginedThirdPlatform
            if (appRecentLoginMode.isNotEmpty()) {
                // The most recently used entry moves to the front and the last-login tip shows. If
                // the saved tag matches nothing, the order stays and the tip stays hidden.
                val firstOrNull = iconLoginModeList.firstOrNull { it.tag == appRecentLoginMode }
                if (firstOrNull != null) {
                    getLastLoginTipVisibility().set(View.VISIBLE)
                    iconLoginModeList.remove(firstOrNull)
                    iconLoginModeList.add(0, firstOrNull)
                }
            }
        }
        // Inserts the "more" entry at index 4 when there are more than five icons. With 7 icons,
        // the list grows to 8 and original icons five to seven sit at indexes 5 to 7.
        if (iconLoginModeList.size > 5) {
            iconLoginModeList.add(4, IconInfo(ResourceUtil.getDrawable(R.drawable.nduc_icon_more), "tag_more", 0))
        }
        // The row becomes visible only after the list is complete.
        visibility.set(View.VISIBLE)

    }


    fun onIconClick(view: View) {
        // Ignores taps that ClickUtils rejects as too rapid.
        if (!ClickUtils.isAllowClick()) {
            return
        }
        if (view.tag == "tag_more") {
            val handler = BottomSheetDialogRecyclerViewMldHandler.create(
                generateBindingListForDialog(),
                R.string.nduc_login_bottom_sheet_dialog_title)
            mldController.sendSetEvent(handler)
        } else {
            // Assumes the view tag is a String; any other type makes this cast throw.
            doActionByTag(view.tag as String)
        }
    }

    private val thirdLoginMode by lazy {
        ThirdLoginModel(mldController)
    }

    private fun doActionByTag(tag: String) {

        val loginMode = LoginMode.getLoginModeByName(tag)
        // Tags that name a LoginMode open that login screen with the current agreement state. The
        // state returned from it is written back.
        if (loginMode != LoginMode.UNSPECIFIC) {
            loginMode.switchFragmentOfLogin(mldController, ParamsHelper.create().setAgreementChecked(agreementModule.isAgreementEnable),
                    object :
                        OnResultListener {
                        override fun onResult(requestCode: Int, resultCode: Int, data: Bundle) {
                            agreementModule.setAgreementChecked(ParamsHelper.createByBundle(data).isAgreementChecked)
                        }
                    })
        } else {
            // Third-party login needs the agreement. If it is not accepted yet, login proceeds
            // only after the dialog is accepted; declining just records the event.
            if (!agreementModule.isAgreementEnable) {
                agreementModule.showAgreementDialog(object : Function0<Unit> {
                    override fun invoke() {
                        agreementModule.setAgreementChecked(true)
                        EventAnalyzer.clickAgreementWithLoginPage(true)
                        thirdLoginMode.onIconClick(tag = tag)
                    }
                }, object : Function0<Unit> {
                    override fun invoke() {
                        EventAnalyzer.clickAgreementWithLoginPage(false)
                    }
                })
            } else {
                thirdLoginMode.onIconClick(tag = tag)
            }
        }
    }


    /**
     * Dialog items are the entries from index 4 on, skipping the "more" marker. Only the final
     * list entry is passed true.
     */
    private fun generateBindingListForDialog(): List<IDataBindingAdapterItem> {
        val act: ((String) -> Unit) = { tag -> doActionByTag(tag) }
        val list = ArrayList<IDataBindingAdapterItem>()
        var size = iconLoginModeList.size;
        iconLoginModeList.forEachIndexed { index, iconInfo ->
            if (index >= 4 && iconInfo.tag != "tag_more") {
                list.add(ItemBindingBottomSheetItem(iconInfo, act, (index == size -1)))
            }
        }

        return list
    }

    init {
        this.mldController = mldController
        this.agreementModule = agreementModule
    }
}
