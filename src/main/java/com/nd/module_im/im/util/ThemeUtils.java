/*
 * Theme and resource helpers: one resolves a theme attribute to a resource id, one builds a
 * Resources object for an asset path through reflection, and one sets a menu icon, preferring the
 * skin's drawable.
 */
package com.nd.module_im.im.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

import java.lang.reflect.Method;

public class ThemeUtils {
    private ThemeUtils() {

    }

    /**
     * Returns 0 when the attribute resolves to no resource, since resourceId then stays 0, or when
     * lookup throws.
     */
    public static int getAttrResourceId(Context context, int attr) {
        try {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(attr, typedValue, true);
            return typedValue.resourceId;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Calls AssetManager.addAssetPath reflectively and lets any reflection failure propagate. The
     * current display metrics and configuration are reused so the new resources match the screen.
     */
    public static Resources getPackageResource(Context context, String path) throws Exception {
        AssetManager assetManager = AssetManager.class.newInstance();
        Method addAssetPath = assetManager.getClass().getMethod("addAssetPath", String.class);
        addAssetPath.invoke(assetManager, path);
        Resources activityRes = context.getResources();
        return new Resources(assetManager, activityRes.getDisplayMetrics(), activityRes.getConfiguration());
    }


    public static void setMenuIconFromSkin(MenuItem menuItem, int resId) {
        // A non-null skin drawable is auto-mirrored for right-to-left layouts; otherwise the icon
        // comes from the app's own resource id.
        Drawable ids = CommonSkinUtils.getDrawable(resId);
        if (ids != null) {
            DrawableCompat.setAutoMirrored(ids, true);
            DrawableCompat.setLayoutDirection(ids, View.LAYOUT_DIRECTION_LOCALE);
            menuItem.setIcon(ids);
            return;
        } else {
            menuItem.setIcon(resId);
            return;
        }
    }
}
