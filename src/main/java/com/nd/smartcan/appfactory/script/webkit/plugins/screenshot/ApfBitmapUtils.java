/*
 * Loads and saves screenshot images while keeping their size in check. decodeBitmap reads only an
 * image's bounds first. It then decodes with a subsample factor, used only when the height reaches
 * the GPU texture limit from getOpenglRenderLimitValue. That limit is queried through a throwaway
 * EGL context on API 21 and above, or directly on older versions. saveBitmapIntoFile writes a JPEG
 * into the app's files directory, measures it, and for larger files writes a downscaled,
 * recompressed copy via anyRatioCompressing. It reports the final path and bitmap through
 * IScreenShotCallBack.
 */
package com.nd.smartcan.appfactory.script.webkit.plugins.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES10;
import android.os.Build;
import android.util.Log;

import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.internal.IScreenShotCallBack;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenBitmap;
import com.nd.smartcan.appfactory.script.webkit.plugins.screenshot.model.ScreenErrorCode;
import com.nd.smartcan.commons.util.helper.Tools;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.system.io.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.IOUtils;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class ApfBitmapUtils {
    private static final String TAG = ApfBitmapUtils.class.getSimpleName();

    /**
     * 解析bitmap
     *
     * @param filePath    文件在本地的路径
     * @return Bitmap
     */
    public static Bitmap decodeBitmap(Context context, String filePath) {
        // The first decode with inJustDecodeBounds only fills outWidth and outHeight and allocates
        // no pixels. The same Options object is reused for the real decode below, so the flag must
        // be reset before it.
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;

        // 获取当前图片的尺寸
        BitmapFactory.decodeFile(filePath, op);

        int imageHeight = op.outHeight;
        int imageWidth = op.outWidth;
        int screenHeight = Tools.getScreenHeight(context);
        int screenWidth = Tools.getScreenWidth(context);

        // Integer division floors each ratio, so a dimension less than twice the screen's gives 1
        // or 0. Example: a 1080x9000 image on a 1080x1920 screen gives xScale 1 and yScale 4, so
        // rawScale becomes 4.
        int xScale = imageWidth / screenWidth;
        int yScale = imageHeight / screenHeight;    // 两个维度的scale，取最大值
        int rawScale = 1;

        // 比较x方向和y方向的scale
        if (xScale >= yScale && xScale > 1) {
            rawScale = xScale;
        }
        if (yScale >= xScale && yScale > 1) {
            rawScale = yScale;
        }
        // If the limit query below throws, finalScale keeps rawScale, so the image is still
        // subsampled, subject to the cap.
        int finalScale = rawScale;

        try {
            Logger.d(TAG,"decodeBitmap 图片高度： " + imageHeight);
            Logger.d(TAG,"decodeBitmap 手机显示最长图片的限制值: " + getOpenglRenderLimitValue());
            // 图片高度太大才需要做压缩
            if (imageHeight >= getOpenglRenderLimitValue()) {
                finalScale = rawScale;
            } else {
                finalScale = 1;
            }

        } catch (Exception e) {
            Logger.e(TAG,"decodeBitmap e " + e.getMessage());
        }

        // 限制缩放倍数
        if (finalScale > 2) {
            finalScale = 2;
        }

        Logger.d(TAG,"decodeBitmap 最终比例： " + finalScale);
        op.inJustDecodeBounds = false;
        op.inSampleSize = finalScale;
        return BitmapFactory.decodeFile(filePath, op);
    }

    /**
     * 获取 OpenGL 渲染最大值
     *
     * @return limit 限制值
     */
    public static int getOpenglRenderLimitValue() {
        // Returns GL_MAX_TEXTURE_SIZE, the largest texture side the GPU accepts, and replaces 0
        // with 4096. Each call repeats the query, and decodeBitmap calls it twice.
        int limit = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            // Android 版本是5.0及以上
            limit = getOpenglRenderLimitEqualAboveLollipop();
        } else {
            limit = getOpenglRenderLimitBelowLollipop();
        }
        if (limit == 0) {
            // 没取到值的话兜底一个默认值
            limit = 4096;
        }
        return limit;
    }

    private static int getOpenglRenderLimitBelowLollipop() {
        // Reads the limit from whatever GL context is current on the calling thread. The array
        // starts at 0, so if nothing is written the caller falls back to 4096.
        int[] limit = new int[1];
        // 获取原始的画布的限制值
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, limit, 0);
        return limit[0];
    }

    private static int getOpenglRenderLimitEqualAboveLollipop() {
        // A GL query needs a current context, so this builds a temporary one. It uses the default
        // display, one config with an RGB color buffer at level 0 that supports pbuffers, a 64x64
        // offscreen pbuffer, and a client-version-1 context matching the GLES10 call.
        EGL10 _egl = (EGL10) EGLContext.getEGL();
        EGLDisplay _dispaly = _egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        _egl.eglInitialize(_dispaly, version);
        int[] configAttribs =
                {EGL10.EGL_COLOR_BUFFER_TYPE, EGL10.EGL_RGB_BUFFER, EGL10.EGL_LEVEL, 0,
                        EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT, EGL10.EGL_NONE};

        EGLConfig[] configs = new EGLConfig[1];
        int[] num_config = new int[1];
        _egl.eglChooseConfig(_dispaly, configAttribs, configs, 1, num_config);
        EGLConfig config = configs[0];

        int[] surfAttribs = {EGL10.EGL_WIDTH, 64, EGL10.EGL_HEIGHT, 64, EGL10.EGL_NONE};

        EGLSurface surf = _egl.eglCreatePbufferSurface(_dispaly, config, surfAttribs);

        // EGL_CONTEXT_CLIENT_VERSION，EGL10 中没有定义
        int EGL_CONTEXT_CLIENT_VERSION = 0x3098;
        int[] ctxAttrib = {EGL_CONTEXT_CLIENT_VERSION, 1, EGL10.EGL_NONE};
        EGLContext ctx = _egl.eglCreateContext(_dispaly, config, EGL10.EGL_NO_CONTEXT, ctxAttrib);
        // The context must be current on this thread before glGetIntegerv, or the query has
        // nothing to read from.
        _egl.eglMakeCurrent(_dispaly, surf, surf, ctx);
        int[] maxSize = new int[1];
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxSize, 0);

        // Teardown unbinds the context first, then destroys the surface and context and terminates
        // the display, so no temporary EGL object outlives the call.
        _egl.eglMakeCurrent(_dispaly, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT);
        _egl.eglDestroySurface(_dispaly, surf);
        _egl.eglDestroyContext(_dispaly, ctx);
        _egl.eglTerminate(_dispaly);
        return maxSize[0];
    }

    /**
     * 保存bitmap.
     *
     */
    public static void saveBitmapIntoFile(Context context, Bitmap bitmap, IScreenShotCallBack callBack) {
        // A null context or bitmap fails fast with FAIL_CODE. callBack may be null throughout, in
        // which case outcomes are only logged.
        if(context == null){
            Logger.w(TAG,"saveBitmapIntoFile context is null");
            if(callBack != null){
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            return;
        }
        if (bitmap == null) {
            Logger.w(TAG,"saveBitmapIntoFile bitmap is null");
            if(callBack != null){
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            return;
        }
        // 创建文件名称
        String newFileDate = new SimpleDateFormat("yyyy_MM_dd_HHmm", Locale.getDefault()).format(new Date());
        String originalFileName = "/screenshot_" + newFileDate + "_apf_webview.jpg";
        String originalFilePath = context.getFilesDir().toString() + "/screenshot";
        File dirPath = new File(originalFilePath);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        // 创建最初的文件路径
        originalFilePath = originalFilePath + originalFileName;
        File originalFile = new File(originalFilePath);
        Logger.d(TAG,"saveBitmapIntoFile 文件初始路径： " + originalFilePath);
        FileOutputStream originalFos = null;
        FileOutputStream tempFos = null;
        try {
            originalFos = new FileOutputStream(originalFile, false);
            // The first pass always writes at JPEG quality 50, and its size picks the tier below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, originalFos);
            String tempFileName = "/screenshot_" + newFileDate + "_temp.jpg";
            String tempFilePath = context.getFilesDir().toString() + "/screenshot";
            tempFilePath = tempFilePath + tempFileName;
            File tempFile = new File(tempFilePath);
            // The temp file is created empty on every call, even when the original is kept; the
            // first tier deletes it.
            tempFos = new FileOutputStream(tempFile, false);
            Logger.d(TAG,"saveBitmapIntoFile 临时文件路径： " + tempFilePath);
            // Size is in whole KB by integer division, so a file under 1024 bytes counts as 0 and
            // takes the failure path. The tiers are: under 257 keeps the original; 257 to 768
            // scales to 0.75 at quality 90; 769 to 1280 scales to 0.5 at 80; 1281 to 2048 scales
            // to 0.5 at 75; 2049 and over scales to 0.5 at 70. Example: 1000 KB is tier three, so
            // a 1080x4000 bitmap is rewritten at 540x2000 into the temp file and the original is
            // deleted.
            long fileSize = originalFile.length() / 1024;
            Log.d(TAG,"saveBitmapIntoFile 当前文件大小（KB）：" + fileSize);

            if (fileSize <= 0 || !originalFile.exists()) {
                // 文件不存在或者文件大小为0
                originalFos.flush();
                tempFos.flush();
                tempFos.close();
                originalFos.close();
                if(callBack != null){
                    callBack.onFail(ScreenErrorCode.FAIL_CODE);
                }
                Log.w(TAG,"saveBitmapIntoFile fileSize is 0 or not exists");
                return;
            } else if (fileSize > 0 && fileSize < 257) {

                // 一级大小，删除生成的临时图片
                FileUtils.deleteFile(tempFile);
                Log.w(TAG,"saveBitmapIntoFile 一级大小");
            } else if (fileSize >= 257 && fileSize < 769) {
                // 二级大小，0.75 0.75 压缩 90%
                Bitmap temp = anyRatioCompressing(bitmap, 0.75f, 0.75f);
                temp.compress(Bitmap.CompressFormat.JPEG, 90, tempFos);
                FileUtils.deleteFile(originalFile);
                // From here on the reported path is the temp file, since the original has been
                // deleted.
                originalFilePath = tempFilePath;
                Log.w(TAG,"saveBitmapIntoFile 二级大小");
            } else if (fileSize >= 769 && fileSize < 1281) {
                // 三级大小，0.5 0.5 压缩 80%
                Bitmap temp = anyRatioCompressing(bitmap, 0.5f, 0.5f);
                temp.compress(Bitmap.CompressFormat.JPEG, 80, tempFos);
                FileUtils.deleteFile(originalFile);
                originalFilePath = tempFilePath;
                Log.w(TAG,"saveBitmapIntoFile 三级大小");
            } else if (fileSize >= 1281 && fileSize < 2049) {
                // 四级大小，0.5 0.5 压缩 75%
                Bitmap temp = anyRatioCompressing(bitmap, 0.5f, 0.5f);
                temp.compress(Bitmap.CompressFormat.JPEG, 75, tempFos);
                FileUtils.deleteFile(originalFile);
                originalFilePath = tempFilePath;
                Log.w(TAG,"saveBitmapIntoFile 四级大小");
            } else if (fileSize < 2049) {
                // 2m限制
                originalFilePath = "";
            } else {
                // 五级大小，0.5 0.5 压缩 70%
                Bitmap temp = anyRatioCompressing(bitmap, 0.5f, 0.5f);
                temp.compress(Bitmap.CompressFormat.JPEG, 70, tempFos);
                FileUtils.deleteFile(originalFile);
                originalFilePath = tempFilePath;
                Log.w(TAG,"saveBitmapIntoFile 五级大小");
            }
            // Streams are closed only after the chosen tier has written, so the file is complete
            // before the callback runs.
            originalFos.flush();
            tempFos.flush();
            tempFos.close();
            originalFos.close();
            Log.w(TAG,"saveBitmapIntoFile 最终输出文件路径：" + originalFilePath);
            // The callback receives the original full-size bitmap, not the scaled copy that went
            // to disk.
            ScreenBitmap screenBitmap = new ScreenBitmap();
            screenBitmap.setFilePath(originalFilePath);
            screenBitmap.setBitmap(bitmap);
            if(callBack != null){
                callBack.onScreenShotResult(screenBitmap);
            }
        } catch (Exception e) {
            // Any exception, including IO errors from opening or writing the files, reports
            // FAIL_CODE and closes both streams quietly. Files already written stay in place.
            if(callBack != null){
                callBack.onFail(ScreenErrorCode.FAIL_CODE);
            }
            Logger.e(TAG,"saveBitmapIntoFile Exception：" + e.getMessage());
            IOUtils.closeQuietly(tempFos);
            IOUtils.closeQuietly(originalFos);
        }
    }

    /**
     * 按比例压缩图片
     * @param b 原图图片
     * @param scaleX 比例
     * @param scaleY  比例
     * @return  压缩后的图片
     */
    public static Bitmap anyRatioCompressing(Bitmap b, float scaleX, float scaleY) {
        // Applies the scale through a matrix over the whole bitmap, returning a new bitmap of
        // width times scaleX by height times scaleY; 1080x4000 at 0.5 gives 540x2000. With filter
        // false, pixels are sampled without smoothing. The source bitmap is not recycled here.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
    }
}
