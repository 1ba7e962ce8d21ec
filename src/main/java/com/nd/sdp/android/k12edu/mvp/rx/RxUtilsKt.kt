/*
 * Small Flowable helpers: a transformer that moves upstream work to the IO scheduler and delivers
 * results on the Android main thread, and two factories that emit one given value and then
 * complete.
 */
@file:JvmName("RxUtilsKt")

package com.nd.sdp.android.k12edu.mvp.rx

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * RxUtils
 *
 */
fun <T> rxSchedulerHelper(): FlowableTransformer<T, T> {
    return FlowableTransformer {
        it.
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
    }
}

/**
 * The Any bound keeps null out, because RxJava 2 rejects null items.
 */
fun <T : Any> createData(t: T): Flowable<T> {
    return Flowable.create({ e: FlowableEmitter<T> ->
        try {
            e.onNext(t)
            e.onComplete()
        } catch (ex: Exception) {
            e.onError(ex)
        }
    }, BackpressureStrategy.BUFFER)
}

/**
 * Emits the whole list as one item, not element by element. An exception thrown while emitting is
 * routed to onError.
 */
fun <T> createData(t: List<T>): Flowable<List<T>> {
    return Flowable.create({ e: FlowableEmitter<List<T>> ->
        try {
            e.onNext(t)
            e.onComplete()
        } catch (ex: Exception) {
            e.onError(ex)
        }
    }, BackpressureStrategy.BUFFER)
}
