/*
 * Implements IFloatBridgeManager by forwarding each call to an IFloatWindowManager created by
 * reflection from a fixed class name, so the floating-window library is only needed at run time.
 * The constructor resolves it once per instance. If loading fails, the field stays null and each
 * method logs a warning and does nothing, except that isShowFloat reports true and
 * isHaveDependFloatAar reports false. Callers can check isHaveDependFloatAar before using the
 * rest.
 */
package com.nd.sdp.android.floatview.bridge;

import android.app.Application;
import android.util.Log;

import com.nd.sdp.android.interfloatview.FloatParams;
import com.nd.sdp.android.interfloatview.IFloatWindowManager;

public class FloatBridgeManagerImp implements IFloatBridgeManager {
    private static final String TAG = FloatBridgeManagerImp.class.getSimpleName();

    private IFloatWindowManager windowManager;

    public FloatBridgeManagerImp() {
        // On a new instance the field is still null here, so the lookup runs exactly once per
        // object.
        if (windowManager == null) {
            windowManager = getWindowManagerByClassName();
        }
    }

    private IFloatWindowManager getWindowManagerByClassName() {
        try {
            String className = "com.nd.sdp.android.common.floatview.NdFloatWindowManagerImp";
            // Class.forName throws ClassNotFoundException rather than returning null when the
            // class is absent, so that case ends in the catch block.
            Class<?> aClass = Class.forName(className);
            if (aClass == null) {
                Log.w(TAG, "getWindowManagerByClassName 找不到FloatWindowManagerImp类，请检查是否有nd-float-view-library依赖");
                return null;
            } else {
                // newInstance needs an accessible no-argument constructor; failures there, or a
                // ClassCastException from the cast below, are also caught and give null.
                Object object = aClass.newInstance();
                return (IFloatWindowManager) object;
            }
        } catch (Exception e) {
            Log.e(TAG, "getWindowManagerByClassName 异常，找不到FloatWindowManagerImp类,请检查是否有nd-float-view-library依赖：" + e.getMessage());
            return null;
        }
    }

    @Override
    public void registerFloatWindow(Application application) {
        if (windowManager == null) {
            Log.w(TAG, "registerFloatWindow FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
        } else {
            windowManager.registerFloatWindow(application);
        }
    }

    @Override
    public void unRegisterFloatWindow(Application application) {
        if (windowManager == null) {
            Log.w(TAG, "unRegisterFloatWindow FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
        } else {
            windowManager.unRegisterFloatWindow(application);
        }
    }

    @Override
    public void createFloatView(FloatParams params) {
        if (windowManager == null) {
            Log.w(TAG, "createFloatView FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
        } else {
            windowManager.createFloatWindow(params);
        }
    }

    @Override
    public boolean isShowFloat(String title) {
        if (windowManager == null) {
            Log.w(TAG, "isShowFloat FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
            // With no library, this reports true rather than false.
            return true;
        } else {
            return windowManager.isFloatShow(title);
        }
    }

    @Override
    public void dismissFloatView(String title) {
        if (windowManager == null) {
            Log.w(TAG, "dismissFloatView FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
        } else {
            windowManager.dismissFloat(title);
        }
    }

    @Override
    public void showFloatView(String title) {
        if (windowManager == null) {
            Log.w(TAG, "showFloatView FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
        } else {
            windowManager.showFloat(title);
        }
    }

    @Override
    public void hideFloatView(String title) {
        if (windowManager == null) {
            Log.w(TAG, "hideFloatView FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
        } else {
            windowManager.hideFloat(title);
        }
    }

    @Override
    public void addFilterActivity(String tag, String... activities) {
        if (windowManager == null) {
            Log.w(TAG, " addFilterActivity FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
        } else {
            // The varargs array is handed through as is, so an empty call forwards an empty array.
            windowManager.addFilterActivity(tag, activities);
        }
    }

    @Override
    public void removeFilterActivity(String tag, String... activities) {
        if (windowManager == null) {
            Log.w(TAG, "removeFilterActivity FloatWindowManagerImp 不存在，请检查是否有悬浮窗依赖（nd-float-view-library），或者悬浮窗权限是否被禁用");
        } else {
            windowManager.removeFilterActivity(tag, activities);
        }
    }

    @Override
    public boolean isHaveDependFloatAar() {
        // True only when reflection produced a manager in the constructor.
        return windowManager != null;
    }
}
