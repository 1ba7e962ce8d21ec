package com.nd.android.sdp.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.nd.android.sdp.common.crop.entity.ICropResult;
import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.PreviewActivity;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.Result;
import com.nd.android.sdp.common.photopicker.event.OnPhotoPermissionErrorCallBack;
import com.nd.android.sdp.common.photopicker.utils.PickerDataUtils;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择、预览、裁剪的入口
 */
public class PhotoPickerManger {

    /**
     * 调用{@link PhotoPickerActivity#startWithConfig(Activity, int, PickerConfig)}返回使用的key，相应的value为
     * {@link com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult}
     */
    public static final String KEY_SELECTED_PHOTO_INCLUDE_VIDEO = "selected_photo_include_video";

    /**
     * The class only holds static entry points, so it has no instances.
     */
    private PhotoPickerManger() {
    }

    /**
     * 启动图片选择界面
     *
     * @param activity    {@link Activity}
     * @param requestCode 请求码
     * @param pickerConfig    每个实体类都可以自定义图片选择器
     */
    public static void startPhotoPicker(Activity activity, int requestCode, PickerConfig pickerConfig) {
        // Results come back with KEY_SELECTED_PHOTO_INCLUDE_VIDEO. Read them with
        // getPickerResultFromActivityResult().
        PhotoPickerActivity.startWithConfig(activity, requestCode, pickerConfig);
    }

    /**
     * 启动图片选择界面
     *
     * @param fragment    {@link Fragment}
     * @param requestCode 请求码
     * @param pickerConfig    每个实体类都可以自定义图片选择器
     */
    public static void startPhotoPicker(Fragment fragment, int requestCode, PickerConfig pickerConfig) {
        // Same as the Activity variant, but the result is delivered to the fragment.
        PhotoPickerActivity.startWithConfig(fragment,requestCode,pickerConfig);
    }


    /**
     * 启动大图预览界面
     *
     * @param activity    {@link Activity}
     * @param image       希望大图预览的URI
     * @param requestCode 请求码
     */
    @Deprecated
    public static void startPreviewImage(Activity activity, String image, int requestCode) {
        PreviewActivity.start(activity, image, requestCode);
    }

    /**
     * 启动大图预览界面
     *
     * @param fragment    {@link Fragment}
     * @param image       希望大图预览的URI
     * @param requestCode 请求码
     */
    @Deprecated
    public static void startPreviewImage(Fragment fragment, String image, int requestCode) {
        PreviewActivity.start(fragment, image, requestCode);
    }

    /**
     * 启动大图预览界面
     *
     * @param activity    {@link Activity}
     * @param images      大图路径列表
     * @param requestCode 请求码
     * @param position    开始浏览的图片索引
     */
    @Deprecated
    public static void startPreviewImages(Activity activity, ArrayList<String> images, int position, int requestCode) {
        // position is the index in images where browsing starts.
        PreviewActivity.start(activity, images, position, requestCode);
    }

    /**
     * 启动大图预览界面
     *
     * @param fragment    {@link Fragment}
     * @param images      大图路径列表
     * @param requestCode 请求码
     * @param position    开始浏览的图片索引
     */
    @Deprecated
    public static void startPreviewImages(Fragment fragment, ArrayList<String> images, int position, int requestCode) {
        PreviewActivity.start(fragment, images, position, requestCode);
    }

    /**
     * 启动大图预览界面
     *
     * @param activity    {@link Activity}
     * @param pickerData      大图或视频URI
     * @param requestCode 请求码
     */
    public static void startPreviewMedia(Activity activity, IPickerData pickerData, int requestCode) {
        // These preview entry points take IPickerData, so a single item may be an image or a
        // video. Read results with getPreviewResultFromActivityResult().
        PreviewActivity.startPreview(activity, pickerData, requestCode);
    }

