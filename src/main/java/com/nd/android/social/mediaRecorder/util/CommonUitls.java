/*
 * Shared helpers for the recorder: choosing Camera2 or the legacy camera API, unwrapping a Context
 * to its Activity, reading screen size and recording config, picking a camcorder profile and
 * bitrate, and loading an image file as a scaled bitmap or Base64 text. The image path runs from
 * getBase64 into getBitmapFromFile, which reads the bounds, derives a target box with getSquare,
 * picks a sample size with calculateInSampleSize, then decodes and fits the result with bmpScale.
 * There is no shared state; the one mutable object is the BitmapFactory.Options carried from the
 * bounds pass into the decode and its out-of-memory retries.
 */
package com.nd.android.social.mediaRecorder.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.CamcorderProfile;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.nd.android.social.mediaRecorder.internal.RecorderOption;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.ConfigManager;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 通用功能类
 */
@SuppressWarnings("deprecation")
public final class CommonUitls {

    /**
     * 判断是否使用Camera2.0
     * @return true 使用camera2.0，否则使用1.0
     */
    public static boolean isUseCamera2() {
        // Camera2 needs API 21 or later. Devices whose brand or manufacturer string contains
        // lowercase "samsung" (matched case-sensitively) stay on the legacy API.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && !Build.BRAND.contains("samsung")
                && !Build.MANUFACTURER.contains("samsung");
    }

