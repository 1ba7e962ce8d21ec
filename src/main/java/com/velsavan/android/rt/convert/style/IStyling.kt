/*
 * Declares how an object is given a TagStyle and how one is read back.
 */
package com.velsavan.android.rt.convert.style

interface IStyling {
    fun setup(style: TagStyle)
    fun getStyle():TagStyle?
}
