/*
 * Button that opens the photo picker activity and relays what was selected. A click asks the
 * ImageInfoProvider whether picking is allowed, lets it prepare, then starts PhotoPickerActivity
 * from the hosting Activity with the provider's request code and config. When the picker bar
 * forwards a result, only an OK result carrying data and the same request code is unpacked and
 * handed back to the provider.
 */
package com.nd.sdp.im.editwidget.pickerbar.picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.sdp.im.editwidget.pickerbar.IActivityRelate;

/**
 * 图片选择器
 */
public abstract class ImagePicker extends BasePicker implements IActivityRelate {

    /**
     * @param context
     */
    public ImagePicker(Context context, ImageInfoProvider provider) {
        super(context);
        mInfoProvider = provider;
    }

    @Override
    public void onClick(View v) {
        // Without a provider there is no request code or config to launch with, so the click is
        // ignored.
        if (mInfoProvider == null) {
            return;
        }

        // A false answer cancels the click before doStuffBeforePickImage runs, so preparation only
        // happens for launches that will go ahead.
        if (!mInfoProvider.prePickImageCheck()) {
            return;
        }

        mInfoProvider.doStuffBeforePickImage();
        // 打开相册
        PhotoPickerActivity.startWithConfig(mActivity, mInfoProvider.getImagePickerRequestCode(),
                mInfoProvider.getImagePickerConfig());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        // The bar forwards every result to all pickers, so a different code means the result
        // belongs to another request.
        if (requestCode != mInfoProvider.getImagePickerRequestCode()) {
            return;
        }

        // The cast assumes the photo picker stores a PhotoIncludeVideoResult under this key.
        PhotoIncludeVideoResult result = (PhotoIncludeVideoResult) data.getSerializableExtra(
                "selected_photo_include_video");
        mInfoProvider.onPickImageOrVideoResult(result);
    }

    /**
     * 图片选择信息提供器抽象
     *
     */
    public interface ImageInfoProvider {

        /**
         * 触发时，用于判断是否触发事件
         * 如如语音在录制过程中，应拒绝触发事件
         * @return
         */
        boolean prePickImageCheck();

        /**
         * 在弹出图片选择界面前的处理工作,比如销毁之前拍照生成的位图
         */
        void doStuffBeforePickImage();

        /**
         * 获取图片选择requestCode
         * @return
         */
        int getImagePickerRequestCode();

        /**
         * 获取图片选择器的配置参数
         * @return
         */
        PickerConfig getImagePickerConfig();

        /**
         * 图片选择完之后，必须将这个结果传递出去，所以定义一个接口
         * @param result
         */
        void onPickImageOrVideoResult(PhotoIncludeVideoResult result);
    }

    public ImageInfoProvider mInfoProvider = null;
}
