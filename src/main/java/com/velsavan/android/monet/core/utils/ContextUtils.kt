/*
 * Resolves a drawable by id, using Context.getDrawable on API 21 and later and
 * Resources.getDrawable below that.
 */
package com.velsavan.android.monet.core.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build

object ContextUtils {
    @JvmStatic
    fun Context.getDrawable(id: Int): Drawable? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.getDrawable(id)
        } else {
            resources.getDrawable(id)
        }
    }
}
