/*
 * Holds the settings for one recording session: frame size, bit rate, minimum and maximum
 * duration, output and thumbnail paths, and two flags. The object is Serializable so it can travel
 * between components, and most setters return this so calls can be chained. Several getters fill
 * in defaults lazily and write them back into the fields. Paths are generated under the
 * "MediaRecorder" cache directory on first request and then kept, and the maximum duration is
 * checked against the minimum each time it is read.
 */
package com.nd.android.social.mediaRecorder.internal;

import android.content.Context;
import android.media.CamcorderProfile;
import android.text.TextUtils;

import com.nd.android.social.mediaRecorder.util.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.UUID;

public class RecorderOption implements Serializable {
    /**
     * Fallbacks that getMinVideoDuration and getMaxVideoDuration store when the saved values are
     * unset or out of order.
     */
    public final static int DEFAULT_MIN_DURATION = 3;
    public final static int DEFAULT_MAX_DURATION = 60;

    public final static int MIN_VIDEO_BIT_RATE = 192000;
    public final static int MAX_VIDEO_BIT_RATE = 720000;

    private final static long serialVersionUID = 1L;

    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoBitRate;
    private boolean mIsExactly = false;
    /**
     * An empty or null value means getVideoOutputPath generates a fresh file path on its next
     * call.
     */
    private String mVideoOutputPath;
    private String mVideoThumbPath;
    /**
     * Both durations start at 0 and are only turned into usable values when their getters are
     * called.
     */
    private int mMaxVideoDuration;
    private int mMinVideoDuration;
    private boolean mNeedVideoMirror = false;
    private boolean mUseWeibo = false;

    public RecorderOption(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public RecorderOption setVideoWidth(int videoWidth) {
        mVideoWidth = videoWidth;
        return this;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public RecorderOption setVideoHeight(int videoHeight) {
        mVideoHeight = videoHeight;
        return this;
    }

    public RecorderOption setIsExactly(boolean isExactly) {
        this.mIsExactly = isExactly;
        return this;
    }

    public boolean isExactly()
    {
        return this.mIsExactly;
    }

    /**
     * The generated path is cached, so later calls return the same file. If generation fails, the
     * result is "", which counts as empty, so the next call tries again.
     */
    public String getVideoOutputPath(Context context) {
        if(TextUtils.isEmpty(mVideoOutputPath)) {
            mVideoOutputPath = getDefaultOutputPath(context);
        }
        return mVideoOutputPath;
    }

    public RecorderOption setVideoOutputPath(String videoOutputPath) {
        mVideoOutputPath = videoOutputPath;
        return this;
    }

    /**
     * Builds "Video" plus a random UUID plus ".mp4". A file with that name is created empty if it
     * is absent and deleted if it already exists. In both cases its absolute path is returned.
     */
    private static String getDefaultOutputPath(Context context) {
        String result = "";
        try {
            File path = StorageUtils.getIndividualCacheDirectory(context, "MediaRecorder");
            File videoFile = new File(path, "Video" + UUID.randomUUID().toString() + ".mp4");
            if(videoFile.exists()) {
                videoFile.delete();
            } else {
                videoFile.createNewFile();
            }
            result = videoFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Unlike the video path, no file is created here: only a leftover file with the same random
     * name is deleted before the path is cached.
     */
    public String getVideoThumbPath(Context context) {
        if(TextUtils.isEmpty(mVideoThumbPath)) {
            File path = StorageUtils.getIndividualCacheDirectory(context, "MediaRecorder");
            UUID.randomUUID().toString();
            File thumbFile = new File(path, UUID.randomUUID().toString() + ".jpg");
            if(thumbFile.exists()) {
                thumbFile.delete();
            }
            mVideoThumbPath = thumbFile.getAbsolutePath();
        }
        return mVideoThumbPath;
    }

    public void setVideoThumbPath(String videoThumbPath) {
        mVideoThumbPath = videoThumbPath;
    }

    /**
     * Reads the minimum first, so an unset minimum becomes 3 before the comparison. With max 0 or
     * 2 and min 3, max is reset to 60 and stored; with max 10 and min 3, 10 is returned.
     */
    public int getMaxVideoDuration() {
        if(mMaxVideoDuration <= getMinVideoDuration()) {
            mMaxVideoDuration = DEFAULT_MAX_DURATION;
        }
        return mMaxVideoDuration;
    }

    public RecorderOption setMaxVideoDuration(int maxVideoDuration) {
        mMaxVideoDuration = maxVideoDuration;
        return this;
    }

    /**
     * Any zero or negative value is replaced by 3 and stored in the field.
     */
    public int getMinVideoDuration() {
        if(mMinVideoDuration <= 0) {
            mMinVideoDuration = DEFAULT_MIN_DURATION;
        }
        return mMinVideoDuration;
    }

    public void setMinVideoDuration(int minVideoDuration) {
        mMinVideoDuration = minVideoDuration;
    }

    boolean isNeedVideoMirror() {
        return mNeedVideoMirror;
    }

    void setNeedVideoMirror(boolean needVideoMirror) {
        mNeedVideoMirror = needVideoMirror;
    }

    public boolean isUseWeibo() {
        return mUseWeibo;
    }

    public void setUseWeibo(boolean useWeibo) {
        mUseWeibo = useWeibo;
    }

    public int getVideoBitRate() {
        return mVideoBitRate;
    }

    public RecorderOption setVideoBitRate(int videoBitRate) {
        mVideoBitRate = videoBitRate;
        return this;
    }

    /**
     * Width, height and bit rate come from the device's 480p camcorder profile. The maximum
     * duration is set to 60, the same as DEFAULT_MAX_DURATION.
     */
    public static RecorderOption getDefaultRecorderOption() {
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        return new RecorderOption(profile.videoFrameWidth, profile.videoFrameHeight)
                .setVideoBitRate(profile.videoBitRate)
                .setMaxVideoDuration(60);
    }

    /**
     * Accepts only landscape sizes with a positive height. For example, 720x480 passes, while
     * 480x720 and 480x480 fail.
     */
    public boolean checkIsValidSize() {
        return mVideoHeight > 0 && mVideoWidth > mVideoHeight;
    }
}
