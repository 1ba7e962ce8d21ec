/*
 * Sets the bundle as the arguments of a new ContainerFragment and asks the activity to switch to
 * it. The fragment's result is delivered to onResultListener.
 */
package com.nd.sdp.uc.nduc.mld.handler

import android.os.Bundle

import com.nd.sdp.uc.nduc.listener.OnResultListener
import com.nd.sdp.uc.nduc.mld.MldHandler
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity
import com.nd.sdp.uc.nduc.view.base.view.ContainerFragment

class SwitchFragmentForResultHandler(private val bundle: Bundle?, private val onResultListener: OnResultListener) : MldHandler() {
    override fun execute(activity: NdUcBaseMvvmActivity<*>) {
        val fragment = ContainerFragment()
        // The bundle may be null, which leaves the fragment without arguments.
        fragment.arguments = bundle
        activity.switchFragmentForResult(fragment,onResultListener)
    }
}
