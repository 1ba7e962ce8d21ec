/*
 * Builds the toolbar that the real-name authentication screens share. It sets a fixed title and
 * can add a skip action, which records the skip in preferences and ends the flow with RESULT_OK.
 */
package com.nd.sdp.uc.nduc.view.realnameauth

import android.app.Activity
import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.util.PreferencesConfig
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.smartcan.frame.util.AppContextUtils

object RealNameAuthController {

    /**
     * forceShowSkip alone shows the skip action whatever type is configured; showSkip shows it
     * only when the type is 2.
     */
    fun initToolbar(vm: BaseViewModel, showSkip: Boolean = false, forceShowSkip: Boolean = false) {
        vm.initToolbar()
        vm.bindingToolbar.titleId = R.string.nduc_real_name_auth_title
        // realNameAuthType 2: the skip action is offered when requested
        if (forceShowSkip || showSkip && ConfigPropertyHelper.realNameAuthType() == 2) {
            vm.bindingToolbar.setActionIdWithCallback(R.string.nduc_real_name_auth_svcvm_skip) {
                val currentUserId = RemoteDataHelper.getCurrentUserId(vm.paramsHelper.accountType)
                PreferencesConfig.getInstance(AppContextUtils.getContext()).saveSkipRealNameAuthAccountId(currentUserId)
                // Skipping also sets the authenticated flag, so a skip is stored the same way a
                // success is.
                PreferencesConfig.getInstance(AppContextUtils.getContext()).setIsAuthRealName(true)
                vm.setResult(Activity.RESULT_OK, null)
            }
        }
    }
}
