/*
 * Opens the mobile and email registration screens and sets up the registration toolbar. Both
 * register methods start a container activity for result with request code 6, hide the activity
 * toolbar and attach a new RegisterLifecycleObserver, then report back through the caller's
 * listener. initAction swaps the container toolbar for the binding toolbar, whose back action pops
 * a fragment and whose login action opens the login page.
 */
package com.nd.sdp.uc.nduc.view

import android.view.View

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.binding.BindingToolbar
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.lifecycle.RegisterLifecycleObserver
import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.util.UcComponentUtils
import com.nd.sdp.uc.nduc.view.login.NdUcLoginActivity
import com.nd.sdp.uc.nduc.view.register.email.RegisterByEmailSVCVM
import com.nd.sdp.uc.nduc.view.register.mobile.RegisterByMobileSVCVM

object RegisterController {

    fun registerByMobile(mldController: MldController, paramsHelper: ParamsHelper, onResultListener: OnResultListener) {

        mldController.startContainerActivityForResult(6,
                RegisterByMobileSVCVM::class.java,
                paramsHelper.setActivityToolbarGone(true)
                        .setLifecycleObserver(RegisterLifecycleObserver()).buildBundle(),
                onResultListener)
    }

    fun registerByEmail(mldController: MldController, paramsHelper: ParamsHelper, onResultListener: OnResultListener) {

        mldController.startContainerActivityForResult(6,
                RegisterByEmailSVCVM::class.java,
                paramsHelper.setActivityToolbarGone(true)
                        .setLifecycleObserver(RegisterLifecycleObserver()).buildBundle(),
                onResultListener)
    }

    fun initAction(mldController: MldController, bindingToolbar: BindingToolbar) {

        // Hides the container toolbar so that only the binding toolbar is shown.
        mldController.setToolbarVisibility(View.GONE)
        bindingToolbar.visibility.set(View.VISIBLE)
        bindingToolbar.onBackCallback = {
            mldController.popFragment()
        }

        bindingToolbar.setActionIdWithCallback(R.string.nduc_login) {
            val helper = ParamsHelper.create()
            // Uses the first configured login mode; an empty list throws here.
            val mode = ConfigPropertyHelper.getLoginModes()[0]
            mldController.startActivity(NdUcLoginActivity::class.java, helper.setLoginMode(mode)
                    .setCanCloseLoginPage(!UcComponentUtils.isGuestLoginForce())
                    .buildBundle())
            // Closes the current screen once the login page has been started.
            mldController.finish()
        }
    }
}
