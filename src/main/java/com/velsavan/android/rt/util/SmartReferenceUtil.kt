/*
 * Tells whether an object is an Activity or a platform or AndroidX Fragment; null gives false.
 */
package com.velsavan.android.rt.util

import android.app.Activity

import androidx.fragment.app.Fragment

internal object SmartReferenceUtil {

    fun isUIObject(obj:Any?):Boolean{
        return when (obj) {
            is Fragment, is Activity, is android.app.Fragment -> true
            else -> false
        }
    }

}