    /**
     * 启动大图预览界面
     *
     * @param fragment    {@link Fragment}
     * @param pickerData      大图或视频URI
     * @param requestCode 请求码
     */
    public static void startPreviewMedia(Fragment fragment, IPickerData pickerData, int requestCode) {
        PreviewActivity.startPreview(fragment, pickerData, requestCode);
    }

    /**
     * 启动大图预览界面
     *
     * @param activity    {@link Activity}
     * @param medias      大图路径列表
     * @param requestCode 请求码
     * @param position    开始浏览的图片索引
     */
    public static void startPreviewMedias(Activity activity, ArrayList<IPickerData> medias, int position, int requestCode) {
        // position is the index in medias where browsing starts.
        PreviewActivity.startPreview(activity, medias, position, requestCode);
    }

    /**
     * 启动大图预览界面
     *
     * @param fragment    {@link Fragment}
     * @param medias      大图路径列表
     * @param requestCode 请求码
     * @param position    开始浏览的图片索引
     */
    public static void startPreviewMedias(Fragment fragment, ArrayList<IPickerData> medias, int position, int requestCode) {
        PreviewActivity.startPreview(fragment, medias, position, requestCode);
    }


    /**
     * 启动头像裁剪界面
     *
     * @param activity    {@link Activity}
     * @param requestCode 请求码
     */
    public static void startCropImage(Activity activity, int requestCode) {
        // This opens the picker and then the crop screen, with no aspect or output size set, so
        // the crop is 1:1 with face detection on. Read the result with
        // getCropResultFromActivityResult().
        ChooseACropImageActivity.start(activity, requestCode);
    }

    /**
     * 启动头像裁剪界面
     *
     * @param activity      {@link Activity}
     * @param requestCode   请求码
     * @param errorCallBack 权限请求错误的回调
     */
    public static void startCropImage(Activity activity, int requestCode, OnPhotoPermissionErrorCallBack errorCallBack) {
        ChooseACropImageActivity.start(activity, requestCode, errorCallBack);
    }

    /**
     * 启动头像裁剪界面
     *
     * @param fragment    {@link Fragment}
     * @param requestCode 请求码
     */
    public static void startCropImage(Fragment fragment, int requestCode) {
        ChooseACropImageActivity.start(fragment, requestCode);
    }

    /**
     * 启动头像裁剪界面
     *
     * @param activity    {@link Activity}
     * @param requestCode 请求码
     * @param faceDetect  是否启动人脸检测
     */
    public static void startCropImage(Activity activity, int requestCode, boolean faceDetect) {
        ChooseACropImageActivity.start(activity, requestCode, faceDetect);
    }

    /**
     * 启动头像裁剪界面
     *
     * @param fragment    {@link Fragment}
     * @param requestCode 请求码
     * @param faceDetect  是否启动人脸检测
     */
    public static void startCropImage(Fragment fragment, int requestCode, boolean faceDetect) {
        ChooseACropImageActivity.start(fragment, requestCode, faceDetect);
    }

    /**
     * 启动图片裁剪界面
     *
     * @param activity    {@link Activity}
     * @param requestCode 请求码
     * @param aspectX     裁剪宽, -1表示不设置
     * @param aspectY     裁剪高, -1表示不设置
     */
    public static void startCropImage(Activity activity, int requestCode, int aspectX, int aspectY) {
        // Passing -1 for aspectX gives the 1:1 fallback, whatever aspectY is, because only aspectX
        // is checked.
        ChooseACropImageActivity.start(activity, requestCode, aspectX, aspectY);
    }

    /**
     * 启动图片裁剪界面
     *
     * @param fragment    {@link Fragment}
     * @param requestCode 请求码
     * @param aspectX     裁剪宽, -1表示不设置
     * @param aspectY     裁剪高, -1表示不设置
     */
    public static void startCropImage(Fragment fragment, int requestCode, int aspectX, int aspectY) {
        ChooseACropImageActivity.start(fragment, requestCode, aspectX, aspectY);
    }

