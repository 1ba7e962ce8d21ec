/*
 * Runs an action, returning false if it throws an Error.
 */
@file:JvmName("UtilsKt")

package com.nd.sdp.android.support

/**
 * 尝试, 不关注结果
 */
fun tryOnly(action: () -> Unit): Boolean{
    try {
        action.invoke()
        return true
    }catch (ne: Error){
        return false
    }
}
