package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.nd.android.file.provider.NdFileProvider;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照：生成照片文件及打开相机的 Intent，拍完后通知媒体库
 */
public class ImageCaptureManager {

    private static final String CAPTURED_PHOTO_PATH_KEY = "mCurrentPhotoPath";
    private static final String CAPTURED_PHOTO_URI_KEY = "mCurrentPhotoUri";

    private final Context mContext;
    private String mCurrentPhotoPath;
    private Uri mCurrentPhotoUri;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        // 外部存储不可用时退回内部缓存目录
        File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (storageDir == null) {
            storageDir = mContext.getCacheDir();
        }
        if (!storageDir.exists() && !storageDir.mkdirs()) {
            throw new IOException("can not create " + storageDir.getAbsolutePath());
        }
        File image = new File(storageDir, imageFileName);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * @return 打开相机的 Intent，照片写到新建的文件中
     * @throws IOException 照片文件建不出来
     */
    public Intent dispatchTakePictureIntent() throws IOException {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photoFile = createImageFile();
        mCurrentPhotoUri = NdFileProvider.getProviderUriForFile(mContext, photoFile);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        return takePictureIntent;
    }

    /**
     * 通知系统扫描刚拍的照片
     *
     * @return 没有照片文件或文件不存在时返回 false
     */
    public boolean galleryAddPic() {
        if (TextUtils.isEmpty(mCurrentPhotoPath)) {
            return false;
        }
        return GalleryUtil.galleryAddPic(mContext, mCurrentPhotoPath);
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public Uri getmCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (mCurrentPhotoPath != null) {
            savedInstanceState.putString(CAPTURED_PHOTO_PATH_KEY, mCurrentPhotoPath);
        }
        if (mCurrentPhotoUri != null) {
            savedInstanceState.putParcelable(CAPTURED_PHOTO_URI_KEY, mCurrentPhotoUri);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey(CAPTURED_PHOTO_PATH_KEY)) {
            mCurrentPhotoPath = savedInstanceState.getString(CAPTURED_PHOTO_PATH_KEY);
        }
        if (savedInstanceState.containsKey(CAPTURED_PHOTO_URI_KEY)) {
            mCurrentPhotoUri = savedInstanceState.getParcelable(CAPTURED_PHOTO_URI_KEY);
        }
    }
}
