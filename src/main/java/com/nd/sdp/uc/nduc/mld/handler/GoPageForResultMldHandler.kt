/*
 * Opens a page by uri through the app factory's page service, but takes over the launch step. The
 * framework is given an IApfActivity whose startActivityForResult hands the Intent straight to
 * callback, so no activity is started here.
 */
package com.nd.sdp.uc.nduc.mld.handler

import android.content.Context
import android.content.Intent

import com.nd.sdp.uc.nduc.mld.MldHandler
import com.nd.sdp.uc.nduc.view.base.NdUcBaseMvvmActivity
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.component.IApfActivity
import com.nd.smartcan.appfactory.vm.PageUri

class GoPageForResultMldHandler(private val uri: String, private val params: Map<String, String>, private val callback: (data: Intent?) -> Unit) : MldHandler() {
    override fun execute(activity: NdUcBaseMvvmActivity<*>?) {
        val pageUri = PageUri(uri)
        // params are attached to the PageUri before it is resolved.
        pageUri.setParam(params)

        AppFactory.instance().iApfPage.goPageForResultWithReturn(pageUri, object : IApfActivity {
            override fun getContext(): Context {
                return activity!!
            }

            override fun startActivityForResult(intent: Intent?) {
                callback(intent)
            }

            // The request code is always 0 here.
            override fun getRequestCode(): Int {
                return 0
            }

        })
    }
}
