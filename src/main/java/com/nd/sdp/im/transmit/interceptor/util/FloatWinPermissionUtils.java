/*
 * Decides whether the app may pop up a floating system window and returns one of three results.
 * check first asks isCanDrawOverlays, then returns OK at once on devices that are neither Flyme
 * nor MIUI. On those two ROMs it uses the app-ops check on API 19 and above. Below 19 it tests an
 * application-info flag bit on MIUI and treats Flyme as OK.
 */
package com.nd.sdp.im.transmit.interceptor.util;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;

import java.lang.reflect.Method;

@Deprecated
public class FloatWinPermissionUtils {

    public static enum Result {
        NO_OVERLAY,         // 没有“显示在其它应用的上层”权限
        CANNOT_POP_WINDOW,  // 无法弹出系统窗口
        OK                  // 可以显示
    }

    /**
     * 检查权限
     */
    public static Result check(Context context) {

        if (!isCanDrawOverlays(context.getApplicationContext())) {
            return Result.NO_OVERLAY;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        if (!DeviceUtil.isFlyme() && !DeviceUtil.isMiUi()) {
            return Result.OK;
        }

        // From API 19 the decision rests entirely on the app-ops result for both ROMs.
        if (sdkInt >= 19) {
            if (checkOp(context.getApplicationContext(), 24)) { //OP_SYSTEM_ALERT_WINDOW = 24;
                return Result.OK;
            } else {
                return Result.CANNOT_POP_WINDOW;
            }
        } else {
            // Reached only for pre-19 Flyme or MIUI; pre-19 Flyme falls through to OK.
            if (DeviceUtil.isMiUi()) {
                int flags = context.getApplicationContext().getApplicationInfo().flags;
                // The masked value must equal the whole constant, so the bit has to be set in the
                // flags.
                if ((flags & 0x8000000) == 0x8000000) {
                    return Result.OK;
                } else {
                    return Result.CANNOT_POP_WINDOW;
                }
            } else {
                return Result.OK;
            }
        }
    }

    /**
     * 通过反射调用 AppOpsManager.checkOp 检查操作是否被允许
     */
    private static boolean checkOp(Context context, int op) {
        // Below API 19 the method skips the lookup and returns false.
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Class c = manager.getClass();
            try {
                Class[] parameterTypes = new Class[3];
                parameterTypes[0] = Integer.TYPE;
                parameterTypes[1] = Integer.TYPE;
                parameterTypes[2] = String.class;
                // The hidden checkOp(int, int, String) is looked up by reflection with exactly
                // these parameter types. Any lookup, invoke or cast failure is printed and falls
                // through to false.
                Method method = c.getDeclaredMethod("checkOp", parameterTypes);
                // The arguments are the op code, the current Binder calling uid and this app's
                // package name.
                Object result = method.invoke(manager, new Object[]{Integer.valueOf(op), Integer.valueOf(Binder.getCallingUid()), context.getPackageName()});
                if (((Integer)result).intValue() == AppOpsManager.MODE_ALLOWED) {
                    return true;
                }
            } catch (Exception e) {
              e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 悬浮窗权限始终视为已授予
     */
    private static boolean isCanDrawOverlays(Context context) {
        return true;
    }

}
