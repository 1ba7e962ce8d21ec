/*
 * Picks camera preview sizes and the display orientation for both the legacy Camera API and
 * Camera2 size lists, and probes whether the device has a usable camera and flash. Every method is
 * static and keeps no state, so calls can come in any order. The size pickers only compare the
 * candidate list they are given with a target width and height. The orientation helper reads the
 * current display rotation and applies its result to the passed camera. The probes that open the
 * default camera release it before returning, and the flash probe chooses between Camera2
 * characteristics and legacy flash modes through CommonUitls.isUseCamera2().
 */
package com.nd.android.social.mediaRecorder.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.Surface;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

/**
 * 相机辅助类
 */

public class CameraHelper {

    /**
     * 设置预览尺寸大小
     * 取高度最接近的
     */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h){
        // The first pass keeps only sizes whose width/height ratio is within 0.1 of w/h, and among
        // those takes the one with the closest height. Example: a 1280x720 target (ratio 1.78)
        // with candidates 640x480 and 1280x720 skips 640x480 (ratio 1.33) and takes 1280x720 with
        // a height gap of 0.
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double)w / h;
        if(sizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = h;
        // the height
        double minDiffHeight = Double.MAX_VALUE;
        for(Camera.Size s : sizes){
            double ratio = (double) s.width / s.height;
            if(Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;
            // The strict < keeps the earliest of several equally close heights.
            if(Math.abs(s.height - targetHeight) < minDiffHeight){
                optimalSize = s;
                minDiffHeight = Math.abs(s.height - targetHeight);
            }
        }

        // This fallback runs when no size was within the ratio tolerance: the closest height alone
        // wins and the aspect ratio is ignored, while an empty list still yields null.
        if(optimalSize == null){
            minDiff = Double.MAX_VALUE;
            for(Camera.Size s : sizes){
                if(Math.abs(s.height - targetHeight) < minDiff){
                    optimalSize = s;
                    minDiff = Math.abs(s.height - targetHeight);
                }
            }
        }
        return optimalSize;
    }

    /**
     * The Camera2 variant compares pixel areas only, never aspect ratio. An exact area match
     * returns at once; otherwise it takes the smallest size above w*h, and failing that the
     * largest size below it. Example: a 1280x720 target (921600) with 1920x1080, 1280x960 and
     * 640x480 has no exact match, so 1280x960 (1228800, 307200 over) beats 1920x1080.
     */
    public static Size getOptimalPreviewSizeOver21(List<Size> sizes, int w, int h) {
        if (sizes == null || sizes.size() == 0)
            return null;

        Size sizecurr = null;
        Size sizeaspect = null;
        Size sizebf = null;

        long max = Long.MAX_VALUE;

        long diffcurr = max;
        long diffaspect = max;
        long diffbf = max;

        long space = w * h;
        for (Size size : sizes) {
            long currentspace = (long)size.getWidth() * size.getHeight();

            if (currentspace == space) {
                sizecurr = size;
                break;
            } else if (currentspace > space) {
                long diff = currentspace - space;
                if (Math.abs(diff) < diffaspect) {
                    diffaspect = Math.abs(diff);
                    sizeaspect = size;
                }
            } else if (currentspace < space) {
                long diff = currentspace - space;
                if (Math.abs(diff) < diffbf) {
                    diffbf = Math.abs(diff);
                    sizebf = size;
                }
            }
        }

        if (sizecurr != null) {
            return sizecurr;
        } else if (sizeaspect != null) {
            return sizeaspect;
        } else {
            return sizebf;
       }
    }

    /**
     * 设置摄像头的旋转角度
     */
    public static int setCameraDisplayOrientation(Activity activity, Camera.CameraInfo info, Camera camera){
        // Converts the Surface rotation constant to degrees; an unrecognised value leaves 0.
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation){
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Front cameras are mirrored, so their sum is negated modulo 360, while back cameras
        // subtract the display rotation. Example: a front camera with orientation 270 and the
        // display at 90 gives (270+90)%360=0, which stays 0. A back camera with orientation 90 and
        // the display at 0 gives 90. The value is applied to the camera and also returned.
        int result;
        if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT){
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;// compensate the mirror
        }else {// back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        return result;
    }

    /**
     * 检测是否支持闪光灯
     */
    public static boolean checkIsHasCamera(Context context){
        // Returns true only when the device declares the camera-flash feature; whether a camera is
        // present is not checked.
        if(context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)){
            return true;
        }else {
            return false;
        }
    }

    /**
     * 检测摄像头是否可用
     */
    public static boolean checkIsCameraValid(){
        // Opening the default camera is the test: only an exception from Camera.open() makes the
        // result false. Any camera that was opened is released at once so other code can open it.
        Camera c = null;
        boolean bret = true;
        try{
            c = Camera.open();
        }catch (Exception e){
            bret = false;
            e.printStackTrace();
        }
        if(c != null){
            c.release();
            c = null;
        }
        return bret;
    }

    /**
     * 检测闪光灯是否可用
     * @param context 上下文context
     * @return boolean 闪光灯可用返回true;否则返回false
     */
    @SuppressWarnings("deprecation")
    public static boolean checkIsFlashLightValid(Context context) {
        // Without the flash system feature the answer is false and no camera is touched.
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            if (CommonUitls.isUseCamera2()) {
                // The Camera2 path reads the flash-available flag of camera id "0" without opening
                // the camera; access or permission errors are logged and give false.
                CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
                CameraCharacteristics characteristics = null;
                try {
                    characteristics = cameraManager.getCameraCharacteristics("0"); //获取摄像头 "0":后置摄像头   "1":前置摄像头
                } catch (CameraAccessException e) {
                    Logger.e("checkIsFlashLightValid CameraAccessException", e.getMessage());
                    return false;
                } catch (SecurityException e) {
                    Logger.e("checkIsFlashLightValid SecurityException", e.getMessage());
                    return false;
                }
                return characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);//是否支持闪光灯
            } else {
                // The legacy path has to open the camera to read its parameters, and it releases
                // the camera on both the success and the exception path.
                Camera camera = null;
                 try {
                     camera = Camera.open();
                    if (camera != null) {
                        boolean result;
                        List<String> flashModes = camera.getParameters().getSupportedFlashModes();
                        if (flashModes != null && !flashModes.isEmpty()) {
                            String flashModeOff = "off";
                            String flashModeTorch = "torch";
                            String flashModeAuto = "auto";
                            // Flash counts as usable only when all three modes, off, torch and
                            // auto, are listed. Example: a camera listing only off and auto scores
                            // 2 of 3 and returns false.
                            String[] flashModeArr = {flashModeOff, flashModeTorch, flashModeAuto};
                            int flashSupported = 0;
                            for (int i = 0; i < flashModeArr.length; i++) {
                                if (flashModes.contains(flashModeArr[i])) {
                                    flashSupported++;
                                }
                            }
                            result = (flashSupported == flashModeArr.length);
                        } else {
                            result = false;
                        }
                        camera.release();
                        return result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (camera != null) {
                        camera.release();
                    }
                    return false;
                }
            }

        } else {
            return false;
        }

        // Reached only when Camera.open() returned null, so no camera was opened and the result is
        // false.
        return false;
    }
}
