package com.velsavan.android.rt.module;

import android.content.Context;

import org.scilab.forge.jlatexmath.android.core.AjLatexMath;

/**
 * 注册和管理latex相关的处理逻辑
 *
 */
public class LatexSupport {
    public static final boolean HAS_SUPPORT = hasSupport();

    private static boolean sHasInit = false;

    private static boolean hasSupport() {
        boolean has = false;
        try {
            // Looked up by name, so a missing class leaves HAS_SUPPORT false instead of failing.
            Class<?> clazz = Class.forName("com.velsavan.android.latex.glide.LatexModule");
            if (clazz != null) {
                has = true;
            }
        } catch (ClassNotFoundException e) {
            has = false;
        }
        return has;
    }

    public static void init(Context context) {
        if (HAS_SUPPORT && !sHasInit) {
            AjLatexMath.init(context);
            sHasInit = true;
        }
    }

    public static boolean checkLatexUrl(String url) {
        // With support off, url is not read; with support on, it must be non-null.
        return HAS_SUPPORT && url.startsWith("latex://");
    }
}
