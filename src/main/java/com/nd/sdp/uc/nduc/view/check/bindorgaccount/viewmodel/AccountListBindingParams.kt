/*
 * Holds the observable state the account list layout binds to: tip visibility, whether completing
 * is enabled, top shadow visibility, and the list's recycler view model.
 */
package com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel

import android.view.View

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt

import com.nd.sdp.nduc.base.frame.RecyclerViewModel

data class AccountListBindingParams(
        val visibilityOfTip: ObservableInt = ObservableInt(View.VISIBLE),
        val enableOfComplete: ObservableBoolean = ObservableBoolean(),
        val topShadowVisibilityOb: ObservableInt = ObservableInt(View.GONE)
) {
    lateinit var recyclerViewModel: RecyclerViewModel
}
