/*
 * Holds the options for starting the local album picker and turns them into the Bundle of extras
 * that the picker reads. Callers set values through ActivityConfigBuilder, whose build checks the
 * size limits and creates the package-private config. The launch methods then add toBundle as
 * intent extras and use requestCode for the result.
 */
package com.nd.android.sdp.im.common.lib.imagechooser;

import android.os.Bundle;

import com.nd.android.sdp.im.common.lib.R;

import java.util.ArrayList;

public class ActivityConfig {

    /**
     * Passed to startActivityForResult by the launch methods; it is not written to the bundle.
     */
    int requestCode;
    int style;
    ArrayList<String> images;
    int limitCount;
    int limitMaxWidth;
    int limitMaxHeight;
    int limitMinWidth;
    int limitMinHeight;
    int limitFileSize;

    ActivityConfig(int requestCode, int style, ArrayList<String> images, int limitCount,
                   int limitMaxWidth, int limitMaxHeight,
                   int limitMinWidth, int limitMinHeight,
                   int limitFileSize) {
        this.requestCode = requestCode;
        this.style = style;
        this.images = images;
        this.limitCount = limitCount;
        this.limitMaxWidth = limitMaxWidth;
        this.limitMaxHeight = limitMaxHeight;
        this.limitMinWidth = limitMinWidth;
        this.limitMinHeight = limitMinHeight;
        this.limitFileSize = limitFileSize;
    }

    /**
     * The theme and all four size limits are always written. Images are written only when
     * non-null, and the count only when positive, so the builder default of -1 leaves that key
     * absent. The file size uses a literal key rather than a LocalAlbumMultiSelect constant.
     */
    public Bundle toBundle() {
        Bundle b = new Bundle();
        b.putInt(LocalAlbumMultiSelect.KEY_THEME, style);
        if (images != null) {
            b.putStringArrayList(LocalAlbumMultiSelect.KEY_IMAGE_PATH, images);
        }
        if (limitCount > 0) {
            b.putInt(LocalAlbumMultiSelect.KEY_MAX_SELECT_COUNT, limitCount);
        }
        b.putInt(LocalAlbumMultiSelect.KEY_LIMIT_MAX_HEIGHT, limitMaxHeight);
        b.putInt(LocalAlbumMultiSelect.KEY_LIMIT_MAX_WIDTH, limitMaxWidth);
        b.putInt(LocalAlbumMultiSelect.KEY_LIMIT_MIN_HEIGHT, limitMinHeight);
        b.putInt(LocalAlbumMultiSelect.KEY_LIMIT_MIN_WIDTH, limitMinWidth);
        b.putInt("limit_file_size", limitFileSize);
        return b;
    }

    public static class ActivityConfigBuilder {

        private int mRequestCode;
        /**
         * Defaults are the library style, no preselected images, a count of -1, and 0 for every
         * size and file limit.
         */
        private int mStyle = R.style.ImageChooseDefaultStyle;
        private ArrayList<String> mImages = null;
        private int mLimitCount = -1;
        private int mLimitMaxWidth = 0;
        private int mLimitMaxHeight = 0;
        private int mLimitMinWidth = 0;
        private int mLimitMinHeight = 0;
        private int mLimitFileSize = 0;
        public ActivityConfigBuilder setRequestCode(int requestCode) {
            this.mRequestCode = requestCode;
            return this;
        }
        public ActivityConfigBuilder setStyle(int style) {
            this.mStyle = style;
            return this;
        }
        public ActivityConfigBuilder setImages(ArrayList<String> images) {
            this.mImages = images;
            return this;
        }
        public ActivityConfigBuilder setLimitCount(int mLimitCount) {
            this.mLimitCount = mLimitCount;
            return this;
        }
        public ActivityConfigBuilder setLimitMaxWidth(int limitMaxWidth) {
            this.mLimitMaxWidth = limitMaxWidth;
            return this;
        }
        public ActivityConfigBuilder setLimitMaxHeight(int limitMaxHeight) {
            this.mLimitMaxHeight = limitMaxHeight;
            return this;
        }
        public ActivityConfigBuilder setLimitMinWidth(int limitMinWidth) {
            this.mLimitMinWidth = limitMinWidth;
            return this;
        }
        public ActivityConfigBuilder setLimitMinHeight(int limitMinHeight) {
            this.mLimitMinHeight = limitMinHeight;
            return this;
        }
        public ActivityConfigBuilder setLimitFileSize(int limitFileSize) {
            this.mLimitFileSize = limitFileSize;
            return this;
        }
        /**
         * A maximum of 0 skips the matching check, so any minimum is then accepted; e.g. a min
         * height of 500 with a max of 300 throws, but with a max of 0 it passes. The setters do no
         * checks of their own, so only build enforces this.
         */
        public ActivityConfig build() {
            if (mLimitMinHeight > mLimitMaxHeight && 0 != mLimitMaxHeight) {
                throw new IllegalArgumentException("LimitMinHeight>LimitMaxHeight");
            }
            if (mLimitMinWidth > mLimitMaxWidth && 0 != mLimitMaxWidth) {
                throw new IllegalArgumentException("LimitMinWidth>LimitMaxWidth");
            }
            return new ActivityConfig(mRequestCode, mStyle, mImages, mLimitCount,
                    mLimitMaxWidth, mLimitMaxHeight,
                    mLimitMinWidth, mLimitMinHeight,
                    mLimitFileSize);
        }
    }
}
