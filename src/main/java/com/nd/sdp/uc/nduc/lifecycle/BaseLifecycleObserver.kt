/*
 * Logs each lifecycle event of the owner it observes, at debug level. Every event has an open
 * callback, so subclasses can add behaviour and call super to keep the log line.
 */
package com.nd.sdp.uc.nduc.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.nd.smartcan.commons.util.logger.Logger

import java.io.Serializable

open class BaseLifecycleObserver : LifecycleObserver, Serializable {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        Logger.d(TAG, "onCreate: ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        Logger.d(TAG, "onStart: ")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
        Logger.d(TAG, "onResume: ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
        Logger.d(TAG, "onPause: ")
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        Logger.d(TAG, "onStop: ")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        Logger.d(TAG, "onDestroy: ")
    }

    /**
     * ON_ANY matches every event, so each lifecycle change logs twice: once here and once in the
     * specific callback.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    open fun onAny() {
        Logger.d(TAG, "onAny: ")
    }

    companion object {
        /**
         * The tag comes from BaseLifecycleObserver itself, not the runtime class, so subclasses
         * log under this same name.
         */
        private val TAG = BaseLifecycleObserver::class.java.simpleName
    }
}
