/*
 * When the observed owner is created, this logs through the base class, reports the
 * forget-password page load and starts a TransactionManager transaction. Its destroy callback only
 * does the base logging.
 */
package com.nd.sdp.uc.nduc.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.TransactionManager

class ResetPswLifecycleObserver : BaseLifecycleObserver() {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
        //forget password page show analyze
        EventAnalyzer.loadForgetPswPage()
        TransactionManager.beginTransaction()
    }

    /**
     * Overridden only to call super, so destroy behaviour is still just the base log line.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        super.onDestroy()
    }
}
