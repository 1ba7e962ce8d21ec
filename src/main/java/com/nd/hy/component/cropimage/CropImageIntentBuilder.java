package com.nd.hy.component.cropimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 构造裁剪图片的 Intent（系统裁剪页 com.android.camera.action.CROP）：裁剪比例、输出大小、
 * 保存位置，可选人脸识别与圆形裁剪。
 */
public class CropImageIntentBuilder {

    public static final String ACTION_CROP = "com.android.camera.action.CROP";

    private final int mAspectX;
    private final int mAspectY;
    private final int mOutputX;
    private final int mOutputY;
    private final Uri mSaveUri;
    private Uri mSourceImage;
    private boolean mDoFaceDetection = true;
    private boolean mCircleCrop;

    /**
     * 输出为 outputX × outputY，比例与之相同
     */
    public CropImageIntentBuilder(int outputX, int outputY, Uri saveUri) {
        this(outputX, outputY, outputX, outputY, saveUri);
    }

    /**
     * @param outputX 输出宽度，0 表示不缩放
     * @param outputY 输出高度，0 表示不缩放
     */
    public CropImageIntentBuilder(int aspectX, int aspectY, int outputX, int outputY, Uri saveUri) {
        mAspectX = aspectX;
        mAspectY = aspectY;
        mOutputX = outputX;
        mOutputY = outputY;
        mSaveUri = saveUri;
    }

    public CropImageIntentBuilder setSourceImage(Uri sourceImage) {
        mSourceImage = sourceImage;
        return this;
    }

    public CropImageIntentBuilder setDoFaceDetection(boolean doFaceDetection) {
        mDoFaceDetection = doFaceDetection;
        return this;
    }

    public CropImageIntentBuilder setCircleCrop(boolean circleCrop) {
        mCircleCrop = circleCrop;
        return this;
    }

    public Intent getIntent(Context context) {
        Intent intent = new Intent(ACTION_CROP);
        if (mSourceImage != null) {
            intent.setDataAndType(mSourceImage, "image/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", mAspectX);
        intent.putExtra("aspectY", mAspectY);
        if (mOutputX > 0 && mOutputY > 0) {
            intent.putExtra("outputX", mOutputX);
            intent.putExtra("outputY", mOutputY);
            intent.putExtra("scale", true);
        }
        intent.putExtra("noFaceDetection", !mDoFaceDetection);
        if (mCircleCrop) {
            intent.putExtra("circleCrop", "true");
        }
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSaveUri);
        return intent;
    }
}
