/*
 * Deprecated legacy description of one image: its display URL, preview URL, optional original URL,
 * size and optional md5. It is Parcelable so it can travel in Bundles. As an Info, it exposes its
 * URLs and maps itself to gallery page data, using the original-aware type only when an original
 * URL is present. The public constructors and the builder turn null URLs into empty strings, while
 * md5 is kept exactly as given, including null.
 */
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

@Deprecated
public class PicInfo implements Parcelable, Info {

    /**
     * Rebuilds instances through the Parcel constructor, as the Parcelable contract requires under
     * this field name.
     */
    public static final Creator<PicInfo> CREATOR = new Creator<PicInfo>() {
        @Override
        public PicInfo createFromParcel(Parcel parcel) {
            return new PicInfo(parcel);
        }

        @Override
        public PicInfo[] newArray(int i) {
            return new PicInfo[i];
        }
    };
    public String url;
    public String previewUrl;
    /**
     * md5 is the only field left null when the caller does not supply it.
     */
    public String md5;
    public String origUrl;
    public long size;

    @Deprecated
    public PicInfo(String url, String previewUrl, String origUrl, long size) {
        this(url, previewUrl, origUrl, size, null);
    }

    @Deprecated
    public PicInfo(String url, String previewUrl, String origUrl, long size, String md5) {
        this.url = url == null ? "" : url;
        this.previewUrl = previewUrl == null ? "" : previewUrl;
        this.origUrl = origUrl == null ? "" : origUrl;
        this.size = size;
        this.md5 = md5;
    }

    /**
     * The read order must match writeToParcel exactly: url, previewUrl, origUrl, size, md5. A
     * mismatch would shift every later field. No null-to-empty normalisation happens here.
     */
    protected PicInfo(Parcel in) {
        url = in.readString();
        previewUrl = in.readString();
        origUrl = in.readString();
        size = in.readLong();
        md5 = in.readString();

    }

    /**
     * Normalises again because builder fields that were never set stay null. For example,
     * newBuilder().build() gives empty URLs, size 0 and md5 null.
     */
    private PicInfo(Builder builder) {
        url = builder.url == null ? "" : builder.url;
        previewUrl = builder.previewUrl == null ? "" : builder.previewUrl;
        origUrl = builder.origUrl == null ? "" : builder.origUrl;
        md5 = builder.md5;
        size = builder.size;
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
        parcel.writeString(url);
        parcel.writeString(previewUrl);
        parcel.writeString(origUrl);
        parcel.writeLong(size);
        parcel.writeString(md5);
    }

    @Override
    public String getPreviewUrl() {
        return previewUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public String getOrigUrl() {
        return origUrl;
    }

    /**
     * Saving uses the display URL, not the original URL.
     */
    @Override
    public String getSaveUrl() {
        return url;
    }

    /**
     * For example, origUrl "" gives a GalleryPicInfo(preview, url), while origUrl "o" gives a
     * GalleryOriginalInfo with all three URLs parsed. Converting either one back drops md5 and
     * resets size to 0.
     */
    @Override
    public GalleryData toGalleryData() {
        if (TextUtils.isEmpty(origUrl)) {
            return new GalleryPicInfo(Uri.parse(previewUrl), Uri.parse(url));
        } else {
            return new GalleryOriginalInfo(Uri.parse(previewUrl), Uri.parse(url), Uri.parse(origUrl));
        }
    }

    @Override
    public BasePagerFragment getFragment(Bundle arguments, ExtraDownloader extraDownloader, IGetVideoCache iGetVideoCache) {
        return null;
    }

    public static final class Builder {
        private String url;
        private String previewUrl;
        private String origUrl;
        private String md5;
        private long size;

        private Builder() {
        }

        /**
         * Each URL setter stores an empty string for null, matching the constructors.
         */
        public Builder url(String url) {
            this.url = url == null ? "" : url;
            return this;
        }

        public Builder previewUrl(String previewUrl) {
            this.previewUrl = previewUrl == null ? "" : previewUrl;
            return this;
        }

        public Builder origUrl(String origUrl) {
            this.origUrl = origUrl == null ? "" : origUrl;
            return this;
        }

        public Builder md5(String md5) {
            this.md5 = md5;
            return this;
        }

        public Builder size(long size) {
            this.size = size;
            return this;
        }

        public PicInfo build() {
            return new PicInfo(this);
        }
    }
}
