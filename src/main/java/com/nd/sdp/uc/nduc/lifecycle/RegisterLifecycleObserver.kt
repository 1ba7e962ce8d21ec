/*
 * When the observed owner is created, this logs the event through the base class, reports the
 * register page load to EventAnalyzer and then starts a TransactionManager transaction.
 */
package com.nd.sdp.uc.nduc.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.nd.sdp.uc.nduc.analyze.EventAnalyzer
import com.nd.sdp.uc.nduc.helper.TransactionManager

internal class RegisterLifecycleObserver : BaseLifecycleObserver() {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
        //register page show analyze
        EventAnalyzer.loadRegisterPage()

        TransactionManager.beginTransaction()
    }

}
