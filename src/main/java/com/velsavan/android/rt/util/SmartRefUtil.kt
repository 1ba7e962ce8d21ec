package com.velsavan.android.rt.util

import java.lang.ref.WeakReference

/**
 * UI objects, and inner-class instances whose outer object is a UI object,
 * are wrapped in a [WeakReference] so they are not leaked.
 */
internal fun Any.genSmartRef():Any{
    val obj = if(SmartReferenceUtil.isUIObject(this)){
        WeakReference<Any>(this)
    }else{
        // this$0 is the implicit outer-instance field of an inner class.
        val f = ObjectUtil.getField(this, "this\$0")
        if(SmartReferenceUtil.isUIObject(f)){
            WeakReference<Any>(this)
        }else{
            this
        }
    }
    return obj
}

internal fun List<*>?.genSmartRefList():List<*>{
    // Null elements are dropped, and a null list gives an empty list.
    return this?.mapNotNull { it?.genSmartRef() }.orEmpty()
}

internal fun<T> Any?.findSmartRefObj(clz:Class<T>):T?{
    if(this == null) return null
    return if(this is WeakReference<*>){
        this.get()?.takeIf { clz.isInstance(it) } as? T
    } else if(clz.isAssignableFrom(this::class.java)){
        this as? T
    }else{
        null
    }
}

internal fun<T> List<*>?.findSmartRefList(clz:Class<T>):List<T>?{
    if(this == null) return null
    // Cleared references and mismatched objects are dropped, so the result can be shorter.
    return this.map { it.findSmartRefObj(clz) }.filterNotNull()
}
