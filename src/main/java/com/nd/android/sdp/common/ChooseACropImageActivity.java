/*
 * Runs a two-step flow inside one transparent activity: it opens the photo picker for a single
 * image, passes the chosen image to a crop screen, and returns the cropped file's path to its
 * caller. The static start overloads first request storage permissions. On success they launch
 * this activity with extras holding either aspect and output sizes plus a face-detection flag, or
 * a caller-built crop Intent. onCreate launches the picker, and onActivityResult sends the picker
 * result to startCropActivity and the crop result back out. mSaveUri is set by startCropActivity,
 * read when the crop result arrives, and kept in the saved state in between.
 */
package com.nd.android.sdp.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.R;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionCallBack;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionErrorCallBack;
import com.nd.android.sdp.common.photopicker.utils.PermissionsUtils;
import com.nd.android.sdp.common.photopicker.utils.Utils;
import com.nd.hy.component.cropimage.CropImageIntentBuilder;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;

/**
 * 选择图片并裁剪
 */
public class ChooseACropImageActivity extends Activity {

    private static final String TAG = "ChooseACropImageActivity";
    /**
     * Bundle keys written by the start overloads and read in startCropActivity; a value of -1
     * stands for "not set".
     */
    private static final String ASPECT_X = "aspectX";
    private static final String ASPECT_Y = "aspectY";
    private static final String OUTPUT_X = "outputX";
    private static final String OUTPUT_Y = "outputY";
    public static final String FACEDETECTION = "FACEDETECTION";

    /**
     * Request codes that let onActivityResult tell the picker result (101) from the crop result
     * (102).
     */
    public static final int CHOOSE_REQUEST_CODE = 101;
    public static final int CROP_REQUEST_CODE = 102;
    /**
     * Extras key for a caller-supplied crop Intent; when it is present, it replaces the built-in
     * crop settings completely.
     */
    public static final String CROP_IMAGE_INTENT = "cropImageIntent";

    /**
     * Saved-state key for mSaveUri, so the output location survives recreation while the crop
     * screen is open.
     */
    public static final String SAVE_URI = "saveUri";
    /**
     * Result extra holding the cropped file's path, taken from mSaveUri;
     * PhotoPickerManger.getCropResultFromActivityResult reads it back.
     */
    @Deprecated
    public static final String CROP_IMAGE_PATH = "crop_image_path";
    /**
     * Result extra holding the picked file path; it is non-null only when the picker returned
     * paths instead of URIs.
     */
    @Deprecated
    public static final String IMAGE_ORIGINAL_PATH = "originalPath";