    /**
     * 启动图片裁剪界面
     *
     * @param activity    {@link Activity}
     * @param requestCode 请求码
     * @param aspectX     裁剪宽, -1表示不设置
     * @param aspectY     裁剪高, -1表示不设置
     * @param faceDetect  是否启动人脸检测
     */
    public static void startCropImage(Activity activity, int requestCode, int aspectX, int aspectY, boolean faceDetect) {
        ChooseACropImageActivity.start(activity, requestCode, aspectX, aspectY, faceDetect);
    }

    /**
     * 启动图片裁剪界面
     *
     * @param fragment    {@link Fragment}
     * @param requestCode 请求码
     * @param aspectX     裁剪宽, -1表示不设置
     * @param aspectY     裁剪高, -1表示不设置
     * @param faceDetect  是否启动人脸检测
     */
    public static void startCropImage(Fragment fragment, int requestCode, int aspectX, int aspectY, boolean faceDetect) {
        ChooseACropImageActivity.start(fragment, requestCode, aspectX, aspectY, faceDetect);
    }

    /**
     * 启动图片裁剪界面
     *
     * @param activity    {@link Activity}
     * @param requestCode 请求码
     * @param aspectX     裁剪宽, -1表示不设置
     * @param aspectY     裁剪高, -1表示不设置
     * @param outputX     输出图片宽, -1表示不设置
     * @param outputY     输出图片高, -1表示不设置
     */
    public static void startCropImage(Activity activity, int requestCode, int aspectX, int aspectY, int outputX, int outputY) {
        // These overloads turn face detection off, while the shorter ones turn it on.
        ChooseACropImageActivity.start(activity, requestCode, aspectX, aspectY, outputX, outputY);
    }

    /**
     * 启动图片裁剪界面
     *
     * @param fragment    {@link Fragment}
     * @param requestCode 请求码
     * @param aspectX     裁剪宽, -1表示不设置
     * @param aspectY     裁剪高, -1表示不设置
     * @param outputX     输出图片宽, -1表示不设置
     * @param outputY     输出图片高, -1表示不设置
     */
    public static void startCropImage(Fragment fragment, int requestCode, int aspectX, int aspectY, int outputX, int outputY) {
        ChooseACropImageActivity.start(fragment, requestCode, aspectX, aspectY, outputX, outputY);
    }

    /**
     * 启动图片裁剪界面
     *
     * @param activity    {@link Activity}
     * @param requestCode 请求码
     * @param aspectX     裁剪宽, -1表示不设置
     * @param aspectY     裁剪高, -1表示不设置
     * @param outputX     输出图片宽, 0表示不设置
     * @param outputY     输出图片高, 0表示不设置
     * @param faceDetect  是否启动人脸检测
     */
    public static void startCropImage(Activity activity, int requestCode, int aspectX, int aspectY, int outputX, int outputY, boolean faceDetect) {
        // An output size is used only when both aspectX and outputX differ from -1. With aspectX
        // set and outputX at -1, the output size becomes 0, 0.
        ChooseACropImageActivity.start(activity, requestCode, aspectX, aspectY, outputX, outputY, faceDetect);
    }

    /**
     * 启动图片裁剪界面
     *
     * @param fragment    {@link Fragment}
     * @param requestCode 请求码
     * @param aspectX     裁剪宽, -1表示不设置
     * @param aspectY     裁剪高, -1表示不设置
     * @param outputX     输出图片宽, 0表示不设置
     * @param outputY     输出图片高, 0表示不设置
     * @param faceDetect  是否启动人脸检测
     */
    public static void startCropImage(Fragment fragment, int requestCode, int aspectX, int aspectY, int outputX, int outputY, boolean faceDetect) {
        ChooseACropImageActivity.start(fragment, requestCode, aspectX, aspectY, outputX, outputY, faceDetect);
    }

