/*
 * Hooks into the download library's thread factory to pick custom workers by each resource's
 * extra-data tag. Video-exercise resources get DefaultDownloadVideoExerciseThread. Video resources
 * whose URI holds .mp3, .mp4 or .flv get an EncryptResEmitter when encryption is on, and m3u8
 * resources get DeleteM3u8ResourceThread for deletion. Other creation requests return null and
 * other deletions go to the base class. The encryption switch and flag are fixed at construction.
 */
package com.nd.hy.android.platform.course.core.download;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.hy.android.platform.course.core.download.video.DeleteM3u8ResourceThread;
import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.service.thread.EncryptResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;

/**
 * 视频下载线程工厂
 */
public class StudyDownloadThreadFactory extends DownloadThreadFactory {

    public static final String KEY = "CourseStudyDownloadThreadFactory";


    /**
     * Unparcelling reads the whole object with readSerializable and casts it, so the parcel must
     * hold a serialized StudyDownloadThreadFactory or the cast throws.
     */
    public static final Parcelable.Creator<StudyDownloadThreadFactory> CREATOR = new Parcelable.Creator<StudyDownloadThreadFactory>() {
        public StudyDownloadThreadFactory createFromParcel(Parcel source) {
            return (StudyDownloadThreadFactory) source.readSerializable();
        }

        public StudyDownloadThreadFactory[] newArray(int size) {
            return new StudyDownloadThreadFactory[size];
        }
    };


    protected boolean mEncrypt;

    protected String mEncryptFlag;

    /**
     * Leaves encryption off and the flag null, so no resource gets an EncryptResEmitter.
     */
    public StudyDownloadThreadFactory() {

    }

    public StudyDownloadThreadFactory(boolean encrypt, String encryptFlag) {
        this.mEncrypt = encrypt;
        this.mEncryptFlag = encryptFlag;
    }

    @Override
    public AbsResEmitter beforeCreateResourceThread(Context context, DownloadResource resource) {
        //习题下载hook
        String extraData = resource.getExtraData();
        // The tag is compared case-insensitively, and this check comes first, so video exercises
        // never take the encryption path.
        if ("videoExercise".equalsIgnoreCase(extraData)) {
            return new DefaultDownloadVideoExerciseThread(context, resource);
        }
        // Encryption needs all three conditions; every other resource falls through to null.
        if ("video".equalsIgnoreCase(extraData) && mEncrypt && needEncrypt(resource)) {
            return new EncryptResEmitter(context, resource, mEncryptFlag);
        }
       return null;
    }

    private boolean needEncrypt(DownloadResource resource) {
        // A plain substring test on the whole URI, case-sensitive: ".mp4" anywhere matches, ".MP4"
        // does not.
        return resource.getUri().contains(".mp3") || resource.getUri().contains(".mp4") || resource.getUri().contains(".flv");
    }

    @Override
    public AbsDelResAction beforeCreateDeleteResourceThread(DownloadResource resource) {
        // Unlike the creation hook, this tag comparison is case-sensitive.
        if ("m3u8".equals(resource.getExtraData())) {
            return new DeleteM3u8ResourceThread();
        } else {
            return super.beforeCreateDeleteResourceThread(resource);
        }
    }


    public boolean isEncrypt() {
        return mEncrypt;
    }

    public String getEncryptFlag() {
        return mEncryptFlag;
    }

    @Override
    public String getKey() {
        return KEY;
    }
}
