/*
 * Extension helpers for the monitor. They submit Runnables to the AmUtils executors, guard a block
 * with an AtomicBoolean, shorten private preferences access, and convert Parcelables to and from
 * Base64 text.
 */
@file:JvmName("AmUtilsKt")

package com.velsavan.android.monitor

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.util.concurrent.atomic.AtomicBoolean

fun Runnable.delay(delay: Long = 0): Job {
    return Job(this, delay)
}

fun Job.runAsync(): Job {
    AmUtils.executor.submit(this@runAsync)
    return this@runAsync
}

fun Runnable.runOnExit() {
    AmUtils.executorOnly.submit(this)
}

/**
 * Runs func only while the flag differs from result, and checks again under the lock so that
 * concurrent callers run it once. Example: the flag is false and runIfNot(true) runs func, then
 * sets the flag to true, so the next call skips. With reset false the flag stays as it was, and
 * func can run on every call.
 */
@JvmOverloads
fun AtomicBoolean.runIfNot(result: Boolean, reset: Boolean = true, func: () -> Unit) {
    if (get() != result) {
        synchronized(this@runIfNot) {
            if (get() != result) {
                func()
                if (reset) {
                    set(result)
                }
            }
        }
    }
}


fun Context.cacheEdit(name: String): SharedPreferences.Editor {
    return getSharedPreferences(name, Context.MODE_PRIVATE).edit()
}

fun Context.allCache(name: String): Map<String, *> {
    return getSharedPreferences(name, Context.MODE_PRIVATE).all
}

/**
 * The marshalled bytes are encoded with Base64.DEFAULT, and toParcelable decodes with the same
 * flag, so the two round-trip.
 */
fun Parcelable.toBase64(): String {
    val parcel = Parcel.obtain()
    writeToParcel(parcel, 0)
    val bytes = parcel.marshall()
    parcel.recycle()
    return Base64.encodeToString(bytes, Base64.DEFAULT)
}

/**
 * The bytes are decoded, then the creator reads the object from position 0 of the refilled parcel.
 */
fun <T> String.toParcelable(creator: Parcelable.Creator<T>): T {
    val bytes = Base64.decode(this, Base64.DEFAULT)
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    // rewind so the creator reads from the start
    parcel.setDataPosition(0)
    val path = creator.createFromParcel(parcel)
    parcel.recycle()
    return path
}
