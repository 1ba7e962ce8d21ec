/*
 * Downloads an image through Glide on a background thread and copies it to a path under the
 * external storage root. It can also register the saved image in the system gallery, and it
 * reports the outcome to JavaScript through a promise. downloadPic checks its arguments and then
 * runs the work in an RxJava Observable on the io scheduler. Each exit path calls resolveResult,
 * which builds the result map and resolves the promise. isWithinDirectory compares canonical paths
 * so the target stays inside the storage root.
 */
package com.nd.sdp.android.rncommon.module.imagedl;

import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.module.annotations.ReactModule;
import com.nd.smartcan.datatransfer.utils.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.schedulers.Schedulers;

@ReactModule(name = "ImageDownload")
public class ImageDownloadModule extends ReactContextBaseJavaModule {

    public ImageDownloadModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "ImageDownload";
    }

    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace another native module registered under the same
        // name "ImageDownload".
        return true;
    }

    @ReactMethod
    public void downloadPic(final String picUri, final String savePath, final boolean saveToSysAlbum, final Promise promise) {
        // Missing context or promise returns at once; a missing URL or path resolves with result false.
        if (this.getReactApplicationContext() == null || promise == null)
            return;
        if (TextUtils.isEmpty(picUri) || TextUtils.isEmpty(savePath)) {
            resolveResult(promise, picUri, false, null, saveToSysAlbum);
            return;
        }
        // The work starts only on subscribe(), and subscribeOn(Schedulers.io()) keeps the blocking
        // Glide call off the calling thread. The subscriber is never signalled, so results reach
        // JavaScript only through the promise.
        Observable.create(new Observable.OnSubscribe() {
            @Override
            public void call(Object subscriber) {
                File file = null;
                try {
                    // get() blocks until Glide has the original-size image in its disk cache and
                    // returns that cache file; interruption or a failed load leaves file null.
                    file = Glide.with(getReactApplicationContext()).load(picUri)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }

                if (file == null) {
                    resolveResult(promise, picUri, false, null, saveToSysAlbum);
                    return;
                }

                // A savePath ending in the separator is treated as a directory and gets the cache
                // file's name appended, e.g. "Pictures/" becomes "Pictures/" plus that name;
                // otherwise savePath is the full relative file name.
                String path = savePath;
                if (path.endsWith(File.separator))
                    path = path + file.getName();

                File baseDir = Environment.getExternalStorageDirectory();
                File finalFile = new File(baseDir, path);
                try {
                    // Canonical paths resolve ".." and symlinks, so a savePath such as "../x.png"
                    // that leads out of the storage root makes the promise resolve with result
                    // false.
                    if (!isWithinDirectory(baseDir, finalFile)) {
                        resolveResult(promise, picUri, false, null, saveToSysAlbum);
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    resolveResult(promise, picUri, false, null, saveToSysAlbum);
                    return;
                }
                // Parent directories are created first so createNewFile can succeed for nested
                // relative paths.
                finalFile.getParentFile().mkdirs();
                if (!finalFile.exists()) {
                    try {
                        finalFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        resolveResult(promise, picUri, false, null, saveToSysAlbum);
                        return;
                    }
                }
                // Copies the Glide cache file into the target; once this returns, the promise
                // resolves true with finalFile's path.
                FileUtils.fileChannelCopy(file, finalFile);
                resolveResult(promise, picUri, true, finalFile.getPath(), saveToSysAlbum);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * Appending the separator before startsWith stops a sibling such as "/storage/emulated/0abc"
     * from matching base "/storage/emulated/0". The base directory itself also fails, because its
     * canonical path has no trailing separator.
     */
    private static boolean isWithinDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    /**
     * Always resolves and never rejects. On failure the map holds result false and "uri" only; on
     * success it adds "savePath".
     */
    private void resolveResult(Promise promise, String url, boolean result, String savePath, boolean saveToSysAlbum) {
        WritableMap map = Arguments.createMap();
        map.putBoolean("result", result);
        map.putString("uri", url);
        if (result) {
            map.putString("savePath", savePath);
            if (saveToSysAlbum) {
                try {
                    // Registers the saved file with the system gallery; a FileNotFoundException is
                    // only logged, and the promise still resolves with result true.
                    MediaStore.Images.Media.insertImage(getReactApplicationContext().getContentResolver(), savePath, null, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        promise.resolve(map);
    }
}
