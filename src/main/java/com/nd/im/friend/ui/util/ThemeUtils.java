/*
 * Resolves theme attributes to resource ids and sets menu icons from the current skin, falling
 * back to the plain resource.
 */
package com.nd.im.friend.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MenuItem;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

public class ThemeUtils {
    private ThemeUtils() {
    }

    /**
     * Returns 0 when resolving throws; resourceId is also 0 when the attribute holds a plain value
     * rather than a resource reference.
     */
    public static int getAttrResourceId(Context context, int resId) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(resId, typedValue, true);
            return typedValue.resourceId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The skin's drawable wins; without one, the resource id itself is used as the icon.
     */
    public static void setMenuIconFromSkin(MenuItem item, int skinId) {
        Drawable drawable = CommonSkinUtils.getDrawable(skinId);
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            item.setIcon(skinId);
        }
    }

}
