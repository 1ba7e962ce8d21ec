@file:JvmName("BizUidManagerKt")

package com.nd.social3.org.uid

/**
 * Compares T with the runtime class's component type when it has one, else with the elements.
 */
inline fun <reified T> Set<*>.isSetOf(): Boolean {
    val clazz = this.javaClass
    return clazz.componentType?.let { T::class.java.isAssignableFrom(it) } ?: all { it is T }
}