    /**
     * Extras of the launching Intent; when they are null, startCropActivity falls back to a 1:1
     * crop with face detection left at the builder's default.
     */
    private Bundle mBundle;
    /**
     * Set only when the picker result had no URIs and the path list was used.
     */
    private String mOriginalPath;
    /**
     * Where the crop writes its output; it must be set before the crop result arrives, because the
     * returned path is read from it.
     */
    private Uri mSaveUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.picker_Transparent);
        mBundle = getIntent().getExtras();
        // Only on first creation: after recreation the picker or crop screen is already running
        // and will still deliver its result, so launching here again would open a second picker.
        if (savedInstanceState == null) {
            // One image, camera allowed, and no video or original-size option, because exactly one
            // image goes on to be cropped.
            PickerConfig pickerConfig = new PickerConfig.Builder().setMaxCount(1)//图片选择最大数量
                    .setNeedOriginal(false)//是否需要原图
                    .setShowCamera(true)//是否显示摄像头
                    .setDoneTextRes(R.string.picker_yes)
                    .setVideo(false)
                    .build();

            PhotoPickerActivity.startWithConfig(this, CHOOSE_REQUEST_CODE, pickerConfig);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result from either step, such as the user backing out, finishes without
        // calling setResult, so the caller receives a cancelled result.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CHOOSE_REQUEST_CODE) {
                PhotoPickerResult result = data.getParcelableExtra("SELECTED_PHOTOS_V2");
                // URIs take precedence; the path list is used only when no URI came back, and then
                // the path is also kept for IMAGE_ORIGINAL_PATH.
                if (!result.getUriList().isEmpty()) {
                    startCropActivity(result.getUriList().get(0));
                } else if (!result.getPathList().isEmpty()) {
                    mOriginalPath = result.getPathList().get(0);
                    startCropActivity(Uri.fromFile(new File(mOriginalPath)));
                } else {
                    // Neither list has an entry, so a toast is shown and the activity closes with
                    // no result.
                    Toast.makeText(this, R.string.picker_getimage_failed, Toast.LENGTH_LONG).show();
                    finish();
                }
            } else if (requestCode == CROP_REQUEST_CODE) {
                Intent intent = new Intent();
                // The path comes from mSaveUri, not from the crop screen's returned data, so it
                // depends on startCropActivity having set it or on it having been restored from
                // saved state.
                intent.putExtra(CROP_IMAGE_PATH, mSaveUri.getPath());
                //有原始路径的话。说明sdk内进行了大图的压缩。传送出这个路径
                intent.putExtra(IMAGE_ORIGINAL_PATH, mOriginalPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * A caller-supplied crop Intent wins: its data becomes the picked image, and its EXTRA_OUTPUT
     * becomes mSaveUri. Otherwise the sizes from the extras select one of three
     * CropImageIntentBuilder setups, which write to a fresh URI from Utils.getSaveUri.
     */
    private void startCropActivity(Uri data) {
        int aspectX = -1;
        int aspectY = -1;
        int outputX = -1;
        int outputY = -1;
        boolean faceDetection = false;

        Intent cropIntent = null;

        if (mBundle != null) {
            cropIntent = mBundle.getParcelable(CROP_IMAGE_INTENT);
            if (cropIntent != null) {
                cropIntent.setDataAndType(data, "image/*");
                // The returned crop path is taken from this extra, so the caller's Intent has to
                // carry EXTRA_OUTPUT as a Uri.
                mSaveUri = cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                startActivityForResult(cropIntent, CROP_REQUEST_CODE);
                return;
            } else {
                // The start overloads that pass sizes always store all four keys, so these are the
                // caller's values, -1 included.
                aspectX = mBundle.getInt(ASPECT_X);
                aspectY = mBundle.getInt(ASPECT_Y);
                outputX = mBundle.getInt(OUTPUT_X);
                outputY = mBundle.getInt(OUTPUT_Y);
            }
            faceDetection = mBundle.getBoolean(FACEDETECTION);
        }

        // With no save URI there is nowhere to write the crop, so the activity ends without a
        // result.
        mSaveUri = Utils.getSaveUri(this);
        if (mSaveUri == null) {
            finish();
            return;
        }

        CropImageIntentBuilder builder;
        // Only aspectX and outputX are tested, and aspectY and outputY follow their partners.
        // Example: start(a, c, 3, 4, 600, 800) gives a 3:4 crop with output 600x800. start(a, c,
        // 3, 4) has outputX -1, so it gives 3:4 with output 0, 0. start(a, c) falls through to a
        // 1:1 crop.
        if (aspectX != -1 && outputX != -1) {
            builder = new CropImageIntentBuilder(aspectX, aspectY, outputX, outputY, mSaveUri);
        } else if (aspectX != -1) {
            builder = new CropImageIntentBuilder(aspectX, aspectY, 0, 0, mSaveUri);
        } else {
            builder = new CropImageIntentBuilder(1, 1, 0, 0, mSaveUri);
        }
        builder.setSourceImage(data);
        if (mBundle != null) {
            builder.setDoFaceDetection(faceDetection);
        }
        Intent intent = builder.getIntent(this);

        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    /**
     * Both save overloads store mSaveUri, so a crop result that arrives after recreation can still
     * find the output path.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelable(SAVE_URI, mSaveUri);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(SAVE_URI, mSaveUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the output URI that onSaveInstanceState stored, before the crop result is
        // delivered.
        mSaveUri = savedInstanceState.getParcelable(SAVE_URI);
    }

    //调用裁剪的入口
    public static void start(final Activity activity, final int requestCode) {
        // The short overloads fill unset sizes with -1; when no flag is given, face detection is
        // on, except in the overloads that take output sizes, where it is off.
        start(activity, requestCode, -1, -1, -1, -1, true);
    }

    public static void start(final Activity activity, final int requestCode, final OnPhotoPermissionErrorCallBack errorCallBack) {
        start(activity, requestCode, -1, -1, -1, -1, true, errorCallBack);
    }

    public static void start(final Activity activity, final int requestCode, final boolean faceDetection) {
        start(activity, requestCode, -1, -1, -1, -1, faceDetection);
    }

    public static void start(final Activity activity, final int requestCode, final int aspectX, final int aspectY) {
        start(activity, requestCode, aspectX, aspectY, -1, -1, true);
    }

    public static void start(final Activity activity, final int requestCode, final int aspectX, final int aspectY, final boolean faceDetection) {
        start(activity, requestCode, aspectX, aspectY, -1, -1, faceDetection);
    }

    public static void start(final Fragment fragment, final int requestCode) {
        start(fragment, requestCode, -1, -1, -1, -1, true);
    }

    public static void start(final Fragment fragment, final int requestCode, final boolean faceDetection) {
        start(fragment, requestCode, -1, -1, -1, -1, faceDetection);
    }

    public static void start(final Fragment fragment, final int requestCode, final int aspectX, final int aspectY) {
        start(fragment, requestCode, aspectX, aspectY, -1, -1, true);
    }

    public static void start(final Fragment fragment, final int requestCode, final int aspectX, final int aspectY, final boolean faceDetection) {
        start(fragment, requestCode, aspectX, aspectY, -1, -1, faceDetection);
    }

    public static void start(final Activity activity, final int requestCode, final int aspectX, final int aspectY, final int outWidth, final int outHeight) {
        start(activity, requestCode, aspectX, aspectY, outWidth, outHeight, false);
    }

    public static void start(final Fragment fragment, final int requestCode, final int aspectX, final int aspectY, final int outWidth, final int outHeight) {
        start(fragment, requestCode, aspectX, aspectY, outWidth, outHeight, false);
    }

    public static void start(final Activity activity, final int requestCode, final int aspectX, final int aspectY, final int outWidth, final int outHeight,
                             final boolean faceDetection) {
        start(activity, requestCode, aspectX, aspectY, outWidth, outHeight, faceDetection, null);
    }

    /**
     * The activity is launched only from onSuccess, with every size and the face flag as extras
     * for startCropActivity; the caller's onActivityResult receives the crop result under
     * requestCode.
     */
    public static void start(final Activity activity, final int requestCode, final int aspectX, final int aspectY, final int outWidth, final int outHeight,
                             final boolean faceDetection, final OnPhotoPermissionErrorCallBack errorCallBack) {
        PermissionsUtils.requestPermission(activity, PermissionsUtils.getStoragePermissions(), new OnPhotoPermissionCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, ChooseACropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(ASPECT_X, aspectX);
                bundle.putInt(ASPECT_Y, aspectY);
                bundle.putInt(OUTPUT_X, outWidth);
                bundle.putInt(OUTPUT_Y, outHeight);
                bundle.putBoolean(FACEDETECTION, faceDetection);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, requestCode);
            }


            @Override
            public void onFail(boolean disabledByProduct) {
                if (null != errorCallBack) {
                    errorCallBack.onFail(disabledByProduct);
                } else if (disabledByProduct) {
                    Logger.e(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                    Toast.makeText(activity, activity.getResources().getString(R.string.picker_storage_disable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static void start(final Fragment fragment, final int requestCode, final int aspectX, final int aspectY, final int outWidth, final int outHeight,
                             final boolean faceDetection) {
        start(fragment, requestCode, aspectX, aspectY, outWidth, outHeight, faceDetection, null);
    }

    /**
     * Same as the Activity version, but the Fragment starts this activity so the result goes to
     * the Fragment. The permission request and the toast use the Fragment's host Activity.
     */
    public static void start(final Fragment fragment, final int requestCode, final int aspectX, final int aspectY, final int outWidth, final int outHeight,
                             final boolean faceDetection, final OnPhotoPermissionErrorCallBack errorCallBack) {
        PermissionsUtils.requestPermission(fragment.getActivity(), PermissionsUtils.getStoragePermissions(), new OnPhotoPermissionCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(fragment.getActivity(), ChooseACropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(ASPECT_X, aspectX);
                bundle.putInt(ASPECT_Y, aspectY);
                bundle.putInt(OUTPUT_X, outWidth);
                bundle.putInt(OUTPUT_Y, outHeight);
                bundle.putBoolean(FACEDETECTION, faceDetection);
                intent.putExtras(bundle);
                fragment.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFail(boolean disabledByProduct) {
                if (null != errorCallBack) {
                    errorCallBack.onFail(disabledByProduct);
                } else if (disabledByProduct) {
                    Logger.e(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                    Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.picker_storage_disable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 通过传入的Intent调起裁剪, 可从自定义的Intent中获得裁剪之后的图片的路径.
     *
     * @param activity     activity
     * @param requestCode  调起裁剪界面所用, 得到结果用
     * @param cropActivity 裁减图像所用的裁减Activity类
     */
    public static void startWithCropIntent(Activity activity, int requestCode, Intent cropActivity) {
        startWithCropIntent(activity, requestCode, cropActivity, null);
    }

    /**
     * Puts the caller's crop Intent in the extras instead of sizes, so startCropActivity launches
     * that Intent rather than building one.
     */
    public static void startWithCropIntent(final Activity activity, final int requestCode, final Intent cropActivity,
                                           final OnPhotoPermissionErrorCallBack errorCallBack) {
        PermissionsUtils.requestPermission(activity, PermissionsUtils.getStoragePermissions(), new OnPhotoPermissionCallBack() {
            @Override
            public void onSuccess() {
                Intent intent = new Intent(activity, ChooseACropImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable(CROP_IMAGE_INTENT, cropActivity);
                intent.putExtras(bundle);
                activity.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onFail(boolean disabledByProduct) {
                if (null != errorCallBack) {
                    errorCallBack.onFail(disabledByProduct);
                } else if (disabledByProduct) {
                    Logger.e(TAG, "存储权限已被产品禁用，请检查打包配置是否正确");
                    Toast.makeText(activity, activity.getResources().getString(R.string.picker_storage_disable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
