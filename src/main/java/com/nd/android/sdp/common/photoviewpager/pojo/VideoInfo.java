package com.nd.android.sdp.common.photoviewpager.pojo;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.nd.android.sdp.common.photoviewpager.BasePagerFragment;
import com.nd.android.sdp.common.photoviewpager.IGetVideoCache;
import com.nd.android.sdp.common.photoviewpager.downloader.ExtraDownloader;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;

/**
 * 一个视频浏览项：视频地址、缩略图及大缩略图
 */
public class VideoInfo implements Parcelable, Info {

    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel parcel) {
            return new VideoInfo(parcel);
        }

        @Override
        public VideoInfo[] newArray(int i) {
            return new VideoInfo[i];
        }
    };

    public String videoUrl;
    public String thumb;
    public String bigThumb;

    private VideoInfo(Builder builder) {
        videoUrl = builder.videoUrl == null ? "" : builder.videoUrl;
        thumb = builder.thumb == null ? "" : builder.thumb;
        bigThumb = builder.bigThumb == null ? thumb : builder.bigThumb;
    }

    protected VideoInfo(Parcel in) {
        videoUrl = in.readString();
        thumb = in.readString();
        bigThumb = in.readString();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(videoUrl);
        parcel.writeString(thumb);
        parcel.writeString(bigThumb);
    }

    @Override
    public String getPreviewUrl() {
        return thumb;
    }

    @Override
    public String getUrl() {
        return videoUrl;
    }

    @Override
    public String getOrigUrl() {
        return videoUrl;
    }

    @Override
    public String getSaveUrl() {
        return videoUrl;
    }

    @Override
    public GalleryData toGalleryData() {
        String thumbnail = TextUtils.isEmpty(bigThumb) ? thumb : bigThumb;
        return new GalleryVideoInfo(TextUtils.isEmpty(thumbnail) ? null : Uri.parse(thumbnail), Uri.parse(videoUrl));
    }

    @Override
    public BasePagerFragment getFragment(Bundle arguments, ExtraDownloader extraDownloader, IGetVideoCache iGetVideoCache) {
        return null;
    }

    public static final class Builder {
        private String videoUrl;
        private String thumb;
        private String bigThumb;

        private Builder() {
        }

        public Builder videoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
            return this;
        }

        public Builder thumb(String thumb) {
            this.thumb = thumb;
            return this;
        }

        public Builder bigthumb(String bigThumb) {
            this.bigThumb = bigThumb;
            return this;
        }

        public VideoInfo build() {
            return new VideoInfo(this);
        }
    }
}
