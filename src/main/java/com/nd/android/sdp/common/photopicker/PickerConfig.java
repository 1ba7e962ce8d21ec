/*
 * Serializable picker options, filled through Builder and handed to PhotoPickerActivity as an
 * intent extra. The getters apply defaults: null image lists read as new empty lists, a count of 0
 * or less reads as 9, an unset done text reads as picker_done, and version "2.0" reports both
 * video flags as false. build() replaces the total limit with the sum of the picture and video
 * limits when both are set.
 */
package com.nd.android.sdp.common.photopicker;

import com.nd.android.sdp.common.photopicker.adapter.IExtItemBinder;
import com.nd.android.sdp.common.photopicker.utils.Precondition;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Picker 配置项
 */

public class PickerConfig implements Serializable {

    /**
     * Used until setMaxVideoSecond is called; that setter rejects 0 and negative values.
     */
    public static final int DEFAULT_MAX_VIDEO_SECOND = 600; //最长选择视频 600秒
    public static final String PHOTO_VERSION_V2 = "2.0";
    public static final String DEFAULT_PHOTO_VERSION = "1.0";

    private ArrayList<String> selectImages;
    private ArrayList<String> cannotSelectImages;
    private boolean isVideo = true;
    private boolean isOnlyVideo;
    private boolean isShowCamera = true;
    private boolean isSelectImagesOriginal;
    private boolean mNeedOriginal;
    private boolean mNeedOriginalSize = true;
    private int mMaxCount;
    /**
     * -1 means unset. For example, 5 pictures and 2 videos make build() set mMaxCount to 7,
     * overriding setMaxCount.
     */
    private int mPictureMaxCount = -1; //图片与视频最大数量都设置时，总数为两者之和
    private int mVideoMaxCount = -1;
    private int mDoneTextRes;
    /**
     * Compared against PHOTO_VERSION_V2 here and in PhotoPickerActivity to choose the fragment
     * type.
     */
    private String mVersion = DEFAULT_PHOTO_VERSION;
    private int mMaxVideoSecond = DEFAULT_MAX_VIDEO_SECOND;
    private Class<? extends IExtItemBinder> mExtItemBinder;

    public ArrayList<String> getSelectImages() {
        // When null, each call returns a fresh empty list, so items added to it are not kept.
        return selectImages == null ? new ArrayList<String>() : selectImages;
    }

    public ArrayList<String> getCannotSelectImages() {
        return cannotSelectImages == null ? new ArrayList<String>() : cannotSelectImages;
    }

    public int getMaxCount() {
        // For example, an unset count of 0 or a count of -3 both read as 9.
        return mMaxCount <= 0 ? PhotoPickerActivity.DEFAULT_MAX_COUNT : mMaxCount;
    }

    public boolean isSelectImagesOriginal() {
        return isSelectImagesOriginal;
    }

    public int getDoneTextRes() {
        // Stores the default on first read, so later calls skip the check.
        if (mDoneTextRes == 0) {
            mDoneTextRes = R.string.picker_done;
        }
        return mDoneTextRes;
    }

    public int getMaxVideoSecond() {
        return mMaxVideoSecond;
    }

    public int getVideoMaxCount() {
        return mVideoMaxCount;
    }

    public int getPictureMaxCount() {
        return mPictureMaxCount;
    }

    public boolean isOnlyVideo() {
        // Version 2 ignores the only-video setting and always reports false.
        if (mVersion.equals(PHOTO_VERSION_V2)) {
            return false;
        } else {
            return isOnlyVideo;
        }
    }

    public String photoVersion() {
        return mVersion;
    }

    public boolean isVideo() {
        // Version 2 reports false whatever setVideo was given.
        if (mVersion.equals(PHOTO_VERSION_V2)) {
            return false;
        } else {
            return isVideo;
        }
    }

    public boolean isNeedOriginal() {
        return mNeedOriginal;
    }

    public boolean isOriginalSize() {
        return mNeedOriginalSize;
    }

    public boolean isShowCamera() {
        return isShowCamera;
    }

    public Class<? extends IExtItemBinder> getExtItemBinder() {
        return mExtItemBinder;
    }

    public static class Builder {
        /**
         * Every setter changes this single instance and build() returns it, so setters called
         * after build() also change the returned config.
         */
        private PickerConfig mPickerConfig;

        public Builder() {
            mPickerConfig = new PickerConfig();
        }

        public Builder setVideo(boolean isShowVideo) {
            mPickerConfig.isVideo = isShowVideo;
            return this;
        }

        public Builder setOnlyVideo(boolean isOnlyVideo) {
            mPickerConfig.isOnlyVideo = isOnlyVideo;
            return this;
        }

        public Builder setPhotoPickerVersion(String version) {
            mPickerConfig.mVersion = version;
            return this;
        }

        public Builder setMaxCount(int count) {
            mPickerConfig.mMaxCount = count;
            return this;
        }

        public Builder setVideoMaxCount(int count) {
            mPickerConfig.mVideoMaxCount = count;
            return this;
        }

        public Builder setPictureMaxCount(int count) {
            mPickerConfig.mPictureMaxCount = count;
            return this;
        }

        public Builder setNeedOriginal(boolean isOriginal) {
            mPickerConfig.mNeedOriginal = isOriginal;
            return this;
        }

        public Builder setNeedOriginalSize(boolean isOriginalSize) {
            mPickerConfig.mNeedOriginalSize = isOriginalSize;
            return this;
        }

        public Builder setShowCamera(boolean isShowCamera) {
            mPickerConfig.isShowCamera = isShowCamera;
            return this;
        }

        /**
         * 置对应 相册已经选择的 图片
         */
        public Builder setChooseImages(ArrayList<String> selectImages) {
            // The list is stored by reference, not copied.
            mPickerConfig.selectImages = selectImages;
            return this;
        }

        public Builder setCannotSelectImages(ArrayList<String> cannotSelectImages) {
            mPickerConfig.cannotSelectImages = cannotSelectImages;
            return this;
        }

        /**
         * 是否需要 选择图片的原图 本地使用，会根据选择设置
         */
        public Builder setSelectImagesOriginal(boolean isSelectImagesOriginal) {
            mPickerConfig.isSelectImagesOriginal = isSelectImagesOriginal;
            return this;
        }

        public Builder setDoneTextRes(int doneTextRes) {
            mPickerConfig.mDoneTextRes = doneTextRes;
            return this;
        }

        /**
         * 设置扩展的 ITEM Binder class
         *
         * @param extItemBinder 头布局 Binder class,不可以为 null
         */
        public Builder setExtItemBinder(Class<? extends IExtItemBinder> extItemBinder) {
            Precondition.checkNotNull(extItemBinder, "Class of ExtItemBinder cannot be null.");
            mPickerConfig.mExtItemBinder = extItemBinder;
            return this;
        }

        public Builder setMaxVideoSecond(int maxVideoSecond) {
            if (maxVideoSecond <= 0) {
                // A rejected value leaves the previous limit in place.
                throw new IllegalArgumentException("maxVideoSecond 必须大于 0 ");
            }
            mPickerConfig.mMaxVideoSecond = maxVideoSecond;
            return this;
        }

        public PickerConfig build() {
            // Both limits must differ from -1. For example, pictures 5 with videos -1 keeps
            // whatever setMaxCount stored.
            if (mPickerConfig.mPictureMaxCount != -1 && mPickerConfig.mVideoMaxCount != -1) {
                mPickerConfig.mMaxCount = mPickerConfig.mPictureMaxCount + mPickerConfig.mVideoMaxCount;
            }
            return mPickerConfig;
        }
    }
}
