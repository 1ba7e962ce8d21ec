package com.nd.android.coresdk.message.body.impl.transmitMessageBody;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.coresdk.CoreSdkImpl;
import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.FilePathManager;
import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.android.coresdk.common.transmit.enumConst.TransmitFileType;
import com.nd.android.coresdk.exception.IMCoreException;
import com.nd.android.coresdk.message.body.interfaces.ICreateThumbCallback;
import com.nd.android.coresdk.message.ext.MessageExtDelayed;
import com.nd.android.coresdk.message.file.interfaces.IFile;
import com.nd.android.coresdk.message.file.interfaces.fileinfo.IMessagePictureInfo;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageSender.impl.TransmitMessageSender;
import com.nd.android.coresdk.service.ExtensionServiceImpl;
import com.nd.sdp.android.proxylayer.logProxy.LogProxy;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlAttribute;
import com.nd.sdp.im.common.utils.xmlUtils.annotation.XmlSerializable;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

@XmlSerializable(root = "img")
public class ImageBody extends FileBody<IMessagePictureInfo, ImageBody> {

    @XmlAttribute(name = "width")
    private int mWidth;
    @XmlAttribute(name = "height")
    private int mHeight;
    /**
     * Kept as the string "true" or "false". setNeedCompress and addExtIfNeed set it to "false";
     * the uncompressed branch of getActualUploadFile sets it back to "true".
     */
    @XmlAttribute(name = "fullimage")
    private String mIsFullImage = "true";
    @XmlAttribute(name = "alt")
    private String mAlt;
    @XmlAttribute(name = "data-type")
    private String mDataType;
    @XmlAttribute(name = "data-ext")
    private String mDataExtBody;

    /**
     * Default burn-after-read times chosen by getDefaultRemainTime; GIFs get the longer one.
     */
    private static final int DEFAULT_BURN_TIME_NORMAL = 10;
    private static final int DEFAULT_BURN_TIME_GIF = 15;

    /**
     * Target of compression, named once from the path hash and kept afterwards even if the path
     * changes.
     */
    private File mCompressFile;

    public ImageBody() {
        super();
        this.mContentType = "img/xml";
    }

