/*
 * Models a video message as a preview image body plus a video body, serialized as a "div" element
 * with "img" and "video" children and a "type" attribute. Uploads run in two steps: the image goes
 * first, then the video, and the body counts as fully uploaded once the video has a dentry id.
 * When uploading starts, both local paths are joined with a fixed separator and stored in the
 * message's "local_path" ext. addExtIfNeed later splits that value to restore the paths on bodies
 * that lack them. Burn mode changes the content type, and the push content is chosen from that
 * type.
 */
package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.text.TextUtils;

import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessageVideoInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlObject;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

@XmlSerializable(root = "div")
public class VideoMessageBody extends TransmitBody {
    /**
     * Separator between the image path and the video path in "local_path"; addExtIfNeed passes it
     * to String.split, which reads it as a regular expression.
     */
    private final static String combined = new String(new byte[]{1, 9, 3, 7});
    private final static int DEFAULT_BURN_TIME = 6;

    @XmlObject(tag = "img")
    private ImageBody mImageBody;
    @XmlObject(tag = "video")
    private VideoBody mVideoBody;
    @XmlAttribute(name = "type")
    private String mType;

    public VideoMessageBody() {
        mContentType = "video/xml";
    }

    @Override
    public IFile getUploadFile() {
        //上传顺序，先上传图片
        if (TextUtils.isEmpty(mImageBody.getDentryId())) {
            return mImageBody;
        }
        return mVideoBody;
    }

    @Override
    protected boolean isAllUpload() {
        // Only the video is checked, because getUploadFile hands out the video only after the
        // image already has its dentry id.
        return !TextUtils.isEmpty(mVideoBody.getDentryId());
    }

    public VideoBody getVideoBody() {
        return mVideoBody;
    }

    public ImageBody getImageBody() {
        return mImageBody;
    }

    @Override
    public void onStart(IFile file) {
        super.onStart(file);
        // Unless both paths are known, the joined value could not be split back into two parts, so
        // nothing is stored.
        if (TextUtils.isEmpty(mVideoBody.getPath()) || TextUtils.isEmpty(mImageBody.getPath())) {
            return;
        }

        // The cast requires the callback set on the superclass to be a
        // TransmitMessageSender.UploadCallBack; any other type throws ClassCastException.
        IMMessage message = (IMMessage) ((TransmitMessageSender.UploadCallBack) mCallBack).getMessage();
        String localPath = message.getExtValue("local_path");
        String combinedPath = getCombinedPath();
        // The ext is added only when the value changes, so a second start for the video does not
        // add it again.
        if (!combinedPath.equals(localPath)) {
            message.addExt(new MessageExtDelayed("local_path", combinedPath));
        }
    }

    @Override
    public void addExtIfNeed(IMMessage message) {
        super.addExtIfNeed(message);
        // Any non-empty "compress" ext marks the video for compression, whatever its value.
        String compress = message.getExtValue("compress");
        if (!TextUtils.isEmpty(compress)) {
            mVideoBody.setNeedCompress();
        }

        String localPath = message.getExtValue("local_path");

        //还没取到路径的情况下，我们再弄
        if (!TextUtils.isEmpty(localPath)
                && !combined.equals(localPath)
                && TextUtils.isEmpty(mVideoBody.getPath())
                && TextUtils.isEmpty(mImageBody.getPath())) {
            // Example: "a.jpg" + separator + "b.mp4" splits into ["a.jpg", "b.mp4"], so the image
            // gets index 0 and the video gets index 1, matching getCombinedPath. A value that is
            // only the separator is excluded above. Fewer than two parts is logged and both paths
            // stay empty.
            String[] paths = localPath.split(combined);
            if (paths.length < 2) {
                LogProxy.e("VideoMessageBody", "localPath err " + localPath);
                return;
            }
            if (mImageBody != null) {
                mImageBody.setPath(paths[0]);
            }

            if (mVideoBody != null) {
                mVideoBody.setPath(paths[1]);
            }
        }
    }

    /**
     * The order is image path first, then video path; addExtIfNeed relies on this order.
     */
    public String getCombinedPath() {
        return mImageBody.getPath() + combined + mVideoBody.getPath();
    }

    /**
     * Replaces both bodies with new ones. If the video init throws, the image body stays as it
     * was.
     */
    public void initFromPath(String videoPath, String imagePath) throws IMCoreException {
        mVideoBody = new VideoBody();
        mVideoBody.initFromPath(videoPath);

        mImageBody = new ImageBody();
        mImageBody.initFromPath(imagePath);

    }

    /**
     * Same as initFromPath, but builds both bodies from stored info objects instead of local
     * files.
     */
    public void initFromInfo(IMessageVideoInfo videoInfo, IMessagePictureInfo imageInfo) throws IMCoreException {
        mVideoBody = new VideoBody();
        mVideoBody.initFromInfo(videoInfo);

        mImageBody = new ImageBody();
        mImageBody.initFromInfo(imageInfo);
    }

    @Override
    public void setBurn() {
        // Only the content type changes; getPushContent and the serialized type depend on this
        // exact string.
        mContentType = "video-burnAfterRead/xml";
    }

    @Override
    public String getPushContent(String... args) {
        if ("video-burnAfterRead/xml".equals(mContentType)) {
            return BURN_PUSH_CONTENT;
        }
        return super.getPushContent(args);
    }

    @Override
    public boolean isValid() {
        // Both bodies exist only after initFromPath, initFromInfo or XML deserialization fills
        // them.
        return mVideoBody != null && mImageBody != null;
    }

    @Override
    public int getDefaultRemainTime() {
        // Remaining time used by default for burn-after-read video messages.
        return DEFAULT_BURN_TIME;
    }
}
