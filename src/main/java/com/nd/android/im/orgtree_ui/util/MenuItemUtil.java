/*
 * Sets a menu item's icon from the skinned drawable for the resource id, falling back to the plain
 * resource id when the skin lookup returns null.
 */
package com.nd.android.im.orgtree_ui.util;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

public class MenuItemUtil {
    public static void setMenuItemDrawable(MenuItem menuItem, int resID) {
        Drawable drawable = CommonSkinUtils.getDrawable(resID);
        if (drawable != null) {
            menuItem.setIcon(drawable);
        } else {
            menuItem.setIcon(resID);
        }
    }
}
