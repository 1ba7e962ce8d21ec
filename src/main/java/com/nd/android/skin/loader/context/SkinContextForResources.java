/*
 * Skin layer backed by a Resources object and package name rather than a context. When it differs
 * from the host app, it builds a theme from the app's theme style as resolved in the skin. It then
 * hands out a context that reads both resources and theme from the skin.
 */
package com.nd.android.skin.loader.context;

import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

import com.nd.android.skin.util.ContextUtils;
import com.nd.android.skin.util.PackageUtils;

import java.lang.reflect.Field;

/**
 * SkinContext的实现基于Resources
 */
class SkinContextForResources extends SkinContextBase implements ISkinContextForResources {
    private Resources mResources;
    private String mPackageName;

    /**
     * Caches the last built theme, keyed by the Resources hash code and the converted theme id.
     */
    private String mNewThemeCacheKey;
    private Resources.Theme mNewThemeCache;

    public SkinContextForResources() {
        super();
    }

    public SkinContextForResources(Resources resources, String pkg) {
        super();
        attachResource(resources, pkg);
    }

    @Override
    public void attachResource(Resources resources, String packageName) {
        this.mResources = resources;
        this.mPackageName = packageName;
    }

    @Override
    public Resources getResources() {
        return mResources != null ? mResources : super.getResources();
    }

    @Override
    public String getPackageName() {
        return mPackageName != null ? mPackageName : super.getPackageName();
    }

    @Override
    public Context getContext() {
        Context context = getBaseContext();
        // An original layer, or one without a theme, returns the base chain's context unchanged.
        if (!isOriginal()) {
            Resources.Theme newTheme = getNewTheme();
            if (newTheme != null) {
                // From API 23 the wrapper takes the theme directly, and only its mResources field
                // is replaced by reflection. API 17 to 22 also overwrite mTheme. Older versions
                // use CustomContextThemeWrapper, which needs no reflection.
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    context = new ContextThemeWrapper(context, newTheme);
                    replaceObjMember(context, "mResources", getResources());
                } else if (android.os.Build.VERSION.SDK_INT >= 17) {
                    context = new ContextThemeWrapper(context, 0);
                    replaceObjMember(context, "mResources", getResources());
                    replaceObjMember(context, "mTheme", newTheme);
                } else {
                    context = new CustomContextThemeWrapper(context, newTheme, getResources());
                }
            } else {
                context = super.getContext();
            }
        } else {
            context = super.getContext();
        }

        return context;
    }

    @Override
    public Resources.Theme getTheme() {
        Resources.Theme theme = null;

        if (!isOriginal()) {
            theme = getNewTheme();
        }

        return theme != null ? theme : super.getTheme();
    }

    /**
     * 根据当前app的主题，在皮肤包资源中生成对应的主题
     */
    private Resources.Theme getNewTheme() {
        // An application context supplies its manifest theme, and an activity supplies the theme
        // from PackageUtils.getOriginalThemeId; any other context keeps 0.
        int appTheme = 0;
        // application主题
        if (ContextUtils.isApplication(getBaseContext())) {
            appTheme = getBaseContext().getApplicationInfo().theme;
        } else if (ContextUtils.isActivity(getBaseContext())) {
            appTheme = PackageUtils.getOriginalThemeId(getBaseContext());
        }

        if (appTheme != 0) {
            appTheme = convertResourceId(appTheme);
        }

        // E.g. Resources hash 42 and converted theme 7 give the key "42,7"; the same key returns
        // the cached theme, while switching Resources rebuilds it.
        String key = getResources().hashCode() + "," + appTheme;
        if (mNewThemeCache != null && key.equals(mNewThemeCacheKey)) {
            return mNewThemeCache;
        }

        Resources.Theme theme = getResources().newTheme();
        theme.applyStyle(appTheme, true);

        mNewThemeCacheKey = key;
        mNewThemeCache = theme;
        return theme;
    }

    /**
     * Sets a declared field of android.view.ContextThemeWrapper by reflection; a missing or
     * inaccessible field is only printed, leaving the wrapper's own value in place.
     */
    private static void replaceObjMember(Object target, String fieldName, Object value) {
        Field field;
        try {
            field = ContextThemeWrapper.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(target, value);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
