/*
 * Shows the apps listed in UnifyPswHelper.appInfoListCache after a password is set, grouped three
 * per row in a recycler list. onCreate reads the cache once and clears it; if there is no cache,
 * it sets RESULT_OK without adding any rows. In the reset flow, both the complete and back actions
 * show loading and start ResetPswController.checkAfterLogin. Otherwise the complete action returns
 * RESULT_OK and the back action returns RESULT_CANCELED.
 */
package com.nd.sdp.uc.nduc.view.modifypassword

import android.app.Activity
import android.os.Bundle

import com.nd.sdp.nduc.base.binding.IDataBindingAdapterItem
import com.nd.sdp.nduc.base.frame.RecyclerViewModel
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.appinfos.BindingAppInfo
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.view.Tag
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.resetpassword.ResetPswController

class SetPswSuccessViewModel: BaseViewModel() {

    /**
     * Backing list shared with recyclerViewModel. Only onCreate fills it.
     */
    private val data = ArrayList<IDataBindingAdapterItem>()

    /**
     * Created on first access over the same data list, so rows added later appear after
     * notifyDataSetChanged.
     */
    val recyclerViewModel by lazy {
        RecyclerViewModel.Builder.create().build(null, data)
    }

    override fun getLayoutId(): Int = R.layout.nduc_fragment_set_psw_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(paramsHelper.titleId)

        // 开始应用展示
        if (null == UnifyPswHelper.appInfoListCache) {
            Tag.LogUnify.log("SetPswSuccessViewModel，appInfoList为空！关闭改密结果展示页面")
            // Returns before any rows are added, so the list stays empty.
            setResult(Activity.RESULT_OK, null)
            return
        }

        val appInfoList = UnifyPswHelper.appInfoListCache!!

        Tag.LogUnify.log("SetPswSuccessViewModel，appInfoListCache数量：${appInfoList.size}")

        // Clearing the cache after taking the reference means the list is used once. A later
        // onCreate takes the early-return path unless the cache is filled again.
        UnifyPswHelper.appInfoListCache = null
        // 每三个应用组成一项
        for (index in 0..(appInfoList.size - 1) step 3) {
            // Example: with 7 apps, index takes 0, 3 and 6, giving rows (0,1,2), (3,4,5) and
            // (6,null,null). An empty list gives the range 0..-1, so no rows are made.
            val appInfoOne = appInfoList[index]
            val appInfoTwo = if (index + 1 < appInfoList.size) appInfoList[index + 1] else null
            val appInfoThree = if (index + 2 < appInfoList.size) appInfoList[index + 2] else null

            data.add(BindingAppInfo(appInfoOne, appInfoTwo, appInfoThree))
        }
        recyclerViewModel.notifyDataSetChanged()
    }

    /**
     * 完成
     */
    fun onComplete() {
        if (paramsHelper.isResetPsw) {
            Tag.LogUnify.log("SetPswSuccessViewModel，onComplete，开始登录后检测")
            showLoadingDialog()
            // Passes paramsHelper.clone() rather than paramsHelper itself. The loading dialog is
            // not dismissed in this class.
            ResetPswController.checkAfterLogin(mldController, paramsHelper.clone())
        } else {
            Tag.LogUnify.log("SetPswSuccessViewModel，onComplete，关闭页面")
            setResult(Activity.RESULT_OK, null)
        }
    }

    override fun onBackClick() {
        if (paramsHelper.isResetPsw) {
            Tag.LogUnify.log("SetPswSuccessViewModel，onBackClick，开始登录后检测")
            showLoadingDialog()
            ResetPswController.checkAfterLogin(mldController, paramsHelper.clone())
        } else {
            Tag.LogUnify.log("SetPswSuccessViewModel，onBackClick，关闭页面")
            // Back differs from onComplete only here: it uses RESULT_CANCELED instead of
            // RESULT_OK.
            setResult(Activity.RESULT_CANCELED, null)
        }
    }
}
