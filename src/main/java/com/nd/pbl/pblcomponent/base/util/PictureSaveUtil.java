/*
 * Saves an image into public shared storage and reports the resulting path with a toast. A Bitmap
 * is first written as a PNG into a fixed temp file in the app cache, then takes the same path as
 * an existing file or content URL. Write-storage permission is requested first unless the device
 * uses scoped storage. The copy runs on the io scheduler, and the success or failure toast is
 * shown on the main thread. The MIME type and suffix for the public copy are worked out from the
 * source URI's content.
 */
package com.nd.pbl.pblcomponent.base.util;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.nd.android.file.AndroidBuild;
import com.nd.android.file.AndroidMediaStoreHelper;
import com.nd.android.file.ExStoreHelper;
import com.nd.android.file.IMFileUtils;
import com.nd.android.file.MediaItem;
import com.nd.pbl.pblcomponent.R;
import com.nd.sdp.star.starmodule.util.NDConstants;
import com.nd.smartcan.commons.util.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * desc:图片保存
 */
public class PictureSaveUtil {

    public static final String TAG = PictureSaveUtil.class.getSimpleName();


    /**
     * Passes an empty url, so the later checks rely only on the cached file existing; if the
     * bitmap cannot be written, the failure toast is shown and nothing else runs.
     */
    public void saveToMediaStore(Context context,Bitmap bitmap) {
        File file = saveToCache(context,bitmap);
        if (file == null) {
            Toast.makeText(context, R.string.starapp_life_setting_photo_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        saveToMediaStore(context,"",file);
    }

    public void saveToMediaStore(final Context context,final String url,final File file) {
        // Proceeds when either the file exists or the url is an http or https URL; an empty url
        // therefore needs an existing file.
        if (!file.exists() && !URLUtil.isNetworkUrl(url)) {
            Toast.makeText(context, R.string.starapp_life_setting_photo_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The background save and its toasts use the application context, not the caller's; only
        // the permission request below takes the original context.
        final Context appCtx = context.getApplicationContext();
        if (AndroidBuild.isScopedStorage(appCtx)) {
            doSave(appCtx, url, file);
        } else {
            // Without scoped storage the save runs only once write permission is granted; a denial
            // ends the flow with no toast.
            RxPermissions.getInstance(context).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean granted) {
                    if (granted) {
                        doSave(appCtx, url, file);
                    }
                }
            });
        }
    }


    /**
     * Returns gif or jpg when the content is detected as an image, testing for GIF first so a file
     * that passes both tests gets gif; anything else falls back to the extension of the resolved
     * file name.
     */
    private String getFileSuffix(Context context, Uri uri) {
        final String path = uri.toString();
        if (IMFileUtils.isGifFile(context, path)) {
            return "gif";
        }
        if (IMFileUtils.isPicture(context, path)) {
            return "jpg";
        }
        return IMFileUtils.getExtensionName(IMFileUtils.getFileName(context, uri));
    }

    private String getMineType(Context context, Uri uri) {
        final String url = uri.toString();
        if (IMFileUtils.isPicture(context, url)) {
            return "image/*";
        }
        if (IMFileUtils.getMediaInfoByUri(context, url).length > 0) {
            return "video/*";
        }
        return "*/*";
    }

    private void doSave(final Context appCtx, final String url, final File file) {
        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    Uri fileUri = null;
                    // A local file wins over the url. The url is used only when it is not http or
                    // https and resolves to an existing URI, so a network url with no local file
                    // ends in the throw below.
                    if (file.exists()) {
                        fileUri = Uri.fromFile(file);
                    } else if (!URLUtil.isNetworkUrl(url)) {
                        if (IMFileUtils.uriExists(appCtx, url)) {
                            fileUri = Uri.parse(url);
                        }
                    }
                    if (fileUri == null) {
                        // Throwing here goes through the catch into onError, which shows the
                        // failure toast and logs the url and file.
                        throw new Throwable("file not exists");
                    }
                    String mineType = getMineType(appCtx, fileUri);
                    String suffix = getFileSuffix(appCtx, fileUri);
                    String filename = null;
                    if (!TextUtils.isEmpty(filename)) {
                        filename += "." + suffix;
                    } else {
                        // The public name is the current time in milliseconds plus the suffix, for
                        // example a timestamp followed by .png.
                        filename = System.currentTimeMillis() + "." + suffix;
                    }
                    Uri brUri = ExStoreHelper.copy2Public(appCtx, fileUri, mineType, filename);
                    // The DATA column gives a filesystem path for the toast; when the lookup
                    // returns nothing, the new URI's own path is reported instead.
                    MediaItem mediaItem = AndroidMediaStoreHelper.queryDetail(appCtx, brUri, new String[]{MediaStore.MediaColumns.DATA}, null, null);
                    subscriber.onNext(mediaItem != null ? mediaItem.getData() : brUri.getPath());
                    subscriber.onCompleted();
                } catch (Throwable e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(appCtx, R.string.starapp_life_setting_photo_failed, Toast.LENGTH_SHORT).show();
                        Logger.e(TAG, "onError url=" + url + ",file=" + file.getAbsolutePath() + ",error=" + e.getMessage());
                    }

                    @Override
                    public void onNext(String path) {
                        // An empty path shows no success message.
                        if (!TextUtils.isEmpty(path)) {
                            String tip = appCtx.getResources().getString(R.string.starapp_life_setting_save_success, path);
                            Toast.makeText(appCtx, tip, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    /**
     * 将图片保存到本地
     */
    private File saveToCache(Context context, Bitmap bitmap) {
        // Returns the temp file holding the PNG, or null when writing throws; a null from
        // buildTempFile makes the FileOutputStream constructor throw, which lands in the same
        // catch.
        File file = null;
        FileOutputStream fos = null;
        try {
            file = buildTempFile(context);
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
            file = null;
        } finally {
            if (fos != null) {
                try {
                    // Flush and close run in finally so the stream is released even when compress
                    // throws; close errors are ignored and do not change the returned file.
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return file;
    }

    private File buildTempFile(Context context){
        File cacheDir = context.getCacheDir();
        StringBuilder sb = new StringBuilder(cacheDir.getPath());
        // Every call builds the same path, cache/temp/pbl_pic_save_temp.png, so each save
        // overwrites the previous temp image.
        sb.append(NDConstants.separatorChar).append("temp").append(NDConstants.separatorChar).append("pbl_pic_save_temp.png");
        File file = new File(sb.toString());
        file = verifyFile(file);
        return file;
    }

    /**
     * Creates the parent directory if it is absent and leaves an empty file at the path, deleting
     * any earlier one first; returns null if creating the file throws.
     */
    private File verifyFile(File file){
        File fileFather = file.getParentFile();
        if(!fileFather.exists()){
            fileFather.mkdirs();
        }
        if(!file.exists()){
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }else{
            file.delete();
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }
}
