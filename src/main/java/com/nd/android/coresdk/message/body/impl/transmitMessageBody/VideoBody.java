/*
 * Video attachment serialized as "video" with type, duration and dimensions. initFromPath reads
 * duration, width and height from the media and throws when there is no positive duration. When
 * compression is requested and a thumbnail callback is registered, getActualUploadFile replaces
 * the body's file data with an mp4 produced by the callback; otherwise the body is sent as is.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.content.Context;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageVideoInfo;
import com.nd.android.coresdk.message.upload.IUploadListener;
import com.nd.android.coresdk.service.ExtensionServiceImpl;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

import java.io.File;

@XmlSerializable(root = "video")
public class VideoBody extends FileBody<IMessageVideoInfo, VideoBody>  implements IUploadListener {

    @XmlAttribute(name = "type")
    private String mVideoType;
    @XmlAttribute(name = "dura")
    private int mDuration;
    @XmlAttribute(name = "width")
    private int mWidth;
    @XmlAttribute(name = "height")
    private int mHeight;

    private File mCompressFile;

    /**
     * Package-private, so only code in this package can call this constructor directly.
     */
    VideoBody() {
        super();
        mContentType = "video/xml";
    }

    @Override
    public TransmitFileType getFileType() {
        return TransmitFileType.VIDEO;
    }

    /**
     * Private, but initFromBody can still call it on another VideoBody because both are the same
     * class.
     */
    private String getVideoType() {
        return mVideoType;
    }

    public void setVideoType(String videoType) {
        this.mVideoType = videoType;
    }

    public int getDuration() {
        return mDuration;
    }

    public void setDuration(int duration) {
        this.mDuration = duration;
    }

    public int getWidth(){
        return mWidth;
    }

    public int getHeight(){
        return mHeight;
    }

    /**
     * Compression runs only while mCompressFile is null. After a successful call, later calls
     * return null, so the body keeps the data set the first time. A null result from the callback
     * leaves the field null, so the next call tries again. mPath must be non-null here, or
     * hashCode throws NullPointerException.
     */
    private File getCompressFile(){
        ExtensionServiceImpl extensionService = (ExtensionServiceImpl) CoreSdkImpl.getExtensionService();
        ICreateThumbCallback callback = extensionService.getCreateThumbCallback();
        if (!mIsNeedCompress || callback == null){
            return null;
        }

        Context context = IMSDKGlobalVariable.getContext();
        if (mCompressFile == null && context != null){
            mCompressFile = FilePathManager.getVideoCacheFile(context, mPath.hashCode() + "_compress.mp4", false);
            if (mCompressFile != null){
                if (mCompressFile.exists()){
                    return mCompressFile;
                }

                // The callback's result replaces the target file, so a failed compression stores
                // null.
                mCompressFile = callback.compressVideoFile(context, IMFileUtils.uriParse(mPath), mCompressFile.getAbsolutePath());
            }

            return mCompressFile;
        }

        return null;
    }

    @Override
    public IFile getActualUploadFile(){
        File compressFile = getCompressFile();
        if (compressFile != null){
            // Without a compressed file the body keeps its original file data.
            IMFileUtils.initIMFileData(this, compressFile);
        }

        return this;
    }

    @Override
    public void initFromInfo(IMessageVideoInfo info) throws IMCoreException {
        // A body filled through initFromPath already has a positive duration, so the info's
        // duration and dimensions are only used when the duration is still 0.
        super.initFromInfo(info);
        if (mDuration == 0){
            mDuration = info.getDuration();
            mWidth = info.getWidth();
            mHeight = info.getHeight();
        }
    }

    @Override
    public void initFromPath(String path) throws IMCoreException {
        super.initFromPath(path);
        // The array holds duration, width and height in that order.
        int[] mediaInfo = IMFileUtils.getMediaInfoByUri(IMSDKGlobalVariable.getContext(), path);

        if (mediaInfo != null && mediaInfo[0] > 0) {
            mDuration = mediaInfo[0];
            mWidth = mediaInfo[1];
            mHeight = mediaInfo[2];
        } else {
            // The base file data is already filled when this throws.
            throw new IMCoreException("Video file invalid exception");
        }
    }

    @Override
    public void initFromBody(VideoBody body) {
        // Unlike ImageBody, this also copies the duration and video type.
        super.initFromBody(body);

        mWidth = body.getWidth();
        mHeight = body.getHeight();
        mDuration = body.getDuration();
        mVideoType = body.getVideoType();
    }

    @Override
    public void setBurn() {
        // getPushContent checks for this content type to return the burn text.
        mContentType = "video-burnAfterRead/xml";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        VideoBody videoBody = (VideoBody) o;

        if (mDuration != videoBody.mDuration) {
            return false;
        }
        if (mWidth != videoBody.mWidth) {
            return false;
        }
        if (mHeight != videoBody.mHeight) {
            return false;
        }
        // All four video fields take part, matching hashCode.
        return mVideoType != null ? mVideoType.equals(videoBody.mVideoType) : videoBody.mVideoType == null;

    }

    @Override
    public String getPushContent(String... extraInfo) {
        // Burn messages push BURN_PUSH_CONTENT instead of the video text.
        if("video-burnAfterRead/xml".equals(mContentType)) {
            return BURN_PUSH_CONTENT;
        }

        return "[localizable:video/xml]";
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mDuration;
        result = 31 * result + (mVideoType != null ? mVideoType.hashCode() : 0);
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        return result;
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }
}