    /**
     * 通过传入的Intent调起裁剪, 可从自定义的Intent中获得裁剪之后的图片的路径.
     *
     * @param activity     {@link Activity}
     * @param requestCode  调起裁剪界面所用, 得到结果用
     * @param cropActivity 裁剪图像所用的裁减Activity类
     */
    public static void startCropImageWithCropIntent(Activity activity, int requestCode, Intent cropActivity) {
        // The cropped image ends up at the EXTRA_OUTPUT Uri of cropActivity. The returned crop
        // path is that Uri's path.
        ChooseACropImageActivity.startWithCropIntent(activity, requestCode, cropActivity);
    }

    /**
     * 通过传入的Intent调起裁剪, 可从自定义的Intent中获得裁剪之后的图片的路径.
     *
     * @param activity      {@link Activity}
     * @param requestCode   调起裁剪界面所用, 得到结果用
     * @param cropActivity  裁剪图像所用的裁减Activity类
     * @param errorCallBack 权限请求错误回调
     */
    public static void startCropImageWithCropIntent(Activity activity, int requestCode, Intent cropActivity, OnPhotoPermissionErrorCallBack errorCallBack) {
        ChooseACropImageActivity.startWithCropIntent(activity, requestCode, cropActivity, errorCallBack);
    }

    /**
     * 缩放图片
     *
     * @param context    {@link Context}
     * @param filePath   原始文件路径
     * @param outputPath 输出文件路径
     * @param expectSize 希望得到的目标大小, 单位K
     * @throws ScaleException
     */
    public static void scaleImage(Context context, String filePath, String outputPath, int expectSize) throws ScaleException {
        // expectSize is in kilobytes. A failure surfaces as ScaleException instead of a return
        // value.
        Utils.scaleImage(context, filePath, outputPath, expectSize);
    }

    /**
     * 选出一类type得集合
     *
     * @param type      图片或视频的选出
     * @param pickerDataList 输入集合
     */
    public static List<IPickerData> selectPickerDataList(ArrayList<IPickerData> pickerDataList, MediaType type) {
        // The result holds only the entries of the given MediaType from pickerDataList.
        return PickerDataUtils.selectPickerDataList(pickerDataList, type);
    }

    /**
     * 从{@link PhotoPickerActivity}的Result中获取{@link PhotoIncludeVideoResult}的实例
     */
    public static PhotoIncludeVideoResult getPickerResultFromActivityResult(Intent activityResultIntent) {
        // Returns null when the extra is missing or holds some other Serializable type.
        Serializable s = activityResultIntent.getSerializableExtra(KEY_SELECTED_PHOTO_INCLUDE_VIDEO);
        if (s instanceof PhotoIncludeVideoResult) {
            return (PhotoIncludeVideoResult) s;
        }
        return null;
    }

    /**
     * 从{@link PreviewActivity}返回的data中得到存储数据
     */
    public static Result getPreviewResultFromActivityResult(Intent activityResultIntent) {
        // Preview results use the "SELECTED_PHOTOS" key, not the "SELECTED_PHOTOS_V2" key that the
        // picker returns to ChooseACropImageActivity.
        Parcelable p = activityResultIntent.getParcelableExtra("SELECTED_PHOTOS");
        if (p != null && p instanceof Result) {
            return (Result) p;
        }
        return null;
    }

    /**
     * 从{@link ChooseACropImageActivity}返回的data中得到存储数据
     */
    public static ICropResult getCropResultFromActivityResult(Intent activityResultIntent) {
        // These two keys are the ones ChooseACropImageActivity writes on success. originalPath is
        // null when the picker returned a Uri instead of a file path.
        final String path = activityResultIntent.getStringExtra(ChooseACropImageActivity.CROP_IMAGE_PATH);
        final String originalPath = activityResultIntent.getStringExtra(ChooseACropImageActivity.IMAGE_ORIGINAL_PATH);
        // Both values are read once, here, so the returned object does not depend on the Intent
        // afterwards.
        return new ICropResult() {
            @Override
            public String getCropPath() {
                return path;
            }

            @Override
            public String getOriginalPath() {
                return originalPath;
            }
        };
    }
}
