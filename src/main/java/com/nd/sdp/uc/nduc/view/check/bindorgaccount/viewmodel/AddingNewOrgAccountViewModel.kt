/*
 * Screen view model that, after the base setup runs, only sets up its toolbar with the
 * add-new-account title.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel

import android.os.Bundle

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.view.base.BaseViewModel

class AddingNewOrgAccountViewModel : BaseViewModel() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(R.string.nduc_add_new_account)
    }
}