    /**
     * True on API 23 (M) and later.
     */
    public static boolean isSdkOver23(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            return true;
        }else {
            return false;
        }
    }

    public static Activity getActivity(Context context){
        // Walks down the chain of base contexts and returns the first Activity found, or null once
        // a context that is not a ContextWrapper is reached.
        while(context instanceof ContextWrapper){
            if(context instanceof Activity){
                return (Activity) context;
            }else {
                context = ((ContextWrapper)context).getBaseContext();
            }
        }
        return null;
    }

    public static String getBase64(String filePath, int reqWidth, int reqHeight) throws FileNotFoundException {
        File bmFile = new File(filePath);
        Bitmap bm = getBitmapFromFile(bmFile, reqWidth, reqHeight);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // A null bitmap from the decoder gives a null result instead of an exception, while a
        // missing file throws FileNotFoundException from the decode.
        if (bm == null) {
            return null;
        }
        // PNG is lossless, so quality 100 does not change the size. If Base64 encoding runs out of
        // memory, the bitmap is re-encoded as JPEG at quality 50 to shrink the bytes and then
        // encoded again.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bt = baos.toByteArray();
        String string;
        try {
            string = Base64.encodeToString(bt, Base64.DEFAULT);
        } catch (OutOfMemoryError e) {
            baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);
            bt = baos.toByteArray();
            string = Base64.encodeToString(bt, Base64.DEFAULT);
            Logger.w("Utils", "Out of memory error catched");
        } finally {
            try {
                baos.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return string;
    }

    public static Bitmap getBitmapFromFile(File file, int reqWidth, int reqHeight) throws FileNotFoundException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes bounds only, filling outWidth and outHeight without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        FileInputStream boundsStream = new FileInputStream(file);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            closeQuietly(boundsStream);
        }

        // Example: a 4000x3000 file with reqWidth 1000 and reqHeight 0 gets a 1000x750 box
        // (3000*1000/4000). Both ratios round to 4, so inSampleSize is 4 and the second pass
        // decodes at about 1000x750 before bmpScale fits it to the box.
        BitmapFactory.Options square = getSquare(options, reqWidth, reqHeight);
        int w = square.outWidth;
        int h = square.outHeight;
        int inSamplesize = calculateInSampleSize(options, w, h);

        options.inSampleSize = inSamplesize;
        options.inJustDecodeBounds = false;
        return getBitmapFromFile(file, w, h, options);
    }

    private static Bitmap getBitmapFromFile(File file, int reqWidth, int reqHeight, BitmapFactory.Options options) throws FileNotFoundException {
        Bitmap bm = null;
        try {
            // With inScaled set to false the decoder does not rescale for density, so only
            // inSampleSize shrinks the pixels.
            options.inScaled = false;
            FileInputStream decodeStream = new FileInputStream(file);
            try {
                bm = BitmapFactory.decodeStream(decodeStream, null, options);
            } finally {
                closeQuietly(decodeStream);
            }
            bm = bmpScale(bm, reqWidth, reqHeight);
        } catch (OutOfMemoryError e) {
            Logger.e(CommonUitls.class, "OutOfMemoryError");
            options.inSampleSize++;
            bm = getBitmapFromFile(file, reqWidth, reqHeight, options);
        }

        return bm;
    }

    private static void closeQuietly(FileInputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static Bitmap bmpScale(Bitmap bm, int reqWidth, int reqHeight) {
        if (bm == null)
            return bm;
        float ratio_w = 1.0f;
        float ratio_h = 1.0f;
        ratio_w = (float) reqWidth / (float) bm.getWidth();
        ratio_h = (float) reqHeight / (float) bm.getHeight();

        //长宽均小于界限，设置和缩放比例相同的dpi。
        if (bm.getWidth() <= reqWidth && bm.getHeight() <= reqHeight) {
            // The pixels stay as they are; only the density is divided by the smaller ratio, with
            // 0 treated as 160, so density-aware drawing enlarges the bitmap to fit. Example:
            // 500x400 in a 1000x1000 box gives ratios 2 and 2.5, so a density of 160 becomes 80.
            int currentdpi = bm.getDensity();
            int newdpi;
            if (currentdpi == 0) {
                currentdpi = 160;//DENSITY_DEFAULT
            }
            if (ratio_w >= ratio_h) {
                newdpi = (int) ((float) currentdpi / ratio_h);
            } else {
                newdpi = (int) ((float) currentdpi / ratio_w);
            }

            bm.setDensity(newdpi);
            return bm;
        }

        // Larger images shrink so that the tighter side matches the box and the other side keeps
        // the aspect ratio. Example: 2000x1000 into 1000x1000 has ratio_w 0.5 ≤ ratio_h 1.0 and
        // becomes 1000x500.
        if (ratio_w <= ratio_h) {
            return Bitmap.createScaledBitmap(bm, reqWidth, bm.getHeight() * reqWidth / bm.getWidth(), true);
        } else {
            return Bitmap.createScaledBitmap(bm, bm.getWidth() * reqHeight / bm.getHeight(), reqHeight, true);
        }
    }

    private static BitmapFactory.Options getSquare(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Only outWidth and outHeight of the new options are used, as the target box. If one
        // dimension is 0 or negative it is derived from the other using the source aspect ratio;
        // if both are, the source size is kept.
        BitmapFactory.Options noptions = new BitmapFactory.Options();
        if ((reqWidth > 0) || (reqHeight > 0)) {
            if (reqWidth <= 0 && reqHeight > 0) {
                reqWidth = (options.outWidth * reqHeight / options.outHeight);
            } else if (reqWidth > 0 && reqHeight <= 0) {
                reqHeight = (options.outHeight * reqWidth / options.outWidth);
            }

            noptions.outHeight = reqHeight;
            noptions.outWidth = reqWidth;
        } else {
            noptions.outHeight = options.outHeight;
            noptions.outWidth = options.outWidth;
        }

        return noptions;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = options.outHeight;
        int width = options.outWidth;
        // The sample size is the larger of the rounded source/target ratios and stays 1 when the
        // image already fits. Example: 3000x2000 into 1000x1000 gives round(3.0)=3 and
        // round(2.0)=2, so 3.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            // Calculate ratios of height and width to requested height and
            // width
            final int heightRatio = Math.round((float) height
                    / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);

            // Choose the larger ratio as inSampleSize value.
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static int getScreenHeight(Context context) {
        // Both screen-size helpers read the default display's metrics, so their values follow the
        // current orientation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static String getRecordMode() {
        // Reads the AndroidRecordMode property from the com.nd.social.mui-videocontroller
        // component config, falling back to "0" when it is not set.
        final String mode = ((ConfigManager) AppFactory.instance().getConfigManager()).
                getComponentConfigBean("com.nd.social.mui-videocontroller").
                getProperty("AndroidRecordMode", "0");
        return mode;
    }

    public static CamcorderProfile getBestCamcorderProfile(RecorderOption option) {
        // Maps the requested video height onto a quality tier by threshold: 2160 and above gives
        // 2160P, 1080–2159 gives 1080P, 720–1079 gives 720P, and anything lower gives 480P.
        // Example: a height of 1000 gets 720P, and CamcorderProfile.get(int) returns that profile
        // for the default camera.
        int quality = CamcorderProfile.QUALITY_480P;
        if(option.getVideoHeight() >= 2160) {
            quality = CamcorderProfile.QUALITY_2160P;
        } else if (option.getVideoHeight() >= 1080 && option.getVideoHeight() < 2160) {
            quality = CamcorderProfile.QUALITY_1080P;
        } else if (option.getVideoHeight() >= 720 && option.getVideoHeight() < 1080) {
            quality = CamcorderProfile.QUALITY_720P;
        } else if (option.getVideoHeight() >= 480) {
            quality = CamcorderProfile.QUALITY_480P;
        } else {
            quality = CamcorderProfile.QUALITY_480P;
        }
        return CamcorderProfile.get(quality);
    }

    public static int getBestBitRate(RecorderOption option) {
        // The bitrate is width × height × 6; for example, 1280x720 gives 5,529,600.
        return option.getVideoWidth() * option.getVideoHeight() * 3 * 2;
    }

}
