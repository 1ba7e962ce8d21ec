/*
 * When executed, passes the optional bundle to the activity as its fragment result and pops back.
 */
package com.nd.sdp.uc.nduc.mld.handler

import android.os.Bundle

import com.nd.sdp.uc.nduc.mld.MldHandler
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity

class FragmentSetResultHandler(private val bundle: Bundle?) : MldHandler() {
    override fun execute(activity: NdUcBaseMvvmActivity<*>) {
        activity.setFragmentResultAndPop(bundle)
    }
}
