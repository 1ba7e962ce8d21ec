/*
 * Helpers that check Android runtime permissions and open capture or picker screens.
 * ensureExternalPermission checks only the primary permission list. If any of those is missing, it
 * asks RxPermissions for that list plus the extra ones and returns whether a request was made.
 * ensureCameraAndStart asks for camera access, then starts the system image-capture activity
 * writing into the given Uri, and shows a toast on denial or failure. ensurePhotoAndStart opens
 * the photo picker with a fixed configuration, and cameraIsCanUse reports whether the camera is
 * usable, probing the hardware on older platforms or targets.
 */
package com.nd.module_im.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.module_im.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class PermissionUtils {


    /**
     * Passed to the picker as its maximum video length in seconds.
     */
    public static final int HOUR = 3600;//默认一小时长度


    /**
     * Wraps the single permission in an array and delegates, so only that permission decides
     * whether a request happens.
     */
    public static boolean ensureExternalPermission(Context context, String permission, String... otherPermissions) {
        return ensureExternalPermission(context, new String[]{permission}, otherPermissions);
    }

    /**
     * @return true to request permission
     */
    public static boolean ensureExternalPermission(Context context,
                                                   String[] permissions,
                                                   String... otherPermissions) {
        boolean needExternalPermission = false;

        // Only the primary permissions are checked, and the first one not granted is enough to
        // trigger a request.
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                needExternalPermission = true;
                break;
            }
        }

        // If all primary permissions are granted, nothing is requested, even when some of
        // otherPermissions are still missing.
        if (!needExternalPermission) {
            return false;
        }

        // Primary permissions come first, then the extra ones; for example, [A, B] plus [C] gives
        // [A, B, C].
        String[] allPermissions = new String[permissions.length + otherPermissions.length];
        System.arraycopy(permissions, 0, allPermissions, 0, permissions.length);
        System.arraycopy(otherPermissions, 0, allPermissions, permissions.length, otherPermissions.length);
        // The request runs asynchronously, and the method returns true right away, before the user
        // answers.
        RxPermissions.getInstance(context).request(allPermissions)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the request stream are only logged.
                        throwable.printStackTrace();
                    }
                });
        return true;
    }

    public static void ensureCameraAndStart(final Activity activity, final Uri uri, final int requestCode) {
        // take(1) keeps only the first result, so the capture intent is launched at most once per
        // call.
        RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA)
                .take(1)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // Starting the intent can throw, for example when no activity handles
                            // image capture, and that case shows the same toast as a denial.
                            try {
                                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // On API 24 and higher, this flag grants the camera app write
                                // access to the output Uri.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                }
                                activity.startActivityForResult(i, requestCode);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(activity, R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Toast.makeText(activity, R.string.picker_no_camera_permission, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static void ensurePhotoAndStart(final Activity activity) {
        openPhotoPicker(activity);
    }

    /**
     * The context is converted to an Activity via StyleUtils before the picker is started.
     */
    private static void openPhotoPicker(Context context) {
        Activity act = StyleUtils.contextThemeWrapperToActivity(context);

        // Allows up to 9 items, offers the original-size option, shows the camera tile and caps
        // videos at HOUR seconds.
        PickerConfig.Builder builder = new PickerConfig.Builder()
                .setMaxCount(9)
                .setNeedOriginal(true)
                .setShowCamera(true)
                .setMaxVideoSecond(HOUR);
        // Video selection is enabled only on API 18 and above.
        if (Build.VERSION.SDK_INT >= 18) {
            builder.setVideo(true);
        } else {
            builder.setVideo(false);
        }
        PhotoPickerActivity.startWithConfig(act,
                19,
                builder.build());
    }

    public static boolean cameraIsCanUse(Context cxt) {
        // When both the target SDK and the runtime SDK are Marshmallow or later, true is returned
        // without any permission check or probe.
        if (cxt.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }

        boolean isCanUse = true;
        boolean status = true;
        Camera mCamera = null;

        PackageManager pm = cxt.getPackageManager();
        // Both the package-level check and the calling-or-self check must pass; if either fails,
        // isCanUse is set to false, but the probe below still runs.
        if (pm.checkPermission(Manifest.permission.CAMERA, cxt.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            isCanUse = false;
        }
        if (cxt.checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            isCanUse = false;
        }

        // Probe the camera directly by opening it and round-tripping its parameters
        try {
            // If opening the camera or reading or writing its parameters throws, both flags become
            // false, including when open returns null and getParameters fails.
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
            status = false;
        } finally {
            // The camera is released whenever it was opened, and a failing release also counts as
            // unusable.
            if (mCamera != null) {
                try {
                    mCamera.release();
                } catch (Exception e) {
                    e.printStackTrace();
                    isCanUse = false;
                }
            }
        }

        // Returns true only if the permission checks, the probe and the release all succeeded.
        return isCanUse && status;
    }

}
