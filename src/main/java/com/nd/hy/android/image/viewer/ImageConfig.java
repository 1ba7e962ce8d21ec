package com.nd.hy.android.image.viewer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片查看的配置: 图片列表, 打开时显示第几张（从 1 开始）, 是否可删除.
 * 查看结束后随结果带回, 被删除的图片状态为 {@link ImageState#DELETED}.
 */
public class ImageConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum ImageState {
        NORMAL,
        DELETED
    }

    public static class Image implements Serializable {

        private static final long serialVersionUID = 1L;

        private String mUrl;
        private ImageState mImageState = ImageState.NORMAL;

        public Image(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }

        public ImageState getImageState() {
            return mImageState;
        }

        public void setImageState(ImageState imageState) {
            mImageState = imageState;
        }
    }

    private final List<Image> mImages = new ArrayList<>();
    private int mCurrentIndex = 1;
    private boolean mDeletable;

    public List<Image> getImages() {
        return mImages;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public boolean isDeletable() {
        return mDeletable;
    }

    public static class Builder {

        private final ImageConfig mConfig = new ImageConfig();

        public Builder addImages(List<Image> images) {
            if (images != null) {
                mConfig.mImages.addAll(images);
            }
            return this;
        }

        /**
         * @param currentIndex 打开时显示的图片, 从 1 开始
         */
        public Builder setCurrentIndex(int currentIndex) {
            mConfig.mCurrentIndex = currentIndex;
            return this;
        }

        public Builder setDeletable(boolean deletable) {
            mConfig.mDeletable = deletable;
            return this;
        }

        public ImageConfig build() {
            return mConfig;
        }
    }
}
