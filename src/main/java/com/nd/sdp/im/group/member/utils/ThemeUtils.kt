/*
 * Sets a menu item's icon from the skinned drawable for a resource id, or from the plain resource
 * when no skinned drawable exists.
 */
package com.nd.sdp.im.group.member.utils

import android.graphics.drawable.Drawable
import android.view.MenuItem

import com.nd.sdp.android.common.res.utils.CommonSkinUtils

object ThemeUtils {
    fun setMenuIconFromSkin(item: MenuItem, resId: Int) {
        val drawable: Drawable? = CommonSkinUtils.getDrawable(resId)
        if (drawable != null) {
            item.icon = drawable
        } else {
            item.setIcon(resId)
        }
    }
}
