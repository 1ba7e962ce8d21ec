/*
 * Picks the emitter for each download resource. Resources whose extra data is "videoExercise" get
 * a dedicated exercise thread. Resources marked "video" get an encrypting emitter only when the
 * factory was built with encryption on and the URI names an mp3, mp4 or flv file. The encryption
 * switch and flag are set once at construction, and the download service identifies the factory by
 * a constant key.
 */
package com.nd.hy.android.lesson.core.download;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.nd.sdp.ele.android.download.core.data.model.DownloadResource;
import com.nd.sdp.ele.android.download.core.service.thread.DownloadThreadFactory;
import com.nd.sdp.ele.android.download.core.service.thread.EncryptResEmitter;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsDelResAction;
import com.nd.sdp.ele.android.download.core.service.thread.base.AbsResEmitter;

public class StudyDownloadThreadFactory extends DownloadThreadFactory {

    /** 工厂的键 */
    public static final String KEY = "LessonStudyDownloadThreadFactory";

    /**
     * 实例化器
     */
    public static final Parcelable.Creator<StudyDownloadThreadFactory> CREATOR = new Parcelable.Creator<StudyDownloadThreadFactory>() {

        @Override
        public StudyDownloadThreadFactory createFromParcel(final Parcel source) {
            // Restores the instance from the serializable form stored in the parcel rather than
            // reading fields one by one.
            return (StudyDownloadThreadFactory) source.readSerializable();
        }

        @Override
        public StudyDownloadThreadFactory[] newArray(final int size) {
            return new StudyDownloadThreadFactory[size];
        }
    };

    /**
     * 加密
     */
    protected boolean mEncrypt;

    /**
     * 加密标识
     */
    protected String  mEncryptFlag;

    /**
     * Leaves mEncrypt false and mEncryptFlag null, so this factory never picks the encrypting
     * emitter.
     */
    public StudyDownloadThreadFactory() {
        super();
    }

    public StudyDownloadThreadFactory(final boolean encrypt, final String encryptFlag) {
        super();
        mEncrypt = encrypt;
        mEncryptFlag = encryptFlag;
    }

    @Override
    public AbsResEmitter beforeCreateResourceThread(final Context context, final DownloadResource resource) {
        final String extra = resource.getExtraData();
        // The literal is the receiver, so null extra data does not throw and falls through to
        // null.
        if ("videoExercise".equalsIgnoreCase(extra)) {
            return new DefaultDownloadVideoExerciseThread(context, resource);
        } else if ("video".equalsIgnoreCase(extra) && mEncrypt && needEncrypt(resource)) {
            return new EncryptResEmitter(context, resource, mEncryptFlag);
        } else {
            return null;
        }
    }

    /**
     * Matches the suffix anywhere in the URI, so "a.mp4?t=1" counts, and so does a path segment
     * such as "/x.mp3dir/".
     */
    private boolean needEncrypt(final DownloadResource resource) {
        if (resource.getUri().contains(".mp3") || resource.getUri().contains(".mp4")
            || resource.getUri().contains(".flv")) {
            return true;
        }
        return false;
    }

    @Override
    public AbsDelResAction beforeCreateDeleteResourceThread(final DownloadResource resource) {
        return super.beforeCreateDeleteResourceThread(resource);
    }

    /**
     * @return 是否加密
     */
    public boolean isEncrypt() {
        return mEncrypt;
    }

    /**
     * @return 加密标识
     */
    public String getEncryptFlag() {
        return mEncryptFlag;
    }

    @Override
    public String getKey() {
        // Returns the constant KEY, so every instance reports the same key whatever its encryption
        // settings.
        return KEY;
    }
}
