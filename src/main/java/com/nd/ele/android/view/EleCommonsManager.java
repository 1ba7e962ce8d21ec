/*
 * Checks once, through a context's class loader, whether both skin-support classes can be loaded,
 * and caches the answer in one shared instance. The base pages call isHasSkin before they apply
 * themes, build skins or pick a layout inflater.
 */
package com.nd.ele.android.view;

import android.content.Context;
import android.util.Log;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;

public class EleCommonsManager {

    public static final EleCommonsManager INSTANCE = new EleCommonsManager();

    private static final String CLASSPATH_SKIN = "com.nd.android.skin.Skin";
    private static final String CLASSPATH_SKIN_DELEGATE = "com.nd.android.skin.ISkinDelegate";

    /**
     * Set by the first checkState call, whichever way the check went, so the class lookup never
     * runs again.
     */
    private boolean mHasInit;
    private boolean mHasSkin;

    private EleCommonsManager() {
    }

    private synchronized boolean checkState(Context context) {
        if (mHasInit) {
            return mHasSkin;
        }

        boolean hasSkin = hasClass(context, CLASSPATH_SKIN);
        boolean hasSkinDelegate = hasClass(context, CLASSPATH_SKIN_DELEGATE);
        // Both classes must load. If the first is missing, the log names it; otherwise it names
        // the second.
        boolean isLoadSuccess = hasSkin & hasSkinDelegate;
        if (!isLoadSuccess) {
            Log.wtf("skin-support", "load fail, reason: " + (!hasSkin ? "not found " + CLASSPATH_SKIN : "not found " + CLASSPATH_SKIN_DELEGATE));
        }

        mHasSkin = isLoadSuccess;
        mHasInit = true;
        return mHasSkin;
    }

    /**
     * 检查是否加载成功蒙版
     *
     * @return true : loaded; false : unload.
     */
    public boolean isHasSkin(Context context) {
        // The non-short-circuit | still calls checkState every time, but after the first check it
        // just returns the cached flag.
        return mHasSkin | checkState(context);
    }

    /**
     * A null context falls back to the application context. If that is also null the class counts
     * as absent, and checkState caches that false result permanently.
     */
    private static boolean hasClass(Context context, String clsName) {
        if (context == null) {
            context = AppContextUtil.getContext();
        }

        if (context == null) {
            return false;
        }

        boolean state;
        try {
            state = context.getClassLoader().loadClass(clsName) != null;
        } catch (ClassNotFoundException e) {
            state = false;
        }
        return state;
    }
}
