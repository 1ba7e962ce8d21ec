/*
 * Exposes to JavaScript, as GalleryHandler, one promise-based call that copies a cached picture
 * and adds it to the device gallery. The call first requests write-storage permission, and the
 * work runs only in the success callback; the failure callback rejects. On success the picture is
 * copied into the app cache under a millisecond-timestamp .jpg name, inserted into the media store
 * and announced with a media-scan broadcast, and the promise resolves with the copy's absolute
 * path.
 */
package com.nd.sdp.android.rnnews.bridge;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;

import permissioncheck.IPermissionClient;
import permissioncheck.PermissionUtil;

@ReactModule(name = "GalleryHandler")
public class GalleryHandlerModule extends ReactContextBaseJavaModule {

    /**
     * Rejection code used only for an empty path; every other failure rejects with the caught
     * exception itself.
     */
    public static final String ERROR_CODE_INVALID = "-1";

    /**
     * Instantiates a new Gallery handler module.
     *
     * @param reactContext the react context
     */
    public GalleryHandlerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public Map<String, Object> getConstants() {
        return new HashMap<>();
    }

    /**
     * 保存图片 到 相册
     *
     * @param cachePicPath 缓存图片路径
     */
    @ReactMethod
    public void savePicToGallery(final String cachePicPath, final Promise promise) {
        // The path is checked inside the success callback, so permission is still requested for an
        // empty or null path.
        IPermissionClient permissionClient = new IPermissionClient() {
            public void onSuccess(Context context) {
                try {
                    Log.d("GalleryHandlerModule", "----->" + cachePicPath);
                    // 验证参数
                    if (TextUtils.isEmpty(cachePicPath)) {
                        promise.reject(ERROR_CODE_INVALID, "缓存图片路径为空");
                        return;
                    }

                    // 获取缓存目录
                    final File pictureDir = getReactApplicationContext().getCacheDir().getAbsoluteFile();
                    // 构建文件名
                    final String fileName = System.currentTimeMillis() + ".jpg";
                    // 构建原文件
                    final File saveFile = new File(cachePicPath);
                    // 构建目标文件
                    final File targetFile = new File(pictureDir, fileName);
                    // 拷贝文件到目标路径
                    FileUtils.copyFile(saveFile, targetFile);
                    // 保存图片到相册
                    MediaStore.Images.Media.insertImage(getReactApplicationContext().getContentResolver(), targetFile.getAbsolutePath(), fileName, null);

                    // 广播 刷新相册
                    getReactApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(targetFile.getPath()))));

                    Log.d("GarreryHandler", "----->保存相册操作成功!");
                    // The promise resolves with the path of the cache copy, for example
                    // <cacheDir>/<millis>.jpg, and the value returned by insertImage is not used.
                    promise.resolve(targetFile.getAbsolutePath());
                } catch (Exception e) {
                    // A failure in the copy, the insert or the broadcast lands here. Earlier steps
                    // are not undone, so a copied file can stay in the cache.
                    Logger.e(GalleryHandlerModule.class, e.getMessage());
                    promise.reject(e);
                }
            }

            public void onFailure(Context context) {
                promise.reject(new Exception("PermissionUtil onFailure"));
            }
        };

        // Nothing is resolved at this point; the promise is settled only inside one of the
        // client's callbacks.
        PermissionUtil.request(getReactApplicationContext(), permissionClient, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public String getName() {
        return "GalleryHandler";
    }
}
