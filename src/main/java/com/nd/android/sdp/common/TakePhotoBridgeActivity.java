/*
 * Launches the system camera to write a photo into an app-owned temporary file. On success it
 * re-encodes the photo through Thor on an IO thread and returns the resulting path to the caller
 * under "takePhotoPath". onCreate creates the file and starts the camera. mPath carries the file
 * path to onActivityResult and is kept in saved state, so the result still finds the file after
 * recreation. amendRotatePhoto produces the returned path and falls back to the original path when
 * compression yields no file.
 */
package com.nd.android.sdp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 从拍照界面跳来做中间处理的页面，用来部分机型下的旋转照片处理
 *
 */

public class TakePhotoBridgeActivity extends Activity {
    /**
     * Absolute path of the camera's output file; it is set before the camera launches and restored
     * after recreation.
     */
    private String mPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The translucent status flag is best effort; any failure is swallowed so the activity
        // still starts.
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } catch (Throwable ignored) {
        }
        super.onCreate(savedInstanceState);
        // On recreation the camera is already running, so only the path is restored and the camera
        // is not launched again.
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString("takePhotoBridgePath");
            return;
        }

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below Android 11 a missing camera app ends the activity at once. From Android 11,
            // package visibility rules can make resolveActivity return null, so the check is
            // skipped there and a failed launch is handled by the catch below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && intent.resolveActivity(getPackageManager()) == null) {
                finish();
                return;
            }
            File file = createImageFile();
            if (file != null) {
                mPath = file.getAbsolutePath();
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    uri = NdFileProvider.getProviderUriForFile(this, file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 2 is the one onActivityResult checks.
                startActivityForResult(intent, 2);
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePhotoBridgePath", mPath);
    }

    /**
     * Creates an empty .jpg in the app's external pictures directory, or in the cache directory
     * when that directory is unavailable. The file is named JPEG_, a timestamp and a suffix added
     * by createTempFile; an IOException returns null, which makes onCreate finish.
     */
    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = getApplication().getCacheDir();
        }
        File image = null;
        try {
            image = File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera closes the activity without a result.
        if (resultCode == Activity.RESULT_CANCELED) {
            finish();
        } else {
            if (requestCode == 2) {
                if (resultCode == Activity.RESULT_OK) {
                    // Compression reads and writes files, so it runs on the IO scheduler; the path
                    // is delivered on the main thread, where setResult and finish are called.
                    Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            try {
                                String result = amendRotatePhoto(mPath, TakePhotoBridgeActivity.this);
                                subscriber.onNext(result);
                                subscriber.onCompleted();
                            } catch (Exception e) {
                                subscriber.onError(e);
                            }
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override
                                public void call(String path) {
                                    Intent intent = new Intent();
                                    intent.putExtra("takePhotoPath", path);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // Errors are logged and the screen closes with no
                                    // result set.
                                    Log.v("TakePhotoBridgeActivity", (throwable != null && throwable.getMessage() != null ? throwable.getMessage() : ""));
                                    finish();
                                }
                            });
                }

            }
        }

    }


    /**
     * 针对拍照完成后，相片有可能手机展示不是完全正确的纠正方法
     *
     * @param photoPath 需要纠正的文件路径
     * @param context   {@link Context}
     */
    public static String amendRotatePhoto(String photoPath, Context context) {
        // A null context or empty path yields an empty string, and a path to a missing file is
        // returned unchanged, so nothing is compressed in either case.
        if (context == null || TextUtils.isEmpty(photoPath)) {
            return "";
        }
        File imgFile = new File(photoPath);
        if (!imgFile.exists()) {
            return photoPath;
        }

        //拿到点扩展名
        String photoexpandedName = imgFile.getName();
        try {
            // Keeps the extension with its dot, so photo.jpg gives .jpg. A name with no dot makes
            // lastIndexOf return -1, substring throws, and .temp is used instead.
            photoexpandedName = photoexpandedName.substring(photoexpandedName.lastIndexOf("."));
        } catch (Exception e) {
            //如果拿不到就用.temp格式
            photoexpandedName = ".temp";
        }


        File parentFile = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (parentFile == null) {
            parentFile = context.getCacheDir();
        }
        // A random UUID name keeps each output apart from the input file and from earlier outputs
        // in the same directory.
        File compressedFile = new File(parentFile, UUID.randomUUID().toString() + photoexpandedName);
        String compressPath = compressedFile.getPath();

        File pathFile;
        try {
            // Any exception, or a null result from Thor, returns the original photoPath, so
            // callers get the camera's file back when re-encoding fails.
            pathFile = Thor.with(context).load(photoPath)
                    .ignoreBy(100)
                    .targetPath(compressPath)
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            pathFile = null;
        }

        return pathFile != null ? pathFile.getAbsolutePath() : photoPath;
    }
}
