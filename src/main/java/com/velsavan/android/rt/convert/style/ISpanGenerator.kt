/*
 * Declares a source of span objects for a tag and one class name.
 */
package com.velsavan.android.rt.convert.style

interface ISpanGenerator {
    fun gen(tag:String, clazz:String):List<Any>?
}
