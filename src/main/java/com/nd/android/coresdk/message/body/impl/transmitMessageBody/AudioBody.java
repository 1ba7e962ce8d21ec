/*
 * Audio attachment body serialized under the "audio" root, adding a duration attribute to the file
 * fields handled by FileBody. The duration is filled in one of three ways: from an info object
 * (keeping a nonzero value already set), from the file's media info, or copied from another body.
 * setBurn switches the content type to a burn variant, which changes the push content and pairs
 * with a default remain time.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageAudioInfo;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

@XmlSerializable(root = "audio")
public class AudioBody extends FileBody<IMessageAudioInfo, AudioBody> {

    /**
     * Value returned by getDefaultRemainTime for burn messages.
     */
    private static final int DEFAULT_BURN_TIME = 6;
    @XmlAttribute(name = "dura")
    private int mDuration;

    public AudioBody() {
        super();
        mContentType = "audio/xml";
    }

    @Override
    public TransmitFileType getFileType() {
        return TransmitFileType.AUDIO;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Auto resend applies only while FileBody still considers this body uploadable.
     */
    @Override
    public boolean isNeedAutoResend() {
        return isUploadable(this);
    }

    @Override
    public void initFromInfo(IMessageAudioInfo info) throws IMCoreException {
        super.initFromInfo(info);
        // A duration already set is kept; only zero takes the info's value. The mime must be
        // present after the base init, otherwise the body is rejected.
        if (mDuration == 0) {
            mDuration = info.getDuration();
        }
        if (TextUtils.isEmpty(mMime)) {
            throw new IMCoreException(" mime is empty ");
        }
    }

    @Override
    public void initFromPath(String path) throws IMCoreException {
        super.initFromPath(path);
        int[] mediaInfo = IMFileUtils.getMediaInfo(path);
        // The first media-info element is the duration; a null result or a value of zero or less
        // rejects the file after the base path init has run.
        if (null == mediaInfo || mediaInfo[0] <= 0) {
            throw new IMCoreException("Audio file invaild exception");
        }
        mDuration = mediaInfo[0];
    }

    @Override
    public void initFromBody(AudioBody body) {
        super.initFromBody(body);
        mDuration = body.getDuration();
    }

    @Override
    public void setBurn() {
        // getPushContent compares against this exact string to choose the burn push text.
        mContentType = "audio-burn/xml";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares classes exactly, so a subclass instance never equals an AudioBody.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        if (!super.equals(o)) {
            return false;
        }

        AudioBody audioBody = (AudioBody) o;

        return mDuration == audioBody.mDuration;
    }

    @Override
    public String getPushContent(String... extInfo) {
        if("audio-burn/xml".equals(mContentType))
            return BURN_PUSH_CONTENT;
        else
            return "[localizable:audio/xml]";
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mDuration;
        return result;
    }

    @Override
    public int getDefaultRemainTime(){
        return DEFAULT_BURN_TIME;
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }
}
