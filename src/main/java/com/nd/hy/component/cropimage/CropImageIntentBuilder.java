package com.nd.hy.component.cropimage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Builds the intent of the image crop step: the source image, the aspect ratio and output size of the crop,
 * where the result is written, and the face detection / circle options. The intent is the platform's crop
 * action ("com.android.camera.action.CROP") with its usual extras; the caller starts it for a result.
 */
public class CropImageIntentBuilder {

    public static final String ACTION_CROP = "com.android.camera.action.CROP";

    private static final String EXTRA_ASPECT_X = "aspectX";
    private static final String EXTRA_ASPECT_Y = "aspectY";
    private static final String EXTRA_OUTPUT_X = "outputX";
    private static final String EXTRA_OUTPUT_Y = "outputY";
    private static final String EXTRA_SCALE = "scale";
    private static final String EXTRA_SCALE_UP_IF_NEEDED = "scaleUpIfNeeded";
    private static final String EXTRA_NO_FACE_DETECTION = "noFaceDetection";
    private static final String EXTRA_CIRCLE_CROP = "circleCrop";
    private static final String EXTRA_OUTPUT_FORMAT = "outputFormat";
    private static final String EXTRA_RETURN_DATA = "return-data";

    private final int mAspectX;
    private final int mAspectY;
    private final int mOutputX;
    private final int mOutputY;
    private final Uri mSaveUri;
    private Uri mSourceImage;
    private boolean mScale = true;
    private boolean mScaleUpIfNeeded = true;
    private boolean mDoFaceDetection = true;
    private boolean mCircleCrop;
    private Bitmap.CompressFormat mOutputFormat = Bitmap.CompressFormat.JPEG;

    /**
     * A square crop of outputX by outputY pixels (the aspect ratio is that of the output).
     */
    public CropImageIntentBuilder(int outputX, int outputY, Uri saveUri) {
        this(1, 1, outputX, outputY, saveUri);
    }

    /**
     * @param aspectX  width part of the crop's aspect ratio
     * @param aspectY  height part of the crop's aspect ratio
     * @param outputX  width of the result in pixels, 0 for the crop's own size
     * @param outputY  height of the result in pixels, 0 for the crop's own size
     * @param saveUri  where the result is written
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

    public CropImageIntentBuilder setScale(boolean scale) {
        mScale = scale;
        return this;
    }

    public CropImageIntentBuilder setScaleUpIfNeeded(boolean scaleUpIfNeeded) {
        mScaleUpIfNeeded = scaleUpIfNeeded;
        return this;
    }

    public CropImageIntentBuilder setOutputFormat(Bitmap.CompressFormat outputFormat) {
        mOutputFormat = outputFormat;
        return this;
    }

    /**
     * The crop intent; the source image must have been set.
     */
    public Intent getIntent(Context context) {
        if (mSourceImage == null) {
            throw new IllegalStateException("The source image of the crop is not set");
        }
        Intent intent = new Intent(ACTION_CROP);
        intent.setDataAndType(mSourceImage, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(EXTRA_ASPECT_X, mAspectX);
        intent.putExtra(EXTRA_ASPECT_Y, mAspectY);
        if (mOutputX > 0 && mOutputY > 0) {
            intent.putExtra(EXTRA_OUTPUT_X, mOutputX);
            intent.putExtra(EXTRA_OUTPUT_Y, mOutputY);
        }
        intent.putExtra(EXTRA_SCALE, mScale);
        intent.putExtra(EXTRA_SCALE_UP_IF_NEEDED, mScaleUpIfNeeded);
        intent.putExtra(EXTRA_NO_FACE_DETECTION, !mDoFaceDetection);
        intent.putExtra(EXTRA_CIRCLE_CROP, mCircleCrop);
        intent.putExtra(EXTRA_OUTPUT_FORMAT, mOutputFormat.name());
        intent.putExtra(EXTRA_RETURN_DATA, false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mSaveUri);
        return intent;
    }
}
