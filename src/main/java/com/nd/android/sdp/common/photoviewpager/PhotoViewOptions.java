package com.nd.android.sdp.common.photoviewpager;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.nd.android.sdp.common.photoviewpager.ability.IExternalView;
import com.nd.android.sdp.common.photoviewpager.callback.OnFinishListener;
import com.nd.android.sdp.common.photoviewpager.callback.OnPictureLongClickListenerV2;
import com.nd.android.sdp.common.photoviewpager.callback.OnViewCreatedListenerV2;
import com.nd.android.sdp.common.photoviewpager.downloader.ExtraDownloader;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开大图浏览的选项
 */
public class PhotoViewOptions {

    private int mDefaultPosition;
    private Bundle mExternalViewArg;
    private Class<? extends IExternalView> mExternalView;
    private OnPictureLongClickListenerV2 mOnPictureLongClickListenerV2;
    private OnViewCreatedListenerV2 mOnViewCreatedListenerV2;
    private OnFinishListener mOnFinishListener;
    private ExtraDownloader mExtraDownload;
    private int mDefaultResId;
    private Callback mCallback;
    private final List<ViewPager.OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();

    private PhotoViewOptions() {
    }

    public int getDefaultPosition() {
        return mDefaultPosition;
    }

    public Bundle getExternalViewArg() {
        return mExternalViewArg;
    }

    public Class<? extends IExternalView> getExternalView() {
        return mExternalView;
    }

    public OnPictureLongClickListenerV2 getOnPictureLongClickListenerV2() {
        return mOnPictureLongClickListenerV2;
    }

    public OnViewCreatedListenerV2 getOnViewCreatedListenerV2() {
        return mOnViewCreatedListenerV2;
    }

    public OnFinishListener getOnFinishListener() {
        return mOnFinishListener;
    }

    public ExtraDownloader getExtraDownload() {
        return mExtraDownload;
    }

    public int getDefaultResId() {
        return mDefaultResId;
    }

    public Callback getCallback() {
        return mCallback;
    }

    public List<ViewPager.OnPageChangeListener> getOnPageChangeListeners() {
        return mOnPageChangeListeners;
    }

    public static class Builder {
        private final PhotoViewOptions mOptions = new PhotoViewOptions();

        public Builder defaultPosition(int position) {
            mOptions.mDefaultPosition = position;
            return this;
        }

        public Builder externalView(Class<? extends IExternalView> externalView, Bundle arg) {
            mOptions.mExternalView = externalView;
            mOptions.mExternalViewArg = arg;
            return this;
        }

        public Builder onPictureLongClickListenerV2(OnPictureLongClickListenerV2 listener) {
            mOptions.mOnPictureLongClickListenerV2 = listener;
            return this;
        }

        public Builder onViewCreatedListenerV2(OnViewCreatedListenerV2 listener) {
            mOptions.mOnViewCreatedListenerV2 = listener;
            return this;
        }

        public Builder onFinishListener(OnFinishListener listener) {
            mOptions.mOnFinishListener = listener;
            return this;
        }

        public Builder extraDownload(ExtraDownloader downloader) {
            mOptions.mExtraDownload = downloader;
            return this;
        }

        public Builder defaultResId(int resId) {
            mOptions.mDefaultResId = resId;
            return this;
        }

        public Builder callback(Callback callback) {
            mOptions.mCallback = callback;
            return this;
        }

        public Builder addOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
            if (listener != null) {
                mOptions.mOnPageChangeListeners.add(listener);
            }
            return this;
        }

        public PhotoViewOptions build() {
            return mOptions;
        }
    }
}
