package com.nd.android.sdp.common.photopicker.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionCallBack;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 * 图片选择相关的运行时权限
 */
public class PermissionsUtils {

    /**
     * @return 读相册需要的存储权限：Android 10 起只需读权限，之前需写权限（含读）
     */
    public static String getStoragePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * 申请权限。应用清单没有声明该权限（被产品禁用）时直接 onFail(true)；
     * 用户拒绝时 onFail(false)；已有或获准时 onSuccess()
     */
    public static void requestPermission(final Activity activity, final String permission, final OnPhotoPermissionCallBack callBack) {
        if (activity == null || callBack == null) {
            return;
        }
        if (!isDeclared(activity, permission)) {
            callBack.onFail(true);
            return;
        }
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onSuccess();
            return;
        }
        RxPermissions.getInstance(activity).request(permission)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            callBack.onSuccess();
                        } else {
                            callBack.onFail(false);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.onFail(false);
                    }
                });
    }

    private static boolean isDeclared(Context context, String permission) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null) {
                return false;
            }
            for (String p : info.requestedPermissions) {
                if (p.equals(permission)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 相机能否打开（被其他应用占用或被系统禁止时打不开）。Android 6.0 起由运行时权限决定，
     * 这里不再试开相机
     */
    @SuppressWarnings("deprecation")
    public static boolean cameraIsCanUse(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        Camera camera = null;
        try {
            camera = Camera.open();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (camera != null) {
                try {
                    camera.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