    @Override
    public TransmitFileType getFileType() {
        return TransmitFileType.IMAGE;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setWidth(int width){
        mWidth = width;
    }

    public void setHeight(int height){
        mHeight = height;
    }

    public String getAlt() {
        return mAlt;
    }

    public String getDataType() {
        return mDataType;
    }

    public void setDataType(String dataType) {
        this.mDataType = dataType;
    }

    /**
     * True when the data type equals the video file type's name, meaning the image stands for a
     * video.
     */
    public boolean isVideoCover(){
        return TransmitFileType.VIDEO.getName().equals(mDataType);
    }

    public String getDataExtBody(){
        return mDataExtBody;
    }

    public void setDataExtBody(String dataExtBody){
        mDataExtBody = dataExtBody;
    }

    @Override
    protected boolean isUploadSuccess() {
        // A smiley counts as uploaded without any upload taking place.
        return isGifSmiley() || super.isUploadSuccess();
    }

    private boolean isGifSmiley() {
        return getDentryId() != null && getDentryId().startsWith("smiley://");
    }

    @Override
    public IFile getUploadFile() {
        if (isGifSmiley()) {//菜单表情文件不上传
            return null;
        } else {
            return super.getUploadFile();
        }
    }

    public String isFullImage() {
        return mIsFullImage;
    }

    @Override
    public String getPushContent(String... extraInfo){

        if("img-burnAfterRead/xml".equals(mContentType)){
            return BURN_PUSH_CONTENT;
        }

        return "[localizable:img/xml]";
    }

    @Override
    public int getDefaultRemainTime() {
        // The mime may come from the name's extension, and the match ignores case, so "photo.GIF"
        // counts as a GIF.
        if ("gif".equalsIgnoreCase(getMimeType())) {
            return DEFAULT_BURN_TIME_GIF;
        }
        return DEFAULT_BURN_TIME_NORMAL;
    }

    /**
     * Returns null unless compression was requested and a thumbnail callback is registered. The
     * cache name is built from the path hash, as in "<hash>_compress.jpg". An empty path or a
     * missing context also gives null.
     */
    private File getCompressFile(){
        ExtensionServiceImpl extensionService = (ExtensionServiceImpl) CoreSdkImpl.getExtensionService();
        ICreateThumbCallback callback = extensionService.getCreateThumbCallback();
        if (!mIsNeedCompress || callback == null){
            return null;
        }
        Context context = IMSDKGlobalVariable.getContext();
        if (mCompressFile == null && context != null){
            if (!TextUtils.isEmpty(mPath)){
                mCompressFile = FilePathManager.getImageCacheFile(context, mPath.hashCode() + "_compress.jpg", false);
            }
        }

        if (context != null){
            if (mCompressFile != null){
                // A file already made by an earlier call is reused instead of compressing again.
                if (mCompressFile.exists()){
                    return mCompressFile;
                }

                // The callback's result, which may be null, is returned but not stored;
                // mCompressFile keeps the target path, so a later call finds the file by its
                // existence.
                return callback.createThumbFile(context, IMFileUtils.uriParse(mPath), mCompressFile.getAbsolutePath());
            }
        }

        return null;
    }

    private void savePathToMessageExt(){
        String path = getPath();
        // Expects mCallBack to be a TransmitMessageSender.UploadCallBack, since the cast throws
        // otherwise. The extension is only added when the path differs, so repeated calls add
        // nothing new.
        if (!TextUtils.isEmpty(path) && mCallBack != null){
            IMMessage message = (IMMessage) ((TransmitMessageSender.UploadCallBack)mCallBack).getMessage();
            String localPath = message.getExtValue("local_path");
            if (!path.equals(localPath)) {
                message.addExt(new MessageExtDelayed("local_path", path));
            }
        }
    }

    @Override
    public IFile getActualUploadFile() {
        File compressFile = getCompressFile();
        // The compressed file's data replaces the original's; the full-image flag stays "false".
        if (compressFile != null){
            IMFileUtils.initIMFileData(this, compressFile);
            savePathToMessageExt();
        } else {
            File imFile = copyUriToFile();
            if (imFile != null){
                IMFileUtils.initIMFileData(this, imFile);
                savePathToMessageExt();
            }

            //如果发送原图，实际接收原图
            mIsFullImage = "true";
        }

        return this;
    }

    /**
     * Only content URIs are copied. The cache name is the content md5 plus the extension of
     * getName, as in "<md5>.png", so the same content is copied once and then reused. Any
     * exception is logged and gives null.
     */
    private File copyUriToFile() {
        if (TextUtils.isEmpty(mPath)) {
            return null;
        }

        Uri uri =IMFileUtils.uriParse(mPath);
        if (!"content".equals(uri.getScheme())) {
            return null;
        }

       Context context = IMSDKGlobalVariable.getContext();
        try {
            String newName = com.nd.android.file.IMFileUtils.getFileMD5byUri(context, uri) +
                    "." + com.nd.android.file.IMFileUtils.getExtensionName(getName());
            File file = FilePathManager.getImageCacheFile(context, newName, false);
            if (!file.exists() && !IMFileUtils.copyUriToFile(context, uri, file)) {
                return null;
            }

            return file;
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.w("ImageBody", "copyUriToFile copy file fail error=" + e.getMessage());
        }

        return null;
    }

    @Override
    public void initFromInfo(IMessagePictureInfo info) throws IMCoreException {
        // The base method may hand off to initFromPath, and this class's override then fills the
        // dimensions. So the info's width and height are only used when the width is still 0.
        super.initFromInfo(info);
        if (mWidth == 0){
            mWidth = info.getWidth();
            mHeight = info.getHeight();
        }

        if (TextUtils.isEmpty(mMime)) {
            //图片类型为必填字段，这里填充不上，统一设置为jpg格式
            mMime = "jpg";
        }
    }

    @Override
    public void initFromPath(String path) throws IMCoreException {
        // A path that parses as JSON is taken as a smiley and no file is read.
        if (checkGifSmiley(path)) {
            return;
        }
        super.initFromPath(path);
        IMFileUtils.initFlipData(IMSDKGlobalVariable.getContext(), path, this);
    }

    private boolean checkGifSmiley(String path) {
        try {
            JSONObject object = new JSONObject(path);
            mName = "smiley://" + object.optString("SMILEY_ID");
            mDentryId = mName;
            mWidth = object.optInt("WIDTH");
            mHeight = object.optInt("HEIGHT");
            mFileSize = object.optInt("SIZE");
            mMime = object.optString("MIME");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public void initFromBody(ImageBody body) {
        super.initFromBody(body);
        setWidth(body.getWidth());
        setHeight(body.getHeight());
    }

    @Override
    public void setNeedCompress(){
        super.setNeedCompress();
        mIsFullImage = "false";
    }

    @Override
    public void addExtIfNeed(IMMessage message){
        super.addExtIfNeed(message);
        // Only sets "false"; a message without compression leaves the flag as it was.
        if (mIsNeedCompress){
            mIsFullImage = "false";
        }
    }

    @Override
    public void setBurn() {
        // getPushContent checks for this content type to return the burn text.
        mContentType = "img-burnAfterRead/xml";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Data type and data extension take no part in equality.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ImageBody imageBody = (ImageBody) o;

        if (mWidth != imageBody.mWidth) {
            return false;
        }
        if (mHeight != imageBody.mHeight) {
            return false;
        }
        if (mIsFullImage != null ? !mIsFullImage.equals(imageBody.mIsFullImage) : imageBody.mIsFullImage != null) {
            return false;
        }
        return mAlt != null ? mAlt.equals(imageBody.mAlt) : imageBody.mAlt == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + (mIsFullImage != null ? mIsFullImage.hashCode() : 0);
        result = 31 * result + (mAlt != null ? mAlt.hashCode() : 0);
        return result;
    }

    @Override
    public boolean shouldBeCounted() {
        return true;
    }
}
