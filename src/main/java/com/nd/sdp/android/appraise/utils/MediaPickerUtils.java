package com.nd.sdp.android.appraise.utils;

import android.app.Activity;
import android.content.Context;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;

import java.util.ArrayList;

/**
 * 打开图片选择器；结果以 SELECTED_PHOTOS_V2 回到宿主 Activity 的 onActivityResult
 */
public class MediaPickerUtils {

    /** 与 WriteAppraisalActivity 的 REQUESTCODE_SELECT_MEDIA 一致 */
    public static final int REQUESTCODE_SELECT_MEDIA = 9003;

    /**
     * @param maxCount       还能选的张数
     * @param selectedImages 已选图片，选择器中预先勾选
     * @param showVideo      是否可选视频
     */
    public void selectMedia(Context context, int maxCount, ArrayList<String> selectedImages, boolean showVideo) {
        Activity activity = ContextUtil.getActivity(context);
        if (activity == null || maxCount <= 0) {
            return;
        }
        PickerConfig config = new PickerConfig.Builder()
                .setPhotoPickerVersion(PickerConfig.PHOTO_VERSION_V2)
                .setMaxCount(maxCount)
                .setVideo(showVideo)
                .setChooseImages(selectedImages)
                .build();
        PhotoPickerActivity.startWithConfig(activity, REQUESTCODE_SELECT_MEDIA, config);
    }
}
