/*
 * Gives each guardian screen the same toolbar setup and guardian title string.
 */
package com.nd.sdp.uc.nduc.view.guardian

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.view.base.BaseViewModel

object GuardianController {
	fun initToolbar(vm: BaseViewModel) {
		vm.initToolbar()
		vm.bindingToolbar.titleId = R.string.nduc_guardian_title
	}
}
