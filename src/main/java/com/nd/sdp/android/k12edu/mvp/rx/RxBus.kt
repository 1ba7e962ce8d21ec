/*
 * Process-wide event bus. post pushes any object into one serialized PublishProcessor, and
 * subscribers select events by class, receiving only those posted after they subscribe.
 */
package com.nd.sdp.android.k12edu.mvp.rx

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.FlowableProcessor
import io.reactivex.processors.PublishProcessor

object RxBus {

    val bus: FlowableProcessor<Any> = PublishProcessor.create<Any>().toSerialized()

    fun post(o: Any) {
        bus.onNext(o)
    }

    fun <T> toFlowable(eventType: Class<T>): Flowable<T> {
        return bus.ofType(eventType)
    }

    fun <T> toDefaultFlowable(eventType: Class<T>, act: Consumer<T>): Disposable {
        return bus.ofType(eventType).compose(rxSchedulerHelper<T>()).subscribe(act)
    }

}
