/*
 * Runs a caller's Action0 on a chosen thread or pool and returns without waiting for it. Each
 * method wraps the action in an Observable that calls it and then completes, subscribes on a
 * scheduler taken from the main thread or from ImComExecutor, and attaches a Subscriber whose only
 * work is printing errors. No item is ever emitted, so nothing reaches the caller but side
 * effects.
 */
package com.nd.sdp.im.robot.util

import android.os.Looper

import com.nd.sdp.im.common.executor.ImComExecutor

import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0

object RxUtils {
    fun startActionOnMainThread(action0: Action0) {
        // On the main thread the action runs inline and synchronously, so it finishes before this
        // call returns.
        if (Looper.getMainLooper().thread === Thread.currentThread()) {
            action0.call()
        } else {
            // Otherwise the action is queued onto the main looper and runs later.
            Observable.create(Observable.OnSubscribe<Void> { t ->
                action0.call()
                t?.onCompleted()
            }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Void>() {
                override fun onCompleted() {

                }

                // An exception thrown by the action arrives here and is printed, not rethrown to
                // the caller.
                override fun onError(e: Throwable) {
                    (e as java.lang.Throwable).printStackTrace()
                }

                // Never called, because the Observable emits only completion.
                override fun onNext(t: Void?) {

                }
            })
        }
    }

    /**
     * Same pattern as above, but always queued on the executor's ioScheduler, even when called
     * from a background thread.
     */
    fun startActionOnIoPool(action0: Action0) {
        Observable.create(Observable.OnSubscribe<Void> { t ->
            action0.call()
            t?.onCompleted()
        }).subscribeOn(ImComExecutor.getInstance().ioScheduler).subscribe(object : Subscriber<Void>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                (e as java.lang.Throwable).printStackTrace()
            }

            override fun onNext(t: Void?) {

            }
        })
    }

    /**
     * Same pattern, on the executor's netScheduler.
     */
    fun startActionOnNetPool(action0: Action0) {
        Observable.create(Observable.OnSubscribe<Void> { t ->
            action0.call()
            t?.onCompleted()
        }).subscribeOn(ImComExecutor.getInstance().netScheduler).subscribe(object : Subscriber<Void>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                (e as java.lang.Throwable).printStackTrace()
            }

            override fun onNext(t: Void?) {

            }
        })

    }

    /**
     * Same pattern, on the executor's backScheduler.
     */
    fun startActionOnBackPool(action0: Action0) {
        Observable.create(Observable.OnSubscribe<Void> { t ->
            action0.call()
            t?.onCompleted()
        }).subscribeOn(ImComExecutor.getInstance().backScheduler).subscribe(object : Subscriber<Void>() {
            override fun onCompleted() {

            }

            override fun onError(e: Throwable) {
                (e as java.lang.Throwable).printStackTrace()
            }

            override fun onNext(t: Void?) {

            }
        })
    }
}
