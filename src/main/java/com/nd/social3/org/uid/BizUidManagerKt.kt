@file:JvmName("BizUidManagerKt")

package com.nd.social3.org.uid

/**
 * Compares T with the runtime class's component type, not with the elements.
 */
inline fun <reified T> Set<*>.isSetOf(): Boolean {
    val clazz = this.javaClass
    return T::class.java.isAssignableFrom(clazz.componentType)
}
