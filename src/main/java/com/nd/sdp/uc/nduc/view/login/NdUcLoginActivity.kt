/*
 * Hosts LoginActivityViewModel in the container layout with the toolbar hidden. It logs the
 * login-page load event and forwards new-intent extras to the view model.
 */
package com.nd.sdp.uc.nduc.view.login

import android.content.Intent
import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.view.base.BaseViewModel
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity

class NdUcLoginActivity : NdUcBaseMvvmActivity<LoginActivityViewModel>() {
    override fun getViewModelClass(): Class<out BaseViewModel> {
        return LoginActivityViewModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventAnalyzer.loadLoginPage()
        super.setToolbarGone()
        super.setContentView(R.layout.nduc_activity_container)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The extras are null when the intent or its extras are missing.
        mViewModel!!.onNewIntent(intent?.extras)
    }
}
