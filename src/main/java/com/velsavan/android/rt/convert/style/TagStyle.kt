/*
 * Collects span objects for a tag's classes and sets each of them on the same range of editable
 * text.
 */
package com.velsavan.android.rt.convert.style

import android.text.Editable
import android.text.Spanned

data class TagStyle(val spans: Collection<Any>) {

    fun apply(output: Editable, start: Int, end: Int) {
        spans.forEach { output.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }

    companion object {
        fun genTagStyle(
            tag: String,
            classes: String?,
            styles: ISpanGenerator?
        ): TagStyle? {
            return if (null == classes || null == styles) null
            else {
                val spans = arrayListOf<Any>()
                // With classes "a, b", the generator is asked about "a" and then "b", and a null
                // answer adds nothing.
                classes.split(',').map { it.trim() }.forEach {
                    spans.addAll(styles.gen(tag, it).orEmpty())
                }
                // When no class produced a span, the result is null rather than an empty style.
                if (spans.isEmpty()) null
                else TagStyle(spans)
            }
        }
    }

}
